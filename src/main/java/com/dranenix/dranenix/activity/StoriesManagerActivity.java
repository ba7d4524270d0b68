/*
 * Shows the user's stories in a three-column grid and handles adding and deleting them. onCreate
 * checks the required views, builds a LoadingListBinding, prepares the stories cache and attaches
 * a StoryAdapter2 over storyList. When online it then asks the session store for the user id; when
 * offline it shows the empty layout and a red snackbar. A new story returns through
 * onActivityResult and is handed to a StoryPreprocessTask on a single worker thread, which
 * onDestroy shuts down. Delete clicks from the adapter open a yes/no confirmation.
 */
package com.dranenix.dranenix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.z0_2;
import com.github.ybq.android.spinkit.SpinKitView;
import com.dranenix.dranenix.R;

import app.adapter.StoryAdapter2;
import cache.StoriesCache;
import app.callbacks.ActivityClickListener3;
import app.callbacks.ActivityNavClickListener;
import app.callbacks.DialogDismissListener2;
import app.callbacks.StoriesDialogClickListener;
import app.callbacks.StoryDateComparator;
import app.callbacks.StoryPreprocessTask;
import androidx.core.content.ContextCompat;
import app.ui.binding.LoadingListBinding;
import db.StoryItem;
import com.nispok.snackbar.Snackbar;
import okhttp3.OkHttpClient;
import provider.CacheProvider;
import app.session.UserDataStore;
import app.util.SessionStore;
import app.ui.ViewFinder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives delete clicks through onDeleteClick once onCreate sets it as adapter.clickListener.
 */
