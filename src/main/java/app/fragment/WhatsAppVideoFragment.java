/*
 * Lists the .mp4 files found in a fixed hidden status folder under external storage in a
 * two-column grid, and shows a banner ad in the layout's container. Tapping a file opens
 * VideoImageViewActivity with the file's absolute path and an IsVideoImage extra of "2". The
 * folder is read once per onCreateView, so new files appear only when the view is rebuilt. The
 * banner is destroyed in onDestroy.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoStatusAdapter;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.toktik.video.R;
import com.toktik.video.activity.VideoImageViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WhatsAppVideoFragment extends Fragment {

    public RecyclerView recyclerView;
    public Context context;
    public List<File> videoFiles;
    public com.facebook.ads.AdView adView;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_whats_app_video, container, false);
        context = getContext();
        recyclerView = view.findViewById(R.id.recycler_view_video);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", true);
        // Consent is recorded with the current time each time the view is created.
        StartAppSDK.setUserConsent (context,
                "pas",
                System.currentTimeMillis(),
                true);

        videoFiles  = new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";
        File directory = new File(path);
        // listFiles gives null when the folder is missing or unreadable, which leaves videoFiles
        // empty.
        File[] files = directory.listFiles();

        adView = new  com.facebook.ads.AdView(context, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = view.findViewById(R.id.banner_container);

        // Add the ad view to the layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // Keep only the .mp4 files
        if (files != null && files.length > 0) {
            for (File file : files) {
                // The hidden folder name contains a dot, so lastIndexOf always finds one. A file
                // named clip.mp4 yields .mp4, while a file with no extension yields .Statuses/name
                // and is skipped. .MP4 is also skipped because the match is case sensitive.
                if (file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".")).equals(".mp4")) {
                    videoFiles.add(file);
                }
            }
        }

        VideoStatusAdapter videoAdapter = new VideoStatusAdapter(context, videoFiles,new VideoStatusAdapter.VideoStatusListener() {

            @Override
            public void onAction(File filePath, int position) {

                Intent intent = new Intent(context, VideoImageViewActivity.class);
                intent.putExtra("FilePath",filePath.getAbsolutePath());
                intent.putExtra("IsVideoImage","2");
                context.startActivity(intent);
            }
        });

        recyclerView.setAdapter(videoAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        // Destroying the banner before super.onDestroy releases the ad view along with the
        // fragment.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
