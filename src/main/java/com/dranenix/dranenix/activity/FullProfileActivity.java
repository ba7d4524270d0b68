/*
 * Shows a user's profile screen with its photo, a subscribe request and a story viewer that steps
 * through timed stories, some with a song. onCreate binds every view of the layout into one
 * binding object, reads the caller's extras (own id and key, profile id, color code, story flag)
 * and queues a background task. The stories list is indexed by selectedStory, which is -1 while
 * the viewer is closed. loadStoryImage moves that index; showStory loads the image, records it as
 * seen and starts a countdown timer; stopStory and stopAudio tear the viewer down. Requests are
 * OkHttp form posts carrying the user id and key, and all background runnables share one
 * single-thread executor, so they run one at a time in submission order. A back press with no
 * story open returns the color code and the seen story ids to the caller.
 */
package com.dranenix.dranenix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.appodeal.ads.f3_2;
import com.appodeal.ads.utils.u_2;
import com.github.chrisbanes.photoview.PhotoView;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.others.CircleImageView;
import com.dranenix.dranenix.others.EditTextBackEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ui.binding.PhotoPostBinding;

import db.BlockedUser;
import db.MessageEntry;

import com.nispok.snackbar.Snackbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.bumptech.glide.RequestManager;

import com.google.gson.Gson;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import app.util.SessionStore;

import com.bumptech.glide.signature.ObjectKey;

import app.tasks.MiscTaskRunnable;
import app.tasks.ViewUpdateRunnable;

import com.lyft.kronos.KronosClock;