public class StoriesManagerActivity extends AppCompatActivity implements StoryAdapter2.StoryClickListener {  // App story list activity
    /**
     * Static comparator, created once when the class loads and shared by every instance.
     */
    public static final StoryDateComparator DEFAULT_ITEM = new StoryDateComparator();
    public Context context;
    public UserDataStore sessionManager;
    /**
     * One worker thread, so story tasks from onActivityResult run one at a time in order. After
     * onDestroy, any new submission is rejected and dropped.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public OkHttpClient httpClient;
    public StoryAdapter2 adapter;
    /**
     * Handed to StoryAdapter2 in onCreate. Because it is final, this reference never changes.
     */
    public final ArrayList<StoryItem> storyList = new ArrayList<>();
    public StoriesCache storiesCache;
    public LoadingListBinding binding;
    /**
     * onDeleteClick opens its dialog only while both are non-null.
     */
    public String storyId, storyOwner;
    /**
     * Starts true and is cleared when onCreate finds no network. It is atomic, so reads and writes
     * stay consistent across threads.
     */
    public final AtomicBoolean isLoading = new AtomicBoolean(true);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Stores the application context and uses it to get the session store in one step.
        sessionManager = UserDataStore.getInstance(this.context = getApplicationContext());
        // The navigation bar is colored before super.onCreate. Mode 1 and mode 2 each pick a
        // color, and any other mode leaves the default.
        final int themeMode = SessionStore.getThemeMode(this.context);
        // Match the navigation bar color to the theme
        if (themeMode == 1)
            this.getWindow().setNavigationBarColor(ContextCompat.getColor(this.context, R.color.style_color_primary));
        if (themeMode == 2)
            this.getWindow().setNavigationBarColor(ContextCompat.getColor(this.context, R.color.style_color_surface_dark));
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_stories, null, false);
        int missingId;
        // Each required view is looked up in turn; the first one missing is reported below
        missingViews:
        {
            // missingId is set before each lookup, so a break reports the view that was absent.
            missingId = R.id.btnBack;
            ImageButton btnBack = (ImageButton) ViewFinder.find(R.id.btnBack, view);
            if (btnBack == null) break missingViews;
            missingId = R.id.btnNewStory;
            ImageButton btnNewStory = (ImageButton) ViewFinder.find(R.id.btnNewStory, view);
            if (btnNewStory == null) break missingViews;
            missingId = R.id.noStoriesLayout;
            LinearLayout noStoriesLayout = (LinearLayout) ViewFinder.find(R.id.noStoriesLayout, view);
            if (noStoriesLayout == null) break missingViews;
            missingId = R.id.noStoriesTV;
            TextView noStoriesTV = (TextView) ViewFinder.find(R.id.noStoriesTV, view);
            if (noStoriesTV == null) break missingViews;
            missingId = R.id.rvStoriesManager;
            RecyclerView rvStoriesManager = (RecyclerView) ViewFinder.find(R.id.rvStoriesManager, view);
            if (rvStoriesManager == null) break missingViews;
            missingId = R.id.spinnerLoading;
            SpinKitView spinnerLoading = (SpinKitView) ViewFinder.find(R.id.spinnerLoading, view);
            if (spinnerLoading == null) break missingViews;
            missingId = R.id.title;
            TextView title = (TextView) ViewFinder.find(R.id.title, view);
            if (title == null) break missingViews;
            binding = new LoadingListBinding((FrameLayout) view, btnBack, btnNewStory, noStoriesLayout, noStoriesTV,
                    rvStoriesManager, spinnerLoading, title);
            httpClient = new OkHttpClient();     // Open the HTTP client for server communication
            setContentView(binding.root);
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // The font path comes from a string resource. The title uses it in bold, the
            // empty-list text in regular style, and the same Typeface goes to the adapter.
            final Typeface typeface = Typeface.createFromAsset(this.getAssets(), getString(R.string.font)); // Import custom fonts
            binding.title.setTypeface(typeface, Typeface.BOLD);
            binding.noStoriesTV.setTypeface(typeface);
            storiesCache = CacheProvider.get(this.context);
            // storage.prepare runs before getConfig is read for the adapter below.
            storiesCache.storage.prepare();
            binding.rvStoriesManager.setLayoutManager(new GridLayoutManager(this.context, 3));
            binding.rvStoriesManager.setItemAnimator(new DefaultItemAnimator());
            // Glide is bound to the application context, so its image loads are not tied to this
            // activity's lifecycle. The user type and cache config are read once here and passed
            // in.
            adapter = new StoryAdapter2(this.context, binding.rvStoriesManager, typeface, com.bumptech.glide.Glide.with(this.context), storyList, SessionStore.getUserType(this.context), storiesCache.getConfig());
            // Set after construction; from here on, delete clicks reach onDeleteClick.
            adapter.clickListener = this;
            binding.rvStoriesManager.setAdapter(adapter);
            binding.rvStoriesManager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            if (SessionStore.getNetworkState(this.context).status == 1) {
                // The user id is read asynchronously, and what follows is done by the callback
                // given here. isLoading stays true on this path.
                sessionManager.getString(UserDataStore.userId, new z0_2(this, 4));
            }
            else {
                // When offline, loading ends at once: the spinner hides, the empty-list layout
                // appears and the snackbar explains why.
                isLoading.set(false);
                binding.spinnerLoading.setVisibility(View.GONE);
                binding.noStoriesLayout.setVisibility(View.VISIBLE);
                showNoInternet();
            }
            // The click listeners are attached whether the device is online or offline.
            binding.btnBack.setOnClickListener(new ActivityClickListener3(this,1));
            binding.btnNewStory.setOnClickListener(new ActivityNavClickListener(this, 2));
            return;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {    // When a new story is created
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 97 with RESULT_OK is handled.
        if (requestCode == 97 && resultCode == RESULT_OK) {
            String resultImage = data.getStringExtra("send");
            String compressedImage = data.getStringExtra("thumb");
            String c = data.getStringExtra("c");
            String title = data.getStringExtra("songTitle");
            String artist = data.getStringExtra("songArtist");
            String cover = data.getStringExtra("songCover");
            String url = data.getStringExtra("songUrl");
            // send, thumb and c are required, while the four song fields may each be null and are
            // passed on unchanged.
            if(resultImage != null && compressedImage != null && c != null){
                StoryPreprocessTask storyPreprocessTask = new StoryPreprocessTask(this, resultImage, compressedImage, c, title, artist, cover, url);
                try {
                    // Rejected once onDestroy has shut the executor down; the story is then
                    // dropped without any message.
                    executor.execute(storyPreprocessTask);
                } catch (RejectedExecutionException e) {}
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Story tasks already queued still run, but no new ones are accepted.
        executor.shutdown();
        super.onDestroy();
    }
    @Override
    public final void onDeleteClick(View view, StoryItem story, int position) {
        // The clicked story goes to the Yes listener, and position is not used. Nothing opens
        // while storyId or storyOwner is null.
        if (storyId != null && storyOwner != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.confirm));
            alertDialog.setPositiveButton(getString(R.string.yes), new StoriesDialogClickListener(this, story));
            String noText = getString(R.string.no);
            DialogDismissListener2 dismissListener = new DialogDismissListener2(1);
            alertDialog.setNegativeButton(noText, dismissListener);
            // Pressing back or tapping outside also closes the dialog without deleting.
            alertDialog.setCancelable(true);
            alertDialog.create().show();
        }
    }
    /**
     * Short snackbar with white text (-1) on a dark background.
     */
    public final void showError(String e) {
        Snackbar dialogBuilder = Snackbar.with(this.context);
        dialogBuilder.text(e);
        dialogBuilder.textColor(-1);
        dialogBuilder.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
        dialogBuilder.color(Color.parseColor("#1d1d1d"));
        dialogBuilder.show(this);
    }
    /**
     * Red snackbar showing the fixed no-internet text.
     */
    public final void showNoInternet() {
        Snackbar dialogBuilder = Snackbar.with(this.context);
        dialogBuilder.text(getString(R.string.noInternetConnection));
        dialogBuilder.textColor(-1);
        dialogBuilder.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
        dialogBuilder.color(Color.RED);
        dialogBuilder.show(this);
    }
}
