package com.dranenix.dranenix.legal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;

import app.callbacks.ActionClickListener;

/**
 * Shows the privacy policy (R.string.privacyText), opened from the sign-up screen and from
 * settings; the back button closes it.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    /** Read by ActionClickListener when it closes this screen; carries no state. */
    public static final int DEFAULT_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Any ActionClickListener type other than 0 and 1 is the "close the policy" branch.
        findViewById(R.id.btnBack).setOnClickListener(new ActionClickListener(this, 2));
    }
}
