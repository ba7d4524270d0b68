package com.dranenix.dranenix.legal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;

import app.callbacks.ButtonClickListener2;

/**
 * Shows the terms of service (R.string.termsText), opened from the sign-up screen and from
 * settings; the back button closes it.
 */
public class TermsOfServiceActivity extends AppCompatActivity {

    /** Read by ButtonClickListener2 when it closes this screen; carries no state. */
    public static final int INITIAL_FLAG = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        // Any ButtonClickListener2 kind above 3 is the "close the terms" branch.
        findViewById(R.id.btnBack).setOnClickListener(new ButtonClickListener2(this, 4));
    }
}
