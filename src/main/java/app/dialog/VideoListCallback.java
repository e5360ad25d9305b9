/*
 * Handles the server's video list response. When the status is 1, it keeps only videos whose
 * folder matches the selected category (unless that category is "All"), renames them in order,
 * saves the list as JSON in shared preferences, and shows it in a VideoThumbnailAdapter. Any other
 * status shows the server's message in a dialog. A network failure hides the progress bar and
 * shows a toast.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import app.adapter.VideoThumbnailAdapter;
import app.model.VideoResponse;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.toktik.video.activity.VideoThumbNailActivity;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListCallback implements Callback<VideoResponse> {
    private final VideoThumbNailActivity activity;

    public VideoListCallback(VideoThumbNailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
        // When the response is not successful or has no body, nothing at all is done, so the
        // progress bar stays visible.
        if (response.isSuccessful() && response.body() != null) {
            activity.progressBar.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);

            // Status 1 counts as success; any other value takes the dialog branch below.
            if (response.body().getStatus() == 1) {
                activity.videos = response.body().getData();

                // The "All" check is case-sensitive, while the folder match below ignores case:
                // selecting "Music" keeps folders named "music" or "MUSIC".
                if (!activity.settings.getSelectedCategory().equals("All")) {
                    List<VideoResponse.VideoItem> filteredList = new ArrayList<>();

                    for (int i = 0; i < activity.videos.size(); i++) {
                        if (activity.videos.get(i).getFolderName().equalsIgnoreCase(activity.settings.getSelectedCategory())) {
                            filteredList.add(activity.videos.get(i));
                        }
                    }

                    // The list is filtered in place with clear and then addAll, so activity.videos
                    // keeps the same list object that getData returned.
                    activity.videos.clear();
                    activity.videos.addAll(filteredList);
                }
                for (int i = 0; i < activity.videos.size(); i++) {
                    // Names follow the order after filtering, starting at 1: three matches become
                    // "Video 1.mp4", "Video 2.mp4" and "Video 3.mp4".
                    activity.videos.get(i).setVideoName("Video " + (i + 1) + ".mp4");
                }

                Log.e("ListSize", activity.videos.size() + "");

                // Serialize the video list to JSON
                Gson serializer = new Gson();
                List<VideoResponse.VideoItem> videos = activity.videos;
                String json;
                // videos is never null here, so this branch is not taken; it would write a null
                // element instead of a list.
                if (videos == null) {
                    JsonNull nullElement = JsonNull.INSTANCE;
                    StringWriter writer = new StringWriter();
                    try {
                        serializer.toJson(nullElement, serializer.newJsonWriter(writer));
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    json = writer.toString();
                } else {
                    // The list's runtime class is the serialization type; an IOException from the
                    // writer is wrapped in Gson's unchecked JsonIOException and thrown out of
                    // onResponse.
                    Class type = videos.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        serializer.toJson(videos, type, serializer.newJsonWriter(writer));
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    json = writer.toString();
                }

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.settings.context).edit();
                // The renamed, filtered list is what gets saved, so "VideoUrlList" holds the same
                // items and order that the thumbnails show.
                editor.putString("VideoUrlList", json);
                editor.apply();

                // The activity is passed as context because ThumbnailClickListener casts it back
                // to VideoThumbNailActivity.
                VideoThumbnailAdapter thumbnailAdapter = new VideoThumbnailAdapter(activity, activity.videos, new VideoThumbnailAdapter.OnVideoSelectedListener() {

                });
                activity.recyclerView.setAdapter(thumbnailAdapter);
            } else {
                // Only the progress bar is hidden here; the recycler view was already made visible
                // above, but it gets no adapter.
                activity.progressBar.setVisibility(View.GONE);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

                alertDialogBuilder.setTitle("Video");
                alertDialogBuilder.setMessage(response.body().getMessage());
                // Not cancelable, so Back or a tap outside won't close it; only the OK button
                // does.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }
    }

    @Override
    public void onFailure(Call<VideoResponse> call, Throwable t) {
        // The progress bar hides and a toast tells the user.
        t.printStackTrace();
        // The recycler view is left as it was, so only the toast tells the user about the failure.
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Error In Loading Videos", Toast.LENGTH_SHORT).show();
    }
}
