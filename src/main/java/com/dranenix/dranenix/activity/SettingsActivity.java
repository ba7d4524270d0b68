/*
 * Runs the settings screen. onCreate inflates the layout, checks that every required view exists,
 * wraps them in a ProfileSettingsBinding and hands a loading task to a single-thread executor.
 * Account actions become form POSTs to the site domain that carry the user id and token as i and
 * k. Each request is sent only when the network state reports status 1; otherwise a red snackbar
 * appears. Replies arrive on OkHttp threads in callback objects that reach back into the activity,
 * and checkPhotoState switches back with runOnUiThread. Spinner choices and tag edits are compared
 * with the stored values to decide whether the update and saveTags buttons are enabled.
 */
package com.dranenix.dranenix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.ageselector.RangeSliderView;
import com.dranenix.dranenix.others.CircleImageView;

import app.adapter.SettingsAdapter;
import app.callbacks.CharacterInputFilter;
import app.callbacks.LanguageUpdateCallback;
import app.callbacks.SettingsCallback;
import app.callbacks.SettingsImageCopyTask;
import app.callbacks.UiTask;
import app.ui.binding.ProfileSettingsBinding;
import db.SettingItem;
import com.nispok.snackbar.Snackbar;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.session.UserDataStore;
import app.util.SessionStore;
import app.compat.UiTaskRunnable;
import app.ui.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Serves as the AdapterView item-selection listener; its selections are handled in onItemSelected.
 */
public class SettingsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, SettingsAdapter.SettingsCallback {   // App settings activity
    public static final int DEFAULT_VALUE = 0;
    /**
     * Application context, set first thing in onCreate. Network checks and snackbars read it, so
     * they must not run before onCreate.
     */
    public Context context;
    public ProfileSettingsBinding binding;
    public UserDataStore sessionManager;
    public OkHttpClient httpClient;
    public String userId, userToken, alias, gender, photoUrl, bio;   // User's data
    public String[] options;
    /**
     * genderPreference is the value on record. pendingGenderPreference holds the spinner choice
     * (H, M or A) set in onItemSelected, and it stays empty until a selection arrives.
     */
    public String genderPreference, pendingGenderPreference = "";
    /**
     * Comma-joined tag names. onTagsChanged rebuilds selectedTags and enables saveTags only while
     * it differs from originalTags. Both start empty, so with no tags on record and none selected
     * the button stays disabled.
     */
    public String originalTags = "", selectedTags = "";
    public int minAge, maxAge, ageSelection;
    public Locale locale;
    /**
     * Chooses white or black text for the spinner's displayed item in onItemSelected.
     */
    public boolean isDarkTheme = false;
    public final Intent resultIntent = new Intent();
    /**
     * One worker thread, so loadDataTask from onCreate and any SettingsImageCopyTask from
     * onActivityResult run one at a time, in submission order. After onDestroy shuts it down,
     * execute throws RejectedExecutionException; both callers catch and drop it, so a late result
     * is skipped rather than crashing the app.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread whichever thread
     * posts them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public CharacterInputFilter itemSelectionListener = new CharacterInputFilter(this);
    /**
     * Submitted to the executor at the end of onCreate, once the binding exists.
     */
    public UiTaskRunnable loadDataTask = new UiTaskRunnable(this, 6);

