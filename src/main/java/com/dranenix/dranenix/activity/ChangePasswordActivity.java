package com.dranenix.dranenix.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.exoplayer2.a.h0_2;
import com.dranenix.dranenix.R;

import app.callbacks.ButtonClickListener;
import app.callbacks.ChangePasswordClickListener;
import app.session.UserDataStore;
import app.ui.binding.InputFormBinding;
import okhttp3.OkHttpClient;

/**
 * Change-password screen opened from the settings. The new password is typed twice and sent to
 * /usuario/cc with the stored user id and session key (ChangePasswordClickListener); the reply
 * closes the screen on success (ChangePasswordCallback).
 */
public class ChangePasswordActivity extends AppCompatActivity {
    public InputFormBinding binding;
    public Context context;
    public UserDataStore preferences;
    public OkHttpClient httpClient;
    /** Stored user id, sent as form field "i". */
    public String userId;
    /** Stored session key (UserDataStore.password), sent as form field "k". */
    public String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_change_password, null, false);
        binding = new InputFormBinding(root, (ImageButton) root.findViewById(R.id.btnBack),
                (ProgressBar) root.findViewById(R.id.progressBar), (EditText) root.findViewById(R.id.passwordInput),
                (EditText) root.findViewById(R.id.passwordRepeatInput), (Button) root.findViewById(R.id.submitButton),
                (TextView) root.findViewById(R.id.statusText));
        setContentView(binding.getRoot());
        httpClient = new OkHttpClient();
        preferences = UserDataStore.getInstance(context);
        preferences.getString(UserDataStore.userId, value -> userId = value);
        preferences.getString(UserDataStore.password, new h0_2(this));
        binding.imageButton.setOnClickListener(new ButtonClickListener(this, 0));
        binding.submitButton.setOnClickListener(new ChangePasswordClickListener(this, context));
    }
}