import app.ui.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class FullProfileActivity extends AppCompatActivity {

    /**
     * Own user id; sent with pass as form fields i and k in every POST built here, and compared to
     * profileId to hide report and reply on one's own stories.
     */
    public String myId;
    public String pass;
    /**
     * Id of the profile shown; used in the image URLs, in the thumbnail cache key and as field d
     * of the subscribe request.
     */
    public String profileId;
    public String alias;
    /**
     * Color code from extra p, without the leading #; it tints the photo placeholder, is part of
     * the thumbnail cache key and is returned as pic on back.
     */
    public String color;
    public String gender;
    public String lang;
    /**
     * Application context set in onCreate and used for Glide loads, string lookups and network
     * checks.
     */
    public Context context;
    public OkHttpClient httpClient;
    /**
     * Result handed back to the caller; created in onCreate and filled with pic and seen_stories
     * when onBackPressed finishes the screen.
     */
    public Intent resultIntent;
    /**
     * While true, or while a story is open, a back press goes to the back button's click handler
     * instead of finishing.
     */
    public boolean busy = false;
    /**
     * Raw list whose elements are cast to MessageEntry when read; list order is playback order.
     */
    public final ArrayList stories = new ArrayList<>();
    /**
     * Index of the open story in stories, or -1 when the viewer is closed; stopStory resets it to
     * -1.
     */
    public int selectedStory = -1;
    /**
     * Time source in milliseconds for seen records and the story time-left label.
     */
    public KronosClock clock;
    /**
     * At most one timer is kept: showStory cancels the previous one before starting another, and
     * stopStory cancels and clears it.
     */
    public CountDownTimer storySwipeTimer;
    /**
     * Player for a story's song; stopAudio stops, releases and nulls it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Copied from the stories extra; false when the extra is absent.
     */
    public boolean storiesEnabled = false;
    public RequestManager imageRequests;
    /**
     * Ids of stories recorded as seen in this session, returned as seen_stories; empty ids are
     * never added.
     */
    public final ArrayList<String> seenStories = new ArrayList<>();
    public Drawable placeholderA;
    public Drawable placeholderB;
    public Drawable placeholderC;
    public Drawable placeholderD;
    public Drawable placeholderE;
    public Drawable placeholderF;
    public Drawable placeholderG;
    public Drawable placeholderH;
    /**
     * Error drawable for the thumbnail and profile photo loads; null until assigned.
     */
    public Drawable placeholderI = null;
    /**
     * Records of seen story ids with their time; while null, showStory neither records stories as
     * seen nor reports views.
     */
    public List<BlockedUser> blockedUsers = null;
    public final Gson jsonParser = new Gson();
    /**
     * One worker thread, so every runnable queued here runs alone and in submission order; where a
     * submission is rejected and caught, the task is simply dropped.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Empty string means no song is playing; stopAudio does nothing while it is empty.
     */
    public String playingUrl = "";
    /**
     * First runnable queued on executor, submitted near the end of onCreate.
     */
    @SuppressLint("ClickableViewAccessibility")
    public androidx.activity.b_2 backgroundTask = new androidx.activity.b_2(this, 4);
    public static final int NO_VALUE = 0;


    //==== DATA BINDING ======
    public PhotoPostBinding binding;


    //===== ACTIVITY CYCLE =====
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle savedInstanceState) {
        // Start time for the duration logged at the end of onCreate.
        final long T1 = System.currentTimeMillis();
        // Inflated without a parent; its root is cast to FrameLayout further down and becomes the
        // content view.
        View view = getLayoutInflater().inflate(R.layout.activity_fullprofile, null, false);
        // Every view of the layout is required; the first missing one is reported after the block
        int missingId;
        // Each step sets missingId before its lookup, so a break leaves the id of the view that
        // was not found, and leaving the block that way reaches the throw at the end.
        bindViews:
        {
            missingId = R.id.ageTV;
            TextView ageTV = (TextView) ViewFinder.find(R.id.ageTV, view);
            if (ageTV == null) {
                break bindViews;
            }
            missingId = R.id.ageTVValue;
            TextView ageTVValue = (TextView) ViewFinder.find(R.id.ageTVValue, view);
            if (ageTVValue == null) {
                break bindViews;
            }
            missingId = R.id.albumCover;
            ImageView albumCover = (ImageView) ViewFinder.find(R.id.albumCover, view);
            if (albumCover == null) {
                break bindViews;
            }
            missingId = R.id.btnBack;
            ImageButton btnBack = (ImageButton) ViewFinder.find(R.id.btnBack, view);
            if (btnBack == null) {
                break bindViews;
            }
            missingId = R.id.btnFullScreen;
            ImageButton btnFullScreen = (ImageButton) ViewFinder.find(R.id.btnFullScreen, view);
            if (btnFullScreen == null) {
                break bindViews;
            }
            missingId = R.id.btnSendStoryReply;
            ImageButton btnSendStoryReply = (ImageButton) ViewFinder.find(R.id.btnSendStoryReply, view);
            if (btnSendStoryReply == null) {
                break bindViews;
            }
            missingId = R.id.chatEditTextStory;
            EditTextBackEvent chatEditTextStory = (EditTextBackEvent) ViewFinder.find(R.id.chatEditTextStory, view);
            if (chatEditTextStory == null) {
                break bindViews;
            }
            missingId = R.id.endTV;
            // endTV is only checked for presence; it is not passed to the binding.
            if ((TextView) ViewFinder.find(R.id.endTV, view) == null) {
                break bindViews;
            }
            missingId = R.id.footer;
            LinearLayout footer = (LinearLayout) ViewFinder.find(R.id.footer, view);
            if (footer == null) {
                break bindViews;
            }
            missingId = R.id.fullScreenPanel;
            FrameLayout fullScreenPanel = (FrameLayout) ViewFinder.find(R.id.fullScreenPanel, view);
            if (fullScreenPanel == null) {
                break bindViews;
            }
            missingId = R.id.fullScreenPhoto;
            PhotoView fullScreenPhoto = (PhotoView) ViewFinder.find(R.id.fullScreenPhoto, view);
            if (fullScreenPhoto == null) {
                break bindViews;
            }
            missingId = R.id.genderIV;
            ImageView genderIV = (ImageView) ViewFinder.find(R.id.genderIV, view);
            if (genderIV == null) {
                break bindViews;
            }
            missingId = R.id.genderTV;
            TextView genderTV = (TextView) ViewFinder.find(R.id.genderTV, view);
            if (genderTV == null) {
                break bindViews;
            }
            missingId = R.id.lastTimeTV;
            TextView lastTimeTV = (TextView) ViewFinder.find(R.id.lastTimeTV, view);
            if (lastTimeTV == null) {
                break bindViews;
            }
            missingId = R.id.lookingIV;
            ImageView lookingIV = (ImageView) ViewFinder.find(R.id.lookingIV, view);
            if (lookingIV == null) {
                break bindViews;
            }
            missingId = R.id.lookingTV;
            TextView lookingTV = (TextView) ViewFinder.find(R.id.lookingTV, view);
            if (lookingTV == null) {
                break bindViews;
            }
            missingId = R.id.mediaOriginStory;
            TextView mediaOriginStory = (TextView) ViewFinder.find(R.id.mediaOriginStory, view);
            if (mediaOriginStory == null) {
                break bindViews;
            }
            missingId = R.id.newStory;
            ImageView newStory = (ImageView) ViewFinder.find(R.id.newStory, view);
            if (newStory == null) {
                break bindViews;
            }
            missingId = R.id.profileInfo1;
            LinearLayout profileInfo1 = (LinearLayout) ViewFinder.find(R.id.profileInfo1, view);
            if (profileInfo1 == null) {
                break bindViews;
            }
            missingId = R.id.profileInfo2;
            LinearLayout profileInfo2 = (LinearLayout) ViewFinder.find(R.id.profileInfo2, view);
            if (profileInfo2 == null) {
                break bindViews;
            }
            missingId = R.id.profilePanel;
            ScrollView profilePanel = (ScrollView) ViewFinder.find(R.id.profilePanel, view);
            if (profilePanel == null) {
                break bindViews;
            }
            missingId = R.id.profilePic;
            PhotoView profilePic = (PhotoView) ViewFinder.find(R.id.profilePic, view);
            if (profilePic == null) {
                break bindViews;
            }
            missingId = R.id.profilePicFull;
            PhotoView profilePicFull = (PhotoView) ViewFinder.find(R.id.profilePicFull, view);
            if (profilePicFull == null) {
                break bindViews;
            }
            missingId = R.id.profilePicHolder;
            FrameLayout profilePicHolder = (FrameLayout) ViewFinder.find(R.id.profilePicHolder, view);
            if (profilePicHolder == null) {
                break bindViews;
            }
            missingId = R.id.profileTutorial;
            ImageView profileTutorial = (ImageView) ViewFinder.find(R.id.profileTutorial, view);
            if (profileTutorial == null) {
                break bindViews;
            }
            missingId = R.id.reactAngry;
            ImageButton reactAngry = (ImageButton) ViewFinder.find(R.id.reactAngry, view);
            if (reactAngry == null) {
                break bindViews;
            }
            missingId = R.id.reactEnjoy;
            ImageButton reactEnjoy = (ImageButton) ViewFinder.find(R.id.reactEnjoy, view);
            if (reactEnjoy == null) {
                break bindViews;
            }
            missingId = R.id.reactLove;
            ImageButton reactLove = (ImageButton) ViewFinder.find(R.id.reactLove, view);
            if (reactLove == null) {
                break bindViews;
            }
            missingId = R.id.reactNeutral;
            ImageButton reactNeutral = (ImageButton) ViewFinder.find(R.id.reactNeutral, view);
            if (reactNeutral == null) {
                break bindViews;
            }
            missingId = R.id.reactSad;
            ImageButton reactSad = (ImageButton) ViewFinder.find(R.id.reactSad, view);
            if (reactSad == null) {
                break bindViews;
            }
            missingId = R.id.reactSurprise;
            ImageButton reactSurprise = (ImageButton) ViewFinder.find(R.id.reactSurprise, view);
            if (reactSurprise == null) {
                break bindViews;
            }
            missingId = R.id.reactTV;
            TextView reactTV = (TextView) ViewFinder.find(R.id.reactTV, view);
            if (reactTV == null) {
                break bindViews;
            }
            missingId = R.id.reactionPanel;
            LinearLayout reactionPanel = (LinearLayout) ViewFinder.find(R.id.reactionPanel, view);
            if (reactionPanel == null) {
                break bindViews;
            }
            missingId = R.id.receivedMsgTV;
            TextView receivedMsgTV = (TextView) ViewFinder.find(R.id.receivedMsgTV, view);
            if (receivedMsgTV == null) {
                break bindViews;
            }
            missingId = R.id.receivedMsgTVValue;
            TextView receivedMsgTVValue = (TextView) ViewFinder.find(R.id.receivedMsgTVValue, view);
            if (receivedMsgTVValue == null) {
                break bindViews;
            }
            missingId = R.id.receivedReactionsTV;
            TextView receivedReactionsTV = (TextView) ViewFinder.find(R.id.receivedReactionsTV, view);
            if (receivedReactionsTV == null) {
                break bindViews;
            }
            missingId = R.id.receivedReactionsTVValue;
            TextView receivedReactionsTVValue = (TextView) ViewFinder.find(R.id.receivedReactionsTVValue, view);
            if (receivedReactionsTVValue == null) {
                break bindViews;
            }
            missingId = R.id.replyStory;
            LinearLayout replyStory = (LinearLayout) ViewFinder.find(R.id.replyStory, view);
            if (replyStory == null) {
                break bindViews;
            }
            missingId = R.id.reportStory;
            ImageButton reportStory = (ImageButton) ViewFinder.find(R.id.reportStory, view);
            if (reportStory == null) {
                break bindViews;
            }
            // The inflated root is the outer FrameLayout; it is passed to the binding constructor
            // twice, first and again after reportStory.
            FrameLayout rootLayout = (FrameLayout) view;
            missingId = R.id.seenStory;
            ImageView seenStory = (ImageView) ViewFinder.find(R.id.seenStory, view);
            if (seenStory == null) {
                break bindViews;
            }
            missingId = R.id.sendMessage;
            ImageButton sendMessage = (ImageButton) ViewFinder.find(R.id.sendMessage, view);
            if (sendMessage == null) {
                break bindViews;
            }
            missingId = R.id.sendMessageBtn;
            Button sendMessageBtn = (Button) ViewFinder.find(R.id.sendMessageBtn, view);
            if (sendMessageBtn == null) {
                break bindViews;
            }
            missingId = R.id.songStory;
            LinearLayout songStory = (LinearLayout) ViewFinder.find(R.id.songStory, view);
            if (songStory == null) {
                break bindViews;
            }
            missingId = R.id.spacer;
            Space spacer = (Space) ViewFinder.find(R.id.spacer, view);
            if (spacer == null) {
                break bindViews;
            }
            missingId = R.id.spinnerLoading;
            ProgressBar spinnerLoading = (ProgressBar) ViewFinder.find(R.id.spinnerLoading, view);
            if (spinnerLoading == null) {
                break bindViews;
            }
            missingId = R.id.spinnerLoadingPic;
            ProgressBar spinnerLoadingPic = (ProgressBar) ViewFinder.find(R.id.spinnerLoadingPic, view);
            if (spinnerLoadingPic == null) {
                break bindViews;
            }
            missingId = R.id.storiesContainer;
            FrameLayout storiesContainer = (FrameLayout) ViewFinder.find(R.id.storiesContainer, view);
            if (storiesContainer == null) {
                break bindViews;
            }
            missingId = R.id.storiesThumb;
            FrameLayout storiesThumb = (FrameLayout) ViewFinder.find(R.id.storiesThumb, view);
            if (storiesThumb == null) {
                break bindViews;
            }
            missingId = R.id.storyCreator;
            TextView storyCreator = (TextView) ViewFinder.find(R.id.storyCreator, view);
            if (storyCreator == null) {
                break bindViews;
            }
            missingId = R.id.storyLoading;
            ProgressBar storyLoading = (ProgressBar) ViewFinder.find(R.id.storyLoading, view);
            if (storyLoading == null) {
                break bindViews;
            }
            missingId = R.id.storyProfile;
            CircleImageView storyProfile = (CircleImageView) ViewFinder.find(R.id.storyProfile, view);
            if (storyProfile == null) {
                break bindViews;
            }
            missingId = R.id.storyProgress;
            ProgressBar storyProgress = (ProgressBar) ViewFinder.find(R.id.storyProgress, view);
            if (storyProgress == null) {
                break bindViews;
            }
            missingId = R.id.storyRetry;
            ImageButton storyRetry = (ImageButton) ViewFinder.find(R.id.storyRetry, view);
            if (storyRetry == null) {
                break bindViews;
            }
            missingId = R.id.storyThumb;
            CircleImageView storyThumb = (CircleImageView) ViewFinder.find(R.id.storyThumb, view);
            if (storyThumb == null) {
                break bindViews;
            }
            missingId = R.id.storyTimeLeft;
            TextView storyTimeLeft = (TextView) ViewFinder.find(R.id.storyTimeLeft, view);
            if (storyTimeLeft == null) {
                break bindViews;
            }
            missingId = R.id.subscribeBtn;
            Button subscribeBtn = (Button) ViewFinder.find(R.id.subscribeBtn, view);
            if (subscribeBtn == null) {
                break bindViews;
            }
            missingId = R.id.subscribeImageBtn;
            ImageButton subscribeImageBtn = (ImageButton) ViewFinder.find(R.id.subscribeImageBtn, view);
            if (subscribeImageBtn == null) {
                break bindViews;
            }
            missingId = R.id.subscribeLoading;
            ProgressBar subscribeLoading = (ProgressBar) ViewFinder.find(R.id.subscribeLoading, view);
            if (subscribeLoading == null) {
                break bindViews;
            }
            missingId = R.id.title;
            TextView title = (TextView) ViewFinder.find(R.id.title, view);
            if (title == null) {
                break bindViews;
            }
            missingId = R.id.trackArtist;
            TextView trackArtist = (TextView) ViewFinder.find(R.id.trackArtist, view);
            if (trackArtist == null) {
                break bindViews;
            }
            missingId = R.id.trackTitle;
            TextView trackTitle = (TextView) ViewFinder.find(R.id.trackTitle, view);
            if (trackTitle == null) {
                break bindViews;
            }
            missingId = R.id.userActions;
            LinearLayout userActions = (LinearLayout) ViewFinder.find(R.id.userActions, view);
            if (userActions == null) {
                break bindViews;
            }
            missingId = R.id.username;
            TextView username = (TextView) ViewFinder.find(R.id.username, view);
            if (username == null) {
                break bindViews;
            }
            missingId = R.id.verifiedBadge;
            ImageView verifiedBadge = (ImageView) ViewFinder.find(R.id.verifiedBadge, view);
            if (verifiedBadge == null) {
                break bindViews;
            }
            missingId = R.id.verifiedBadge2;
            ImageView verifiedBadge2 = (ImageView) ViewFinder.find(R.id.verifiedBadge2, view);
            if (verifiedBadge2 == null) {
                break bindViews;
            }
            missingId = R.id.viewsTV;
            TextView viewsTV = (TextView) ViewFinder.find(R.id.viewsTV, view);
            if (viewsTV == null) {
                break bindViews;
            }
            missingId = R.id.viewsTVValue;
            TextView viewsTVValue = (TextView) ViewFinder.find(R.id.viewsTVValue, view);
            if (viewsTVValue == null) {
                break bindViews;
            }
            // Arguments must follow the binding constructor's parameter order; every view is
            // non-null at this point.
            binding = new PhotoPostBinding(rootLayout, ageTV, ageTVValue, albumCover,
                    btnBack, btnFullScreen, btnSendStoryReply, chatEditTextStory, footer,
                    fullScreenPanel, fullScreenPhoto, genderIV, genderTV, lastTimeTV,
                    lookingIV, lookingTV, mediaOriginStory, newStory, profileInfo1,
                    profileInfo2, profilePanel, profilePic, profilePicFull,
                    profilePicHolder, profileTutorial, reactAngry, reactEnjoy,
                    reactLove, reactNeutral, reactSad, reactSurprise,
                    reactTV, reactionPanel, receivedMsgTV, receivedMsgTVValue, receivedReactionsTV,
                    receivedReactionsTVValue, replyStory, reportStory, rootLayout,
                    seenStory, sendMessage, sendMessageBtn, songStory,
                    spacer, spinnerLoading, spinnerLoadingPic, storiesContainer, storiesThumb,
                    storyCreator, storyLoading, storyProfile, storyProgress, storyRetry,
                    storyThumb, storyTimeLeft, subscribeBtn, subscribeImageBtn,
                    subscribeLoading, title, trackArtist, trackTitle, userActions,
                    username, verifiedBadge, verifiedBadge2, viewsTV, viewsTVValue);
            // super.onCreate runs only after every view was found, so a missing view throws before
            // the activity is set up.
            super.onCreate(savedInstanceState);
            setContentView(binding.getRoot());
            resultIntent = new Intent();
            Intent extras = getIntent();
            // getStringExtra returns null for a missing key, so any of these fields can be null;
            // the short keys p and g fill color and gender.
            myId = extras.getStringExtra("myId");
            pass = extras.getStringExtra("pass");
            profileId = extras.getStringExtra("id");
            alias = extras.getStringExtra("alias");
            color = extras.getStringExtra("p");
            gender = extras.getStringExtra("g");
            lang = extras.getStringExtra("lang");
            storiesEnabled = extras.getBooleanExtra("stories",false);
            // Glide requests made with the application context follow the application's lifecycle,
            // not this screen's.
            context = this.getApplicationContext();
            try {
                // A rejected submission is ignored so onCreate still completes; the task just does
                // not run.
                executor.execute(backgroundTask);
            } catch (RejectedExecutionException ignored) {
            }
            // Logs milliseconds since T1; for example, a start at 1000 and an end at 1180 logs
            // 180ms.
            android.util.Log.d("RandoTimer",
                    new StringBuilder("(UI Thread) Total onCreate time --> ").append(System.currentTimeMillis() - T1)
                    .append("ms").toString());
            // Returning here skips the throw that reports a missing view.
            return;
        }
        // Turns the numeric id into its full resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        // Queued on the shared executor, so it runs after any earlier queued work; rejection is
        // ignored and super.onPause runs regardless.
        Runnable runnable = new com.appodeal.ads.utils.a_2(this, 1);
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException ignored) {
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Queued before super.onDestroy; it runs later on the executor's thread, so it can run
        // after the activity is already destroyed.
        Runnable runnable = new ViewUpdateRunnable(this, 3);
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Finishes only when busy is false and no story is open; the result carries the color code
        // as pic and the seen story ids.
        if (!busy && selectedStory <= -1) {
            resultIntent.putExtra("pic", color);
            resultIntent.putStringArrayListExtra("seen_stories",seenStories);
            setResult(Activity.RESULT_OK, resultIntent);
            super.onBackPressed();
        } else {
            // Otherwise the song is stopped and the press is passed to whatever click handler the
            // back button has.
            stopAudio();
            binding.btnBack.performClick();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    //============== ALL OTHER METHODS =====================

    // Records the story as seen and shows the new-story marker while any loaded story is still unseen
    public static void storyPlaceholder(FullProfileActivity activity, String storyId) {
        // Empty ids are kept out of the returned list but still get a seen record below.
        if (!storyId.equals("")) {
            activity.seenStories.add(storyId);
        }
        BlockedUser seenEntry = new BlockedUser();
        seenEntry.id = storyId;
        // The record time comes from the clock, in milliseconds.
        seenEntry.time = activity.clock.getCurrentTimeMs();
        List<BlockedUser> seenEntries = activity.blockedUsers;
        // With no record list, only seenStories is updated and no marker is shown.
        if (seenEntries != null) {
            seenEntries.add(seenEntry);
            // Each story is checked against all records; the first story with no matching id shows
            // newStory and returns. Example: stories a and b with a record only for a show
            // newStory; once b is recorded too, the loop ends and seenStory is shown.
            for (int x = 0; x < activity.stories.size(); x++) {
                boolean seen = false;
                for (int y = 0; y < activity.blockedUsers.size(); y++) {
                    if (((MessageEntry) activity.stories.get(x)).id.equals(activity.blockedUsers.get(y).id)) {
                        seen = true;
                    }
                }
                if (!seen) {
                    activity.binding.newStory.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // This method only makes a marker visible; it does not hide the other one.
            activity.binding.seenStory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the window token of the content view, so the keyboard closes for whichever field has
     * focus; nothing happens if the content view is absent.
     */
    public final void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Sends the subscribe request for the shown profile
    public final void loadUserInfo() {
        // A network status of 1 is required before anything is sent; otherwise a short snackbar
        // reports no connection.
        if (SessionStore.getNetworkState(this.context).status == 1) {
            // The subscribe button is swapped for a spinner until one of the UI runnables below
            // runs.
            binding.subscribeImageBtn.setVisibility(View.GONE);
            binding.subscribeLoading.setVisibility(View.VISIBLE);
            // Form fields: i is the own id, k the key, d the shown profile id.
            String link = getString(R.string.site_domain) + "/usuario/s";
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            bodyBuilder.add("i", myId);
            bodyBuilder.add("k", pass);
            bodyBuilder.add("d", profileId);
            Request request = new Request.Builder().url(link).method("POST", bodyBuilder.build()).build();
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure posts the same UI runnable that is used when reading the
                    // body fails.
                    runOnUiThread(new u_2(FullProfileActivity.this,3));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Only status 200 reads the body; any other code posts a different UI
                    // runnable.
                    if (response.code() == 200) {
                        // If reading the body throws, it is handled like a failed request, and the
                        // response is still closed below.
                        try {
                            ResponseBody body = response.body();
                            if (body != null) {
                                // Double quotes are stripped before the text goes to the UI
                                // runnable, e.g. a body of "1" becomes 1. A null body posts
                                // nothing.
                                String jsonString = body.string().replace("\"", "");
                                runOnUiThread(new com.applovin.exoplayer2.b.f0_2(2, FullProfileActivity.this, jsonString));
                            }
                        } catch (IOException e) {
                            runOnUiThread(new u_2(FullProfileActivity.this,3));
                        }
                    } else {
                        runOnUiThread(new f3_2(FullProfileActivity.this,4));
                    }
                    response.close();
                }
            });
        } else {
            Context context2 = context;
            Snackbar alert = Snackbar.with(context2);
            alert.text(getString(R.string.noInternetConnection));
            alert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
            alert.show(this);
        }
    }

    /**
     * Always loads the thumbnail into storyProfile; with thumbnailOnly false it also loads the
     * full photo into profilePic. Nothing loads unless the network status is 1.
     */
    public final void loadProfilePic(boolean thumbnailOnly) {
        if (SessionStore.getNetworkState(context).status == 1) {
            RequestOptions requestOptions = new RequestOptions();
            // The cache key is profile id + color + _thumb; for example, 42 and ff0000 give
            // 42ff0000_thumb. A new color code therefore makes Glide fetch the thumbnail again
            // instead of reusing the cached one.
            requestOptions = requestOptions.signature(new ObjectKey(new StringBuilder().append(profileId).append(color).append("_thumb").toString()));
            String thumbnailUrl = new StringBuilder().append(getString(R.string.ovh_server_thumb)).append(profileId).append("_thumb.webp").toString();
            android.content.Context context1 = context;
            Glide.with(context1).load(thumbnailUrl).apply(requestOptions).error(placeholderI).into(binding.storyProfile);
            if (!thumbnailOnly) {
                binding.spinnerLoadingPic.setVisibility(View.VISIBLE);
                // The placeholder color comes from the code: ff0000 gives #ff0000. A code that
                // Color.parseColor rejects, such as a null color giving #null, leaves the black
                // default.
                String hexColor = "#" + color;
                Drawable colorPlaceHolder = new ColorDrawable(Color.BLACK);
                try {
                    colorPlaceHolder = new ColorDrawable(Color.parseColor(hexColor));
                } catch (IllegalArgumentException ignored) {
                }
                String imageUrl = new StringBuilder().append(context.getString(R.string.ovh_server_profiles)).append(profileId).append(".webp").toString();
                android.content.Context context2 = context;
                // AUTOMATIC lets Glide choose the disk cache mode for the source. The listener
                // only toggles the spinner and the full-screen button; returning false leaves
                // Glide to set the image or the error drawable.
                Glide.with(context2).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(colorPlaceHolder).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable o2, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.spinnerLoadingPic.setVisibility(View.GONE);
                        binding.btnFullScreen.setVisibility(View.VISIBLE);
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(GlideException e3, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the result's pic becomes N and the full-screen button is not
                        // made visible.
                        resultIntent.putExtra("pic", "N");
                        binding.spinnerLoadingPic.setVisibility(View.GONE);
                        return false;
                    }
                }).error(placeholderI).into(binding.profilePic);
            }
        }
    }

    /**
     * previous true steps back and false steps forward; stepping past either end closes the
     * viewer. Example with 3 stories: forward from index 2 fails because 3 is not below 3, so
     * stopStory runs; back from 0 gives -1 and closes; forward from -1 opens index 0.
     */
    public final void loadStoryImage(boolean previous) {
        if (stories.size() > 0) {
            if (previous) {
                int i = selectedStory - 1;
                if (i > -1) {
                    selectedStory = i;
                    // The first argument is the new index and the second the story count.
                    showStory(i, stories.size());
                } else {
                    stopStory();
                }
            } else {
                if (selectedStory + 1 < stories.size()) {
                    showStory(++selectedStory, stories.size());
                } else {
                    stopStory();
                }
            }
        }
    }

    /**
     * The image shown is stories[selectedStory]. Parameter intervalMs receives the index and
     * currentStory the story count from loadStoryImage, and both only shape the timer below.
     */
    public final void showStory(final int intervalMs, final int currentStory) {
        final MessageEntry entry = (MessageEntry) stories.get(selectedStory);
        String url = new StringBuilder().append(getString(R.string.ovh_server_stories)).append(entry.id).append(".webp").toString();
        binding.storyRetry.setVisibility(View.GONE);
        binding.storyLoading.setVisibility(View.VISIBLE);
        binding.storyProgress.setVisibility(View.VISIBLE);
        // date is in seconds; multiplying by 1000 gives milliseconds, which formatTimeLeft takes
        // along with the clock's current time.
        long timesamp = entry.date * 1000L;
        binding.storyTimeLeft.setText(SessionStore.formatTimeLeft(timesamp, context, clock.getCurrentTimeMs()));
        binding.storyTimeLeft.setVisibility(View.VISIBLE);
        binding.storyThumb.setVisibility(View.VISIBLE);
        // Report and reply are hidden when the viewer owns the profile.
        if (profileId.equals(myId)) {
            binding.reportStory.setVisibility(View.GONE);
            binding.replyStory.setVisibility(View.GONE);
        } else {
            binding.reportStory.setVisibility(View.VISIBLE);
            binding.replyStory.setVisibility(View.VISIBLE);
        }
        if (entry.camera) {
            binding.mediaOriginStory.setText(getString(R.string.origin_camera));
        } else {
            binding.mediaOriginStory.setText(getString(R.string.origin_gallery));
        }
        if (entry.verified) {
            binding.verifiedBadge2.setVisibility(View.VISIBLE);
        } else {
            binding.verifiedBadge2.setVisibility(View.GONE);
        }
        int s;
        // Any earlier song is stopped before the new entry is checked for one.
        stopAudio();
        // A song adds 5000 ms to the story duration and queues a task for this entry on the shared
        // executor; without a song the extra time is 0.
        if (!entry.songUrl.isEmpty()) {
            s = 5000;
            binding.songStory.setVisibility(View.VISIBLE);
            binding.trackTitle.setText(entry.songTitle);
            binding.trackArtist.setText(entry.songArtist);
            android.content.Context s2 = context;
            Glide.with(s2).load(entry.songCover).transform(new RoundedCorners(SessionStore.dpToPx(10))).into(binding.albumCover);
            Runnable runnable = new MiscTaskRunnable(3, this, entry);
            executor.execute(runnable);
        } else {
            s = 0;
            binding.songStory.setVisibility(View.GONE);
        }
        // The keyboard and the reply field's focus are cleared, and the previous image is removed
        // from the view before the new load starts.
        hideKeyboard(this);
        binding.chatEditTextStory.clearFocus();
        Context c2 = context;
        Glide.with(c2).clear(binding.fullScreenPhoto);
        // Copied to a final local so the listener can read it.
        final int milliSeconds = s;
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable o2, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                binding.storyLoading.setVisibility(View.GONE);
                boolean blockedUserFound = false;
                // Seen recording and the view report happen only when the record list exists and
                // has no record for this id, so a story already recorded is not reported again.
                if (blockedUsers != null) {
                    for (int a = 0; a < blockedUsers.size(); a++) {
                        if (blockedUsers.get(a).id.equals(entry.id)) {
                            blockedUserFound = true;
                            break;
                        }
                    }
                    if (!blockedUserFound) {
                        storyPlaceholder(FullProfileActivity.this,entry.id);
                        String link = getString(R.string.site_domain) + "/chats/vh";
                        FormBody.Builder bodyBuilder = new FormBody.Builder();
                        bodyBuilder.add("i", myId);
                        bodyBuilder.add("k", pass);
                        bodyBuilder.add("sid", entry.id);
                        Request request = new Request.Builder().url(link).method("POST", bodyBuilder.build()).build();
                        // POST to /chats/vh with i, k and the story id as sid; the response is
                        // ignored.
                        httpClient.newCall(request).enqueue(new NoOpCallback());
                    }
                }
                // tick interval and starting offset are scaled to the number of stories
                int seconds = intervalMs;
                // Integer math: index 2 of 4 stories gives a 250 ms tick and a 500 ms offset,
                // index 0 gives offset 0, and 3 stories give a 333 ms tick.
                int numbers = currentStory;
                int intervalInSeconds = 1000 / numbers;
                final long intervalms = intervalInSeconds;
                long offsetMs = seconds * 1000L / numbers;
                // The old timer is cancelled so only one timer advances the viewer.
                if (storySwipeTimer != null) {
                    storySwipeTimer.cancel();
                }
                // The total time is 5000 ms, or 10000 ms with a song. The timer starts only when
                // the image is ready, so a failed load does not start it.
                storySwipeTimer = new StoryCountDownTimer(FullProfileActivity.this, milliSeconds + 5000, intervalms, offsetMs);
                storySwipeTimer.start();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e2, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Only the retry button is shown; no timer is started for this story.
                binding.storyLoading.setVisibility(View.GONE);
                binding.storyRetry.setVisibility(View.VISIBLE);
                return false;
            }
        }).into(binding.fullScreenPhoto);
    }

    /**
     * Closes the viewer: the timer is cancelled and cleared, the song and image are released, and
     * selectedStory goes back to -1, which lets onBackPressed finish the screen again unless busy
     * is set.
     */
    public final void stopStory() {
        if (storySwipeTimer != null) {
            storySwipeTimer.cancel();
            storySwipeTimer = null;
        }
        stopAudio();
        Glide.with(context).clear(binding.fullScreenPhoto);
        hideKeyboard(this);
        binding.storiesContainer.setVisibility(View.GONE);
        selectedStory = -1;
    }

    public final void stopAudio() {
        // playingUrl is cleared first, so the state reads as no song even if the player calls
        // below throw.
        if (!playingUrl.isEmpty()) {
            playingUrl = "";
            try {
                // stop is called only while playing; reset and release then free the player, and
                // the field is nulled so later calls do not touch the released player.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } catch (IllegalStateException x) {
                // An IllegalStateException from any player call is reported to Crashlytics, and
                // the player is still released and nulled.
                FirebaseCrashlytics.getInstance().recordException(x);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }
    }
}
