/*
 * Shows a three-column grid of the selected category's videos. onCreate sets up the preference
 * store, the progress bar and the grid, then posts the CarToonVideo request asynchronously.
 * VideoListCallback receives this activity and works on its public fields: it hides the progress
 * bar, fills the grid and stores the list.
 */
package com.toktik.video.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.VideoListCallback;
import app.model.VerifyRequest;
import app.model.VideoResponse;
import app.network.ApiClient;
import app.prefs.PreferenceStore;

import com.toktik.video.R;
import com.toktik.video.api.ApiInterface;

import java.util.List;

/**
 * Grid of the selected category's videos; VideoListCallback fills it.
 */
public class VideoThumbNailActivity extends AppCompatActivity {

    public PreferenceStore settings;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public List<VideoResponse.VideoItem> videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_thumbnail);
        settings = new PreferenceStore(this);
        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        // The request is enqueued last because the callback reads settings, progressBar and
        // recyclerView, which must be assigned before any reply arrives.
        apiInterface.CarToonVideo(new VerifyRequest("YOUR_API_KEY")).enqueue(new VideoListCallback(this));
    }
}
