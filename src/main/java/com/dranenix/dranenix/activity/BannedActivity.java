package com.dranenix.dranenix.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;

import app.callbacks.BanCheckCallback;
import app.session.UserDataStore;
import app.ui.binding.TextOverlayBinding;

/**
 * Screen of a suspended account (opened at start, by the ban poll and by the sign-up reply). While
 * it is shown, the stored ban start (UserDataStore.bannedHard, seconds) is checked now and every
 * minute: BanCheckCallback shows the hours left of the 72-hour ban, and once they have run out it
 * lifts the ban and opens the sign-up screen. A ban without a start time has no countdown.
 */
public class BannedActivity extends AppCompatActivity {

    public TextOverlayBinding binding;
    public Context context;
    public UserDataStore preferences;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable banCheck = new Runnable() {
        @Override
        public void run() {
            preferences.getLong(UserDataStore.bannedHard, new BanCheckCallback(BannedActivity.this, binding, context, preferences));
            handler.postDelayed(this, 60_000L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_banned, null, false);
        binding = new TextOverlayBinding(root, (TextView) root.findViewById(R.id.countdownText),
                (TextView) root.findViewById(R.id.bannedText), (TextView) root.findViewById(R.id.bannedInfo));
        // Shown by BanCountdownRunnable once the time left is known.
        binding.textView.setVisibility(View.GONE);
        setContentView(binding.getRoot());
        preferences = UserDataStore.getInstance(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(banCheck);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(banCheck);
        super.onPause();
    }
}
