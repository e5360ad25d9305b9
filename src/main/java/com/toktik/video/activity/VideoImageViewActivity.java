/*
 * Shows one local file full screen, taken from the intent's FilePath extra. When IsVideoImage is
 * "2", it hides the image view and plays the path in the VideoView. Any other value, including a
 * missing extra, hides the video and loads the path into the ImageView with Glide.
 */
package com.toktik.video.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.toktik.video.R;

/**
 * Shows the status file in the extra FilePath: plays it when IsVideoImage is "2", else shows the
 * image.
 */
public class VideoImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_image_view);
        String filePath = getIntent().getStringExtra("FilePath");
        VideoView videoView = findViewById(R.id.video_view);
        ImageView imageView = findViewById(R.id.img_view);
        // Calling equals on the literal keeps a null extra on the image branch instead of
        // throwing.
        if ("2".equals(getIntent().getStringExtra("IsVideoImage"))) {
            imageView.setVisibility(View.GONE);
            videoView.setVideoPath(filePath);
            videoView.start();
        } else {
            videoView.setVisibility(View.GONE);
            Glide.with(this).load(filePath).into(imageView);
        }
    }
}
