/*
 * Hosts the Home, Category and Status tabs in one ViewPager through StatusFragment.TabAdapter, and
 * fetches remote settings into the default SharedPreferences in the background. The UserList reply
 * is written under AdType, OthrURL and PlayVideo only when its body holds at least one user. A
 * failure is only logged, so values stored by an earlier run stay in place. Back pauses the video
 * that VideoAdapter last exposed and keeps its position in savedPosition. It then shows an exit
 * dialog whose three buttons go to listener classes that are given this activity.
 */
package com.toktik.video.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import app.adapter.VideoAdapter;
import app.dialog.ExitDialogListener;
import app.dialog.RateAppListener;
import app.dialog.ResumeVideoListener;
import app.fragment.CategoryFragment;
import app.fragment.HomeFragment;
import app.fragment.StatusFragment;
import app.model.UserListResponse;
import app.model.VerifyRequest;
import app.network.ApiClient;

import com.google.android.material.tabs.TabLayout;
import com.toktik.video.R;
import com.toktik.video.api.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: Home, Category and Status tabs over one ViewPager. On create it fetches the app
 * settings; Back pauses the video and asks whether to exit.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The interface is created when the activity object is constructed, so the base URL ApiClient
     * uses must already be configured by then.
     */
    public final ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
    /**
     * Playback position of the video paused by Back, restored by ResumeVideoListener.
     */
    public int savedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // Tabs appear in the order of the addFragment calls, and each tab is titled with the
        // string passed alongside its fragment.
        StatusFragment.TabAdapter adapter = new StatusFragment.TabAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), "Home");
        adapter.addFragment(new CategoryFragment(), "Category");
        adapter.addFragment(new StatusFragment(), "Status");
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Stores the first user's settings under the keys PreferenceStore and HomeFragment read.
        apiInterface.UserList(new VerifyRequest("YOUR_API_KEY")).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getUser() != null
                        && !response.body().getUser().isEmpty()) {
                    // Only the first user in the list is read; any further entries are ignored.
                    UserListResponse.UserItem user = response.body().getUser().get(0);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
                    editor.putInt("AdType", user.getAddType());
                    editor.putString("OthrURL", user.getOthrURL());
                    editor.putInt("PlayVideo", user.getPlayVideo());
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // readers in this process see the new values straight away.
                    editor.apply();
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The static field is null until an adapter binds a video. In that case nothing is paused
        // and savedPosition keeps its previous value.
        VideoView videoView = VideoAdapter.currentVideoView;
        if (videoView != null) {
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        // A new dialog is built on every Back press; nothing here closes an earlier one.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.btn_exit).setOnClickListener(new ExitDialogListener(this, dialog));
        dialog.findViewById(R.id.btn_rate).setOnClickListener(new RateAppListener(this));
        dialog.findViewById(R.id.btn_resume).setOnClickListener(new ResumeVideoListener(this, dialog));
        dialog.show();
    }
}
