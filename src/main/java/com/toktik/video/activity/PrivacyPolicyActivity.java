/*
 * Displays the privacy policy layout; onCreate only sets the content view and keeps no state.
 */
package com.toktik.video.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.toktik.video.R;

/**
 * Shows the privacy policy.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
