package com.evraro.happymod.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evraro.happymod.R;

/**
 * Shows the app's privacy policy, its text kept in the string resources.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The policy text must be the first child of the layout's root group, as HomeTest reads
        // it.
        setContentView(R.layout.activity_privacy);
    }
}