    /**
     * Performs three steps in order: a Google client sign-out that is started but not awaited,
     * clearing the stored session, then result code 999 and finish. The options carry the OAuth
     * client id string and an email request.
     */
    public static void signOut(SettingsActivity activity) {
        GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(activity.getString(R.string.googleOAuthClientID)).requestEmail().build()).signOut();
        activity.sessionManager.clearSession();
        // The calling activity receives 999 as resultCode in its onActivityResult once this screen
        // finishes.
        activity.setResult(999);
        activity.finish();
    }

    /**
     * Shows the generic error and disables the three photo buttons, but leaves the screen open.
     * checkPhotoState disables the same three buttons when offline.
     */
    public static void showLoadError(SettingsActivity activity) {
        activity.showError(activity.getString(R.string.generic_error));
        activity.binding.newPhoto.setEnabled(false);
        activity.binding.changePhoto.setEnabled(false);
        activity.binding.deletePhoto.setEnabled(false);
    }

    /**
     * Posts the user id and token to /usuario/bf and lets the reply decide which UI task runs.
     * When offline, nothing is sent: the no-internet snackbar appears and the three photo buttons
     * are disabled.
     */
    public final void checkPhotoState() {
        if (SessionStore.getNetworkState(context).status == 1) {
            String url = getString(R.string.site_domain) + "/usuario/bf";
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("i", userId);
            formBuilder.add("k", userToken);
            Request request = new Request.Builder().url(url).method("POST", formBuilder.build()).build();
            OkHttpClient client = this.httpClient;
            // The callback runs on an OkHttp thread, so every view change is posted with
            // runOnUiThread. Inside the anonymous class, this refers to the ResponseCallback, and
            // that is the object the posted tasks receive.
            client.newCall(request).enqueue(new ResponseCallback(this) {
                @Override
                public final void onFailure(Call call, IOException e) {
                    SettingsActivity.this.runOnUiThread(new UiTask(this, 2));
                }

                @Override
                public final void onResponse(Call call, Response response) {
                    // Only status 200 selects the first task; any other status code selects the
                    // second. A transport failure goes to onFailure instead.
                    if (response.code() == 200) {
                        SettingsActivity.this.runOnUiThread(new androidx.activity.m_2(this, 4));
                    } else {
                        SettingsActivity.this.runOnUiThread(new androidx.emoji2.text.m_2(this, 6));
                    }
                    // The body is never read here, so the response is closed to release its
                    // connection. The posted tasks receive the callback object, not the response.
                    response.close();
                }
            });
        } else {
            showNoInternet();
            binding.newPhoto.setEnabled(false);
            binding.changePhoto.setEnabled(false);
            binding.deletePhoto.setEnabled(false);
        }
    }

    /**
     * Short dark snackbar showing the given text. textColor(-1) gives opaque white, because -1 as
     * an ARGB int is 0xFFFFFFFF.
     */
    public final void showError(String message) {
        Snackbar dialogBuilder = Snackbar.with(context);
        dialogBuilder.text(message);
        dialogBuilder.textColor(-1);
        dialogBuilder.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
        dialogBuilder.color(Color.parseColor("#1d1d1d"));
        dialogBuilder.show(this);
    }

    /**
     * Same snackbar as showError, but with the fixed no-internet text on a red background.
     */
    public final void showNoInternet() {
        Snackbar dialogBuilder = Snackbar.with(context);
        dialogBuilder.text(getString(R.string.noInternetConnection));
        dialogBuilder.textColor(-1);
        dialogBuilder.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
        dialogBuilder.color(Color.RED);
        dialogBuilder.show(this);
    }

    /**
     * Enables the new-photo button and shows the default silhouette for gender H or M; any other
     * value keeps the current image. gender must be non-null, since equals is called on it.
     */
    public final void updateGenderImage() {
        binding.newPhoto.setEnabled(true);
        if (gender.equals("H"))     // Load default avatar for male users
            binding.profilePic.setImageResource(R.drawable.silhouette_man);
        else if (gender.equals("M"))    // Load default avatar for female users
            binding.profilePic.setImageResource(R.drawable.silhouette_woman);
    }

    /**
     * list must hold SettingItem objects, because each element is cast before its selected flag is
     * read.
     */
    public final void onTagsChanged(ArrayList list) {
        StringBuilder builder = new StringBuilder();
        // Each selected name is appended with a trailing comma. For example, items a (selected), b
        // (not) and c (selected) give "a,c,", which is trimmed below to "a,c".
        for (int i = 0; i < list.size(); i++) {
            if (((SettingItem) list.get(i)).selected) {
                builder.append(((SettingItem) list.get(i)).name);
                builder.append(",");
            }
        }
        selectedTags = String.valueOf(builder);
        // The length check keeps substring from running on an empty string, where the end index
        // would be -1 and throw. With nothing selected, selectedTags stays empty.
        if (selectedTags.length() > 0) {
            selectedTags = selectedTags.substring(0, selectedTags.length() - 1);    // Drop the trailing comma
        }
        // The strings are compared exactly, so the same tags in a different order still count as a
        // change.
        binding.saveTags.setEnabled(!selectedTags.equals(originalTags));
    }

    /**
     * Switches the resources to the given language code and restarts this screen so its views are
     * rebuilt with the new strings.
     */
    public final void setLocale(String language) {
        Locale newLocale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // The current configuration object is changed in place and then applied with
        // updateConfiguration.
        configuration.locale = newLocale;
        resources.updateConfiguration(configuration, displayMetrics);
        Intent intent = new Intent(this, SettingsActivity.class);     // Restart the screen in the new language
        // finish comes first, then startActivity opens a fresh instance. The new intent carries no
        // extras, so that instance loads everything again in onCreate.
        finish();
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so context is ready for anything that reads it during
        // creation.
        this.context = getApplicationContext();
        super.onCreate(savedInstanceState);
        // Inflated without a parent; this root becomes the content view below.
        View view = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        int missingId;
        // Each required view is looked up in turn; the first one missing is reported below
        missingViews:
        {
            // missingId is assigned before each lookup, so after a break it holds the id of the
            // view that was not found.
            missingId = R.id.ageET;
            EditText ageET = (EditText) ViewFinder.find(R.id.ageET, view);
            if (ageET == null) break missingViews;
            missingId = R.id.agePrefTV;
            TextView agePrefTV = (TextView) ViewFinder.find(R.id.agePrefTV, view);
            if (agePrefTV == null) break missingViews;
            missingId = R.id.ageTV;
            TextView ageTV = (TextView) ViewFinder.find(R.id.ageTV, view);
            if (ageTV == null) break missingViews;
            missingId = R.id.aliasET;
            EditText aliasET = (EditText) ViewFinder.find(R.id.aliasET, view);
            if (aliasET == null) break missingViews;
            missingId = R.id.aliasTV;
            TextView aliasTV = (TextView) ViewFinder.find(R.id.aliasTV, view);
            if (aliasTV == null) break missingViews;
            missingId = R.id.bioET;
            EditText bioET = (EditText) ViewFinder.find(R.id.bioET, view);
            if (bioET == null) break missingViews;
            missingId = R.id.bioTV;
            TextView bioTV = (TextView) ViewFinder.find(R.id.bioTV, view);
            if (bioTV == null) break missingViews;
            missingId = R.id.blocked;
            Button blocked = (Button) ViewFinder.find(R.id.blocked, view);
            if (blocked == null) break missingViews;
            missingId = R.id.btnBack;
            ImageButton btnBack = (ImageButton) ViewFinder.find(R.id.btnBack, view);
            if (btnBack == null) break missingViews;
            missingId = R.id.changeLanguage;
            Button changeLanguage = (Button) ViewFinder.find(R.id.changeLanguage, view);
            if (changeLanguage == null) break missingViews;
            missingId = R.id.changePassword;
            Button changePassword = (Button) ViewFinder.find(R.id.changePassword, view);
            if (changePassword == null) break missingViews;
            missingId = R.id.changePhoto;
            Button changePhoto = (Button) ViewFinder.find(R.id.changePhoto, view);
            if (changePhoto == null) break missingViews;
            missingId = R.id.closeSession;
            Button closeSession = (Button) ViewFinder.find(R.id.closeSession, view);
            if (closeSession == null) break missingViews;
            missingId = R.id.deleteAccount;
            Button deleteAccount = (Button) ViewFinder.find(R.id.deleteAccount, view);
            if (deleteAccount == null) break missingViews;
            missingId = R.id.deletePhoto;
            Button deletePhoto = (Button) ViewFinder.find(R.id.deletePhoto, view);
            if (deletePhoto == null) break missingViews;
            missingId = R.id.emailAddress;
            TextView emailAddress = (TextView) ViewFinder.find(R.id.emailAddress, view);
            if (emailAddress == null) break missingViews;
            missingId = R.id.genderPrefTV;
            TextView genderPrefTV = (TextView) ViewFinder.find(R.id.genderPrefTV, view);
            if (genderPrefTV == null) break missingViews;
            missingId = R.id.madeBy;
            TextView madeBy = (TextView) ViewFinder.find(R.id.madeBy, view);
            if (madeBy == null) break missingViews;
            missingId = R.id.myProfile;
            Button myProfile = (Button) ViewFinder.find(R.id.myProfile, view);
            if (myProfile == null) break missingViews;
            missingId = R.id.newPhoto;
            Button newPhoto = (Button) ViewFinder.find(R.id.newPhoto, view);
            if (newPhoto == null) break missingViews;
            missingId = R.id.newUserNotificationSW;
            SwitchCompat newUserNotificationSW = (SwitchCompat) ViewFinder.find(R.id.newUserNotificationSW, view);
            if (newUserNotificationSW == null) break missingViews;
            missingId = R.id.openSuggestion;
            Button openSuggestion = (Button) ViewFinder.find(R.id.openSuggestion, view);
            if (openSuggestion == null) break missingViews;
            missingId = R.id.privacy;
            Button privacy = (Button) ViewFinder.find(R.id.privacy, view);
            if (privacy == null) break missingViews;
            missingId = R.id.profilePic;
            CircleImageView profilePic = (CircleImageView) ViewFinder.find(R.id.profilePic, view);
            if (profilePic == null) break missingViews;
            missingId = R.id.rangeSliderView;
            RangeSliderView rangeSliderView = (RangeSliderView) ViewFinder.find(R.id.rangeSliderView, view);
            if (rangeSliderView == null) break missingViews;
            missingId = R.id.rate;
            Button rate = (Button) ViewFinder.find(R.id.rate, view);
            if (rate == null) break missingViews;
            missingId = R.id.receiveMailLoading;
            ProgressBar receiveMailLoading = (ProgressBar) ViewFinder.find(R.id.receiveMailLoading, view);
            if (receiveMailLoading == null) break missingViews;
            missingId = R.id.receiveMailsSW;
            SwitchCompat receiveMailsSW = (SwitchCompat) ViewFinder.find(R.id.receiveMailsSW, view);
            if (receiveMailsSW == null) break missingViews;
            // The inflated root itself is cast, so the layout's top element must be a FrameLayout
            // or a ClassCastException is thrown here.
            FrameLayout root = (FrameLayout) view;
            missingId = R.id.saveMessagesSW;
            SwitchCompat saveMessagesSW = (SwitchCompat) ViewFinder.find(R.id.saveMessagesSW, view);
            if (saveMessagesSW == null) break missingViews;
            missingId = R.id.saveTags;
            Button saveTags = (Button) ViewFinder.find(R.id.saveTags, view);
            if (saveTags == null) break missingViews;
            missingId = R.id.share;
            Button share = (Button) ViewFinder.find(R.id.share, view);
            if (share == null) break missingViews;
            missingId = R.id.socialLoginPanel;
            LinearLayout socialLoginPanel = (LinearLayout) ViewFinder.find(R.id.socialLoginPanel, view);
            if (socialLoginPanel == null) break missingViews;
            missingId = R.id.spinner;
            Spinner spinner = (Spinner) ViewFinder.find(R.id.spinner, view);
            if (spinner == null) break missingViews;
            missingId = R.id.tagsSpinner;
            Spinner tagsSpinner = (Spinner) ViewFinder.find(R.id.tagsSpinner, view);
            if (tagsSpinner == null) break missingViews;
            missingId = R.id.terms;
            Button terms = (Button) ViewFinder.find(R.id.terms, view);
            if (terms == null) break missingViews;
            missingId = R.id.title;
            TextView title = (TextView) ViewFinder.find(R.id.title, view);
            if (title == null) break missingViews;
            missingId = R.id.update;
            Button update = (Button) ViewFinder.find(R.id.update, view);
            if (update == null) break missingViews;
            missingId = R.id.updateSpinner;
            ProgressBar updateSpinner = (ProgressBar) ViewFinder.find(R.id.updateSpinner, view);
            if (updateSpinner == null) break missingViews;
            missingId = R.id.version;
            TextView version = (TextView) ViewFinder.find(R.id.version, view);
            if (version == null) break missingViews;
            missingId = R.id.welcome;
            TextView welcome = (TextView) ViewFinder.find(R.id.welcome, view);
            if (welcome == null) break missingViews;
            // Reached only when every lookup above has succeeded.
            binding = new ProfileSettingsBinding(root, ageET, agePrefTV, ageTV,
                    aliasET, aliasTV, bioET, bioTV, blocked,
                    btnBack, changeLanguage, changePassword, changePhoto,
                    closeSession, deleteAccount, deletePhoto, emailAddress, genderPrefTV,
                    madeBy, myProfile, newPhoto, newUserNotificationSW,
                    openSuggestion, privacy, profilePic, rangeSliderView,
                    rate, receiveMailLoading, receiveMailsSW, root, saveMessagesSW,
                    saveTags, share, socialLoginPanel, spinner,
                    tagsSpinner, terms, title, update,
                    updateSpinner, version, welcome);
            setContentView(root);
            // Keeps the soft keyboard hidden when the screen opens, even though the screen has
            // text fields.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            try {
                // Submitted only after the binding and content view are set. If the executor
                // rejects the task, the exception is swallowed and no data load runs.
                executor.execute(loadDataTask);
            } catch (RejectedExecutionException e) {}
            // return skips the throw below, which runs only after a break.
            return;
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    protected void onDestroy() {
        // Queued tasks still finish; the worker thread then ends.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // getChildAt(0) is the view showing the current selection. It can be null before the
        // spinner is laid out, hence the check.
        TextView selectedText = (TextView) parent.getChildAt(0);
        if (selectedText != null) {
            if (isDarkTheme)
                selectedText.setTextColor(Color.WHITE);
            else
                selectedText.setTextColor(Color.BLACK);
        }
        // Positions map to codes: 0 is H, 1 is M, 2 is A. update is enabled only when the choice
        // differs from genderPreference. For example, with M on record, picking position 0 enables
        // it and stores H as pending, while picking 1 disables it. Any other position changes
        // nothing. genderPreference must be non-null here.
        switch(position){
            case 0:
                binding.update.setEnabled(!genderPreference.equals("H"));
                pendingGenderPreference = "H";
                break;
            case 1:
                binding.update.setEnabled(!genderPreference.equals("M"));
                pendingGenderPreference = "M";
                break;
            case 2:
                binding.update.setEnabled(!genderPreference.equals("A"));
                pendingGenderPreference = "A";
                break;
        }
    }
    /**
     * With no selection, the pending choice and the button state stay as they were.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {   // When a new profile picture is chosen
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 97 with RESULT_OK is handled, and data is then read without a null
        // check.
        if (requestCode == 97 && resultCode == RESULT_OK) {
            String array = data.getStringExtra("send");
            String diagnosticQuery = data.getStringExtra("dominant");
            String profileUrl = data.getStringExtra("thumb");
            // send and dominant must be present and non-empty, while thumb only needs to be
            // non-null, so an empty thumb still starts the copy. Any other combination drops the
            // result silently.
            if (array != null && !array.equals("") && diagnosticQuery != null && !diagnosticQuery.equals("") && profileUrl != null) {
                SettingsImageCopyTask settingsImageCopyTask = new SettingsImageCopyTask(this, array,profileUrl, diagnosticQuery);
                try {
                    // Runs on the single worker after any earlier task. It is rejected and dropped
                    // once onDestroy has shut the executor down.
                    executor.execute(settingsImageCopyTask);
                } catch (RejectedExecutionException e) {}
            }
        }
    }
    // Characters rejected in user input
    public final boolean isAllowedChar(char c) {
        // Returns false for exactly these eleven characters and true for everything else. For
        // example, 'a' and a space pass, while '<' and a single quote fail.
        return !(c == '&' || c == ';' || c == '>' || c == '<' || c == '=' || c == '{'
                || c == '}' || c == '[' || c == ']' || c == '"' || c=='\'');
    }
    /**
     * Asks the server to delete the account (confirmed in the dialog of ActivityClickListener).
     * The reply is handled like closing the session: SettingsCallback signs out and finishes.
     */
    public final void deleteAccount() {
        // When offline, only the snackbar appears and no request is made. When online, the user id
        // and token go as i and k.
        if (SessionStore.getNetworkState(context).status == 1) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("i", userId);
            formBuilder.add("k", userToken);
            Request request = new Request.Builder().url(getString(R.string.site_domain) + "/usuario/ec")
                    .post(formBuilder.build()).build();
            // The call is asynchronous: SettingsCallback handles the reply on an OkHttp thread,
            // not here.
            httpClient.newCall(request).enqueue(new SettingsCallback(this));
        } else {
            showNoInternet();
        }
    }

    /**
     * Sends the language chosen in the language dialog (en, es, pt, ru, hi). On a 200 reply
     * LanguageUpdateCallback applies it with setLocale, which restarts the screen.
     */
    public final void changeLanguage(String language) {
        if (SessionStore.getNetworkState(context).status == 1) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("i", userId);
            formBuilder.add("k", userToken);
            // l carries the language code exactly as the caller passed it.
            formBuilder.add("l", language);
            Request request = new Request.Builder().url(getString(R.string.site_domain) + "/usuario/idioma")
                    .post(formBuilder.build()).build();
            httpClient.newCall(request).enqueue(new LanguageUpdateCallback(this, language));
        } else {
            // When offline, nothing is sent and the current language stays in place.
            showNoInternet();
        }
    }

    /**
     * Reply of the /usuario/bf request sent by checkPhotoState; the UI tasks it posts read the
     * activity from it.
     */
    public abstract static class ResponseCallback implements Callback {
        /**
         * Final, so every task posted from one callback sees the activity that sent the request.
         */
        public final SettingsActivity activity;

        public ResponseCallback(SettingsActivity activity) {
            this.activity = activity;
        }
    }
}
