/*
 * Loads the video reply into the home screen. On status 1 it narrows the list to the category
 * saved in preferences unless that is "All", then numbers the remaining items as file names. It
 * sets a VideoAdapter on the fragment's pager whose completion callback scrolls to the next clip.
 * Other statuses show the server message in a dialog, and a failed call shows a toast.
 */
package app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import app.adapter.VideoAdapter;
import app.model.VideoResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCallback implements Callback<VideoResponse> {

    public final HomeFragment fragment;

    public VideoCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
        if (!response.isSuccessful()) {
            return;
        }

        if (response.body() != null) {
            if (response.body().getStatus() == 1) {
                fragment.videoList = response.body().getData();
                // The default "All" also applies when no category was ever picked; matching
                // ignores case, so a stored "Funny" keeps folders named "funny".
                if (!fragment.preferenceStore.getSelectedCategory().equals("All")) {
                    List<VideoResponse.VideoItem> newList = new ArrayList<>();
                    for (int j = 0; j < fragment.videoList.size(); j++) {

                        if (fragment.videoList.get(j).getFolderName().equalsIgnoreCase(fragment.preferenceStore.getSelectedCategory())) {
                            newList.add(fragment.videoList.get(j));
                        }
                    }
                    // The filter result is written back into the same list object, so
                    // fragment.videoList keeps its identity.
                    fragment.videoList.clear();
                    fragment.videoList.addAll(newList);
                }

                for (int i = 0; i < fragment.videoList.size(); i++) {
                    // Names follow the filtered order; three kept items become Video 1.mp4, Video
                    // 2.mp4 and Video 3.mp4.
                    fragment.videoList.get(i).setVideoName("Video " + (i+1) + ".mp4");
                }
                fragment.videoAdapter = new VideoAdapter(fragment.context, fragment.videoList, new VideoAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(VideoResponse.VideoItem item, int position) {
                        // After the last video, go back to the first one
                        if (position == fragment.videoList.size() - 1) {
                            // With five videos, finishing position 4 scrolls to 0; any other
                            // position n goes to n + 1.
                            fragment.recyclerViewPager.scrollToPosition(0);
                        } else {
                            fragment.recyclerViewPager.scrollToPosition(position + 1);
                        }
                    }
                });
                fragment.recyclerViewPager.setAdapter(fragment.videoAdapter);

            } else {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(fragment.context);
                builder1.setTitle("Video");
                builder1.setMessage(response.body().getMessage());
                builder1.setCancelable(false);

                builder1.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });


                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        }
    }

    @Override
    public void onFailure(Call<VideoResponse> call, Throwable t) {
        // Network or parsing failures land here; unsuccessful HTTP codes go to onResponse instead.
        t.printStackTrace();
        Toast.makeText(fragment.context, "Error In Loading Videos", Toast.LENGTH_SHORT).show();
    }
}
