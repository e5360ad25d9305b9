/*
 * Builds a two-column grid of the .jpg files in a fixed status folder under external storage, and
 * opens the tapped one full screen. onCreateView inflates the layout, scans the folder once and
 * hands the matching files to ImageStatusAdapter. It also passes a listener that starts
 * VideoImageViewActivity with the file's absolute path and the flag "1", which that activity shows
 * as an image. The list is built only when the view is created, so files added later appear only
 * after the view is recreated.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImageStatusAdapter;

import com.toktik.video.R;
import com.toktik.video.activity.VideoImageViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the .jpg files found in the WhatsApp status folder as a two-column grid.
 */
public class ImageStatusFragment extends Fragment {

    public RecyclerView recyclerView;
    public Context context;
    public List<File> imageFiles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_status, container, false);
        context = getContext();
        recyclerView = view.findViewById(R.id.recycler_view_image);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        imageFiles = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable. The null check below
        // then leaves the grid empty instead of throwing.
        File[] files = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses").listFiles();
        if (files != null) {
            for (File file : files) {
                // The match is case-sensitive and on the suffix only, so names such as "a.JPG" or
                // "a.jpeg" are left out.
                if (file.getName().endsWith(".jpg")) {
                    imageFiles.add(file);
                }
            }
        }

        ImageStatusAdapter imageAdapter = new ImageStatusAdapter(context, imageFiles, new ImageStatusAdapter.ImageStatusListener() {
            @Override
            public void onAction(File file, int position) {
                Intent intent = new Intent(context, VideoImageViewActivity.class);
                intent.putExtra("FilePath", file.getAbsolutePath());
                // Any value other than "2" sends VideoImageViewActivity down its image branch.
                intent.putExtra("IsVideoImage", "1");
                context.startActivity(intent);
            }
        });
        recyclerView.setAdapter(imageAdapter);
        return view;
    }
}
