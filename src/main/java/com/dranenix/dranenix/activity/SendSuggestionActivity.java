package com.dranenix.dranenix.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;

import app.callbacks.ActivityClickListener4;
import app.callbacks.SendSuggestionClickListener;
import app.session.UserDataStore;
import app.ui.binding.MessageInputBinding;
import okhttp3.OkHttpClient;

/**
 * Suggestion screen (from the settings and the main menu): the typed text is posted to
 * /usuario/sugerencia with the stored user id (SendSuggestionClickListener); any reply thanks the
 * user and closes the screen (SuggestionCallback).
 */
public class SendSuggestionActivity extends AppCompatActivity {
    public static final int INITIAL_FLAG = 0;
    public static int state = 0;
    public MessageInputBinding binding;
    public Context context;
    public UserDataStore preferences;
    public OkHttpClient client;
    /** Stored user id, sent as form field "i". */
    public String userId;

    /**
     * Offline notice after a failed send. It may be called from an OkHttp thread, so the toast is
     * posted to the UI thread.
     */
    public static void showError(final SendSuggestionActivity activity, final Context context) {
        activity.runOnUiThread(() -> Toast.makeText(context, activity.getString(R.string.noInternetConnection), Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_send_suggestion, null, false);
        binding = new MessageInputBinding(root, (ImageButton) root.findViewById(R.id.btnBack),
                (TextView) root.findViewById(R.id.suggestionLabel), (Button) root.findViewById(R.id.sendButton),
                (EditText) root.findViewById(R.id.suggestionInput), (TextView) root.findViewById(R.id.title));
        setContentView(binding.getRoot());
        client = new OkHttpClient();
        preferences = UserDataStore.getInstance(context);
        preferences.getString(UserDataStore.userId, value -> userId = value);
        binding.imageButton.setOnClickListener(new ActivityClickListener4(this, 2));
        binding.button.setOnClickListener(new SendSuggestionClickListener(this, context));
    }
}
