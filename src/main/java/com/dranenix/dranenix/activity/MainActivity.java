package com.dranenix.dranenix.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.applovin.exoplayer2.a.o0_2;
import com.applovin.exoplayer2.a.p0_2;
import com.applovin.exoplayer2.a.q0_2;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.others.CircleImageView;
import com.dranenix.dranenix.others.CustomViewPager;
import com.dranenix.dranenix.others.RichEditText;
import com.dranenix.dranenix.others.TypingDots;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lyft.kronos.KronosClock;
import com.nispok.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.adapter.ChatAdapter;
import app.adapter.ChatFilterView;
import app.adapter.GifAdapter;
import app.adapter.RecentUsersAdapter;
import app.adapter.StoryAdapter;
import app.async.TaskRunner;
import app.callbacks.AdapterUpdateTask;
import app.callbacks.AudioRunnable;
import app.callbacks.BackgroundTask;
import app.callbacks.ChatListUpdateRunnable;
import app.callbacks.ChatMessageTransaction;
import app.callbacks.ChatReactionSuccessCallback;
import app.callbacks.ChatSendCallback;
import app.callbacks.ChatSendTask;
import app.callbacks.ConfirmClickListener;
import app.callbacks.ConfirmDialogClickListener;
import app.callbacks.DelayedUiTask;
import app.callbacks.DispatchRunnable2;
import app.callbacks.InAppReviewClickListener;
import app.callbacks.JoinRoomOnSuccess;
import app.callbacks.LifecycleTask;
import app.callbacks.LoadingStateUpdater;
import app.callbacks.MainActivityActionTask;
import app.callbacks.MainActivityRunnable2;
import app.callbacks.MainActivityTask;
import app.callbacks.MainActivityTask2;
import app.callbacks.MainBackgroundRunnable;
import app.callbacks.MainCompletionListener;
import app.callbacks.MainDelayedTask;
import app.callbacks.MainMediaPreparedListener;
import app.callbacks.MainRealmCallback;
import app.callbacks.MainReportClickListener;
import app.callbacks.MainSetupRunnable;
import app.callbacks.MainStartupTask;
import app.callbacks.MessageSyncCallback;
import app.callbacks.MessageSyncTransaction;
import app.callbacks.MultiCallback;
import app.callbacks.ParseResultRunnable;
import app.callbacks.PhotoPostTransaction;
import app.callbacks.PhotoUploadSuccess;
import app.callbacks.PlayTrackRunnable;
import app.callbacks.ProfileSaveTransaction;
import app.callbacks.ProfileWaitTask;
import app.callbacks.ProgressCountdownTimer;
import app.callbacks.ReactionSaveTransaction2;
import app.callbacks.RealmSuccessCallback2;
import app.callbacks.SaveMatchCallback;
import app.callbacks.ThemeApplyCallback;
import app.callbacks.RealmCommitTask;
import app.callbacks.RewardedVideoListener;
import app.callbacks.SaveChatMessageTransaction;
import app.callbacks.SaveChatTransaction;
import app.callbacks.SendReplyRunnable;
import app.callbacks.StickerInsertTransaction;
import app.callbacks.StickerSendSuccessListener;
import app.callbacks.TimestampComparator;
import app.callbacks.UiUpdateTask;
import app.callbacks.UploadMessageTask;
import app.callbacks.VideoErrorRunnable;
import app.callbacks.VideoPreparer;
import app.callbacks.VideoRealmTransaction;
import app.callbacks.VideoUploadTask;
import app.callbacks.ViewTouchHandler;
import app.compat.UiTaskRunnable;
import app.model.ReactionEntry;
import app.session.UserDataStore;
import app.tasks.MiscTaskRunnable;
import app.tasks.ViewUpdateRunnable;
import app.ui.binding.ChatBinding;
import app.ui.binding.MainFeedBinding;
import app.ui.binding.SearchBarBinding;
import app.util.SessionStore;
import eventstore.ContextUpdateCallback;
import db.BlockEntry;
import db.BlockedUser;
import db.ChatConversation;
import db.ChatItem;
import db.ChatMessage;
import db.ChatRoom;
import db.ContainsEntry;
import db.MessageEntry;
import db.ProgressData;
import db.RecentItem;
import db.SentMessage;
import db.UserProfile;
import db.VideoEntry;
import eb.ChatRecord;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import model.MessageRecord;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The launcher and main screen. At start it checks the stored session (MainStartupTask: logged out
 * → WelcomeSignUpActivity, banned → BannedActivity); then it shows the users to discover with the
 * stories strip (page 1), the chat list and the open conversation (page 0), the media and story
 * viewer, the user search, favourites, block and report, ads and the voice notes. Background work
 * runs on {@link #backgroundExecutor}; the callback classes of app.callbacks read and write the
 * public fields below.
 */
public class MainActivity extends AppCompatActivity implements GifAdapter.GifClickListener, ChatAdapter.ChatClickListener,
        RecentUsersAdapter.RecentItemListener, StoryAdapter.StoryClickListener, ChatFilterView.ChatFilterListener {

    public static final TimestampComparator CHAT_COMPARATOR = new TimestampComparator();

    // start / session
    public Context context;
    public UserDataStore preferences;
    public Realm realm;
    public RealmConfiguration realmConfiguration;
    public volatile boolean hasProfile;
    public volatile boolean isDestroyCalled;
    public volatile boolean startupFinished;
    public KronosClock clock;
    public OkHttpClient httpClient;
    public Gson jsonMapper = new Gson();
    public ExecutorService backgroundExecutor;
    public Handler mainHandler;
    public String userId = "";
    public String authToken = "";
    public String userGender = "H";
    public String filterMode = "A";
    public int ageMax;
    public int ageMin;
    public String sessionId = "";
    public String displayName = "";
    public String language = "en";
    public String partnerId = "";
    public String folderName = "";
    public String deviceBrand = "";
    public String deviceModel = "";
    public boolean darkTheme;
    public Typeface typeface;
    public RequestManager imageLoader;
    public LinearLayoutManager gridLayoutManager;
    public LinearLayoutManager layoutManager;
    public LinearLayoutManager horizontalLayoutManager;
    public SpeedyLinearLayoutManager speedyLayoutManager;
    public SpeedyLinearLayoutManager secondSpeedyLayoutManager;
    public ActivityManager activityManager;
    public NotificationManager notificationManager;
    public SensorManager sensorManager;
    public AudioManager audioManager;
    public Sensor sensor;
    public Sensor accelerometer;
    public SensorEventListener sensorListener;
    public PowerManager.WakeLock wakeLock;
    public int proximityWakeLockLevel;
    public SoundPool soundPool;
    public int messageSoundId;
    public int sentSoundId;
    public BroadcastReceiver syncReceiver;
    public BroadcastReceiver presenceReceiver;
    public View.OnTouchListener chatTouchHandler;
    public ScreenshotWatcher screenshotWatcher;
    public Drawable silhouetteManMiniDrawable, silhouetteWomanMiniDrawable;
    public Drawable chatSentMessageDrawable, chatMessageDrawable, chatSentMessageSeenDrawable;
    public Drawable snapshotInfiniteDrawable, snapshot10sDrawable, snapshot5sDrawable, snapshot2sDrawable;
    public Drawable chatSentMediaDrawable, chatSentMediaSeenDrawable, chatMediaSeenDrawable, chatMessageSeenDrawable;
    public Drawable chatScreenshotMessageDrawable, chatScreenshotMeDrawable, chatUndeliveredDrawable, chatScreenshotMediaDrawable;
    public Drawable chatSentAudioDrawable, chatSentAudioPlayedDrawable, chatAudioDrawable, chatAudioPlayedDrawable;
    public Drawable chatVideoSentDrawable, chatVideoSentSeenDrawable, chatVideoDrawable, chatVideoSeenDrawable;
    public Drawable favoriteDrawable, onlineCircleDrawable, idleCircleDrawable;
    public Drawable reactionThumbsUpDrawable, reactionThumbsDownDrawable, reactionLoveDrawable, reactionEnjoyDrawable;
    public Drawable reactionSurpriseDrawable, reactionSadDrawable, reactionAngryDrawable, reactionNeutralDrawable;
    public Drawable shortcutIcon1, shortcutIcon2, shortcutIcon3, shortcutIcon4, shortcutIcon5, shortcutIcon6, shortcutIcon7, shortcutIcon8;
    public Drawable shortcutBackground;
    public int manColor;
    public int womanColor;

    // users list and stories strip
    public RecentUsersAdapter chatAdapter;
    public List<UserProfile> pendingMessages;
    public JSONArray usersJson;
    public List<ChatRoom> cards;
    public StoryAdapter cardAdapter;
    public List<BlockedUser> blockedUsers2 = new ArrayList<>();
    public boolean refreshed;
    public long lastRefresh;
    public long lastPollTime;
    public boolean hasSettings;
    public boolean hasConnection;
    public boolean newStory;
    public String pendingUserId, pendingAlias, pendingPic, pendingGender;
    public boolean firstLoad;
    public int retryCount3;

    // chat list
    public ChatAdapter chatAdapter2;
    public List<ChatItem> chatIds;
    public Collection<String> pinnedChatIds;
    public boolean scrollAnimating;
    public boolean updatingChats;
    public boolean filterUnread;
    public int chatMode;

    // conversation
    public String chatUserId = "";
    public String chatAlias = "";
    public String chatColor = "N";
    public String chatGender = "H";
    public String chatTag = "null";
    /** The member FullProfileActivity was opened for: its result acts on them. */
    public String profileUserId = "", profileAlias = "", profileColor = "N", profileGender = "H";
    public ArrayList<ChatMessage> messages;
    public ChatFilterView messageAdapter;
    public String lastUserId = "";
    public int scrollState;
    public boolean loadingMessages;
    /** A sync asked for while one runs: 0 none, 1 a change, 2 a reload (updateChat runs it next). */
    public int queuedSync;
    public boolean blocked;
    public boolean isBusy2;
    public List<ReactionEntry> watchingUsers;
    public List<SentMessage> sentMessages;
    public AtomicBoolean isBusy;
    public String pendingTarget = "";
    public int lastTextLength;
    public boolean sendButtonVisible;
    public boolean uploading;

    // media
    public ChatMessage currentCard;
    public CountDownTimer progressTimer;
    public List<VideoEntry> messageList;
    public boolean isImageLoading;
    public List<String> blockedUsers;
    public GifAdapter userAdapter;
    public boolean shouldSavePicture;

    // voice notes
    public MediaRecorder audioRecorder;
    public Uri audioUri;
    public ParcelFileDescriptor audioDescriptor;
    public long recordingStartTime;
    public boolean savedToMediaStore;
    public FileNameGenerator fileNameGenerator;
    public volatile boolean isRecording;
    public MediaPlayer mediaPlayer;
    public String deviceId = "";
    public int lastState = -1;
    public String pendingSource = "";
    public boolean isPlaybackPending;

    // stories viewer
    public MessageEntry currentItem;
    public ChatBinding chatBinding;

    // search
    public SearchBarBinding replyView;
    public boolean hasPendingText;
    public boolean bannerShown;

    // favourites / block / report
    public List<ChatItem> chatItems;
    public List<BlockEntry> blockEntries;
    public boolean chatStarred;
    public List<ContainsEntry> blockedList;
    public boolean storedFlag;
    public AlertDialog alertDialog;
    public boolean isCancelled;

    // ads
    public boolean adsDisabled;
    public boolean adShown;
    public boolean adsLoaded;
    public boolean adLoading;
    public String pendingText = "";

    // review
    public boolean hasRated;
    public boolean limitReached;

    // push token
    public boolean tokenPending;
    public boolean pendingScreenshot;

    // logout / ban
    public boolean pollEnabled = true;

    // timers
    public Timer retryTimer;
    public Timer refreshTimer;
    public Timer refreshTimer2;

    // views
    public MainFeedBinding binding;

    // kept by MainActivity itself
    public List<RecentItem> drafts;
    public ChatMessage quotedMessage;
    public RealmResults<MessageRecord> chatRecords;
    public String recordsSignature = "";
    public int storyRoomIndex;
    public int storyEntryIndex;
    public long lastScreenshot;
    public final UiTicker uiTicker = new UiTicker();

    // ---------------------------------------------------------------- lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        backgroundExecutor = Executors.newSingleThreadExecutor();
        isBusy = new AtomicBoolean(false);
        messages = new ArrayList<>();
        cards = new ArrayList<>();
        chatItems = new CopyOnWriteArrayList<>(); // read by the chat list's reload off the UI thread
        blockEntries = new ArrayList<>();
        blockedList = new ArrayList<>();
        chatIds = new CopyOnWriteArrayList<>(); // read by the chat list's reload off the UI thread
        pinnedChatIds = new ArrayList<>();
        watchingUsers = new CopyOnWriteArrayList<>(); // read by the chat list's reload off the UI thread
        sentMessages = new ArrayList<>();
        messageList = new ArrayList<>();
        blockedUsers = new ArrayList<>();
        pendingMessages = new ArrayList<>();
        drafts = new ArrayList<>();
        fileNameGenerator = new FileNameGenerator();
        deviceBrand = Build.BRAND;
        deviceModel = Build.MODEL;
        folderName = getString(R.string.appName);

        View root = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        binding = bindMainFeed(root);
        setContentView(binding.rootLayout);
        messageAdapter = new ChatFilterView(this, binding.messageList);
        messageAdapter.listener = this;
        binding.messageList.setLayoutManager(new LinearLayoutManager(this));
        binding.messageList.setAdapter(messageAdapter);

        syncReceiver = new SyncReceiver();
        presenceReceiver = new PresenceReceiver();
        chatTouchHandler = new ChatTouchHandler();
        screenshotWatcher = new ScreenshotWatcher(mainHandler);
        try {
            getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenshotWatcher);
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        backgroundExecutor.execute(new MainStartupTask(this, 0));
        // Runs after the startup task on the single worker: the premium flag decides the ads.
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (preferences == null) return;
                CountDownLatch latch = new CountDownLatch(1);
                preferences.getBool(UserDataStore.premium, new PremiumReader(latch));
                try {
                    latch.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                if (!adsDisabled) runOnUiThread(new AudioRunnable(MainActivity.this, 0));
                // MainActivityRunnable2(1) has set the search bar's inflate listener by now.
                if (startupFinished) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (replyView == null && binding.searchStub.getParent() != null) binding.searchStub.inflate();
                    }
                });
            }
        });
    }

    /** Looks the main layout's views up and builds the binding (throws on a missing view). */
    private static MainFeedBinding bindMainFeed(View root) {
        return new MainFeedBinding((FrameLayout) root,
                (BannerView) find(root, R.id.adContainer), (TextView) find(root, R.id.titleText), (TextView) find(root, R.id.statusText),
                (ImageButton) find(root, R.id.sendButton), (ImageButton) find(root, R.id.mediaButton), (ImageButton) find(root, R.id.refreshButton),
                (ImageButton) find(root, R.id.primaryActionButton), (ImageButton) find(root, R.id.multiActionButton),
                (ProgressBar) find(root, R.id.loadingView), (ImageButton) find(root, R.id.mainMenuButton), (ImageButton) find(root, R.id.menuIcon),
                (ImageButton) find(root, R.id.navButton), (ImageButton) find(root, R.id.actionButton), (ImageButton) find(root, R.id.pagerButton),
                (ImageButton) find(root, R.id.optionsButton), (ImageButton) find(root, R.id.shareButton), (ImageButton) find(root, R.id.routeButton),
                (RichEditText) find(root, R.id.messageInput), (LinearLayout) find(root, R.id.chatLayout), (LinearLayout) find(root, R.id.listLayout),
                (Button) find(root, R.id.menuText), (Button) find(root, R.id.takePictureButton), (LinearLayout) find(root, R.id.headerBar),
                (ToggleButton) find(root, R.id.animatedToggle), (FrameLayout) find(root, R.id.conversationsPage),
                (ProgressBar) find(root, R.id.recentUsersProgress), (ProgressBar) find(root, R.id.gifProgress), (TextView) find(root, R.id.subtitleText),
                (Button) find(root, R.id.pagerTitleButton), (Button) find(root, R.id.infoLabel), (FrameLayout) find(root, R.id.mainPage),
                (FrameLayout) find(root, R.id.contentFrame), (CircleImageView) find(root, R.id.avatarImage), (ImageView) find(root, R.id.newChatsIndicator),
                (TextView) find(root, R.id.headerText), (TextView) find(root, R.id.sectionTitle), (LinearLayout) find(root, R.id.gifPanel),
                (FrameLayout) find(root, R.id.loadingOverlay), (RecyclerView) find(root, R.id.chatsRecycler), (RecyclerView) find(root, R.id.messageList),
                (RecyclerView) find(root, R.id.usersRecycler), (RecyclerView) find(root, R.id.storiesRecycler), (RecyclerView) find(root, R.id.userList),
                (Button) find(root, R.id.appKeyLabel), (HorizontalScrollView) find(root, R.id.scrollContainer), (EditText) find(root, R.id.searchInput),
                (Button) find(root, R.id.detailLabel), (ProgressBar) find(root, R.id.pollIndicator), (LinearLayout) find(root, R.id.stickerPanel),
                (ShimmerFrameLayout) find(root, R.id.shimmerTop), (ShimmerFrameLayout) find(root, R.id.shimmerBottom), (ShimmerFrameLayout) find(root, R.id.shimmerExtra),
                (ImageButton) find(root, R.id.shortcutButton1), (ImageButton) find(root, R.id.shortcutButton2), (ImageButton) find(root, R.id.shortcutButton3),
                (ImageButton) find(root, R.id.shortcutButton4), (ImageButton) find(root, R.id.shortcutButton5), (ImageButton) find(root, R.id.shortcutButton6),
                (ImageButton) find(root, R.id.shortcutButton7), (ImageButton) find(root, R.id.shortcutButton8),
                (TextView) find(root, R.id.descriptionText), (CircleImageView) find(root, R.id.menuItemButton), (TextView) find(root, R.id.footerText),
                (ViewStub) find(root, R.id.searchStub), (ViewStub) find(root, R.id.storyStub), (SwipeRefreshLayout) find(root, R.id.swipeRefresh),
                (TextView) find(root, R.id.audioStatusText), (TextView) find(root, R.id.toolbarTitle), (TextView) find(root, R.id.optionLabel1),
                (TextView) find(root, R.id.optionLabel2), (TextView) find(root, R.id.optionLabel3), (TextView) find(root, R.id.optionLabel4),
                (LinearLayout) find(root, R.id.emptyView), (TextView) find(root, R.id.optionLabel5), (LinearLayout) find(root, R.id.quoteBar),
                (FrameLayout) find(root, R.id.chatTouchArea), (TypingDots) find(root, R.id.typingDots), (CustomViewPager) find(root, R.id.viewPager));
    }

    private static View find(View root, int id) {
        View v = ViewBindings.findChildViewById(root, id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (startupFinished) runOnUiThread(new LifecycleTask(this, 0));
    }

    @Override
    protected void onPause() {
        super.onPause();
        new MainActivityActionTask(this, 0).run();
    }

    @Override
    protected void onDestroy() {
        isDestroyCalled = true;
        try {
            getContentResolver().unregisterContentObserver(screenshotWatcher);
        } catch (RuntimeException ignored) {
        }
        new LifecycleTask(this, 1).run();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2009) {
            if (resultCode == 999) {
                backgroundExecutor.execute(new MainActivityTask(this, 0));
            } else if (resultCode == 600 && data != null) {
                backgroundExecutor.execute(new MainActivityTask2(this, 600, data, 0));
            }
        } else if (requestCode == 2109 && data != null) {
            onProfileResult(data);
        } else if (requestCode == 1999 && resultCode == RESULT_OK && data != null) {
            onCameraResult(data);
        }
    }

    /** Result of FullProfileActivity: reaction, message, story reply, new colour, seen stories. */
    private void onProfileResult(Intent data) {
        String id = data.getStringExtra("id");
        if (id == null) id = profileUserId;
        String alias = nonNull(data.getStringExtra("alias"), profileAlias);
        String pic = nonNull(data.getStringExtra("pic"), profileColor);
        String gender = nonNull(data.getStringExtra("gender"), profileGender);
        int react = data.getIntExtra("react", 0);
        if (react >= 1 && react <= 6) {
            backgroundExecutor.execute(new ChatSendTask(this, id, alias, pic, gender, react));
        }
        if (data.getIntExtra("send_message", 0) == 1) {
            chatMode = 4;
            backgroundExecutor.execute(new ProfileWaitTask(this, id, alias, pic, gender));
        }
        String storyId = data.getStringExtra("story_reply_sid");
        String storyMsg = data.getStringExtra("story_reply_msg");
        if (storyId != null && storyMsg != null) {
            // SendReplyRunnable sends only in chatMode 2 or 4; from the lists the reply goes out as from the story viewer.
            int mode = chatMode;
            if (mode != 2) chatMode = 4;
            new SendReplyRunnable(this, storyId, storyMsg, id, alias, pic, gender, id, alias, pic, gender, 1).run();
            chatMode = mode;
        }
        if (data.hasExtra("pic") && id.equals(chatUserId)) chatColor = pic;
        ArrayList<String> seen = data.getStringArrayListExtra("seen_stories");
        if (seen != null) {
            for (String s : seen) {
                BlockedUser b = new BlockedUser();
                b.id = s;
                b.time = clock == null ? System.currentTimeMillis() : clock.getCurrentTimeMs();
                blockedUsers2.add(b);
            }
            refreshRoomStates();
        }
    }

    /** Result of TakePicActivity2: a photo or video to send in the open chat. */
    private void onCameraResult(Intent data) {
        String send = data.getStringExtra("send");
        String thumb = data.getStringExtra("thumb");
        if (send == null || chatUserId.isEmpty()) return;
        String colour = nonNull(data.getStringExtra("dominant"), "#000000");
        String countdown = String.valueOf(data.getIntExtra("countdown", 0) + (data.getBooleanExtra("c", false) ? 4 : 0));
        if (data.getBooleanExtra("video", false)) {
            sendVideo(chatUserId, chatAlias, chatColor, chatGender, send, nonNull(thumb, send), colour, countdown);
        } else {
            backgroundExecutor.execute(new DelayedUiTask(this, chatUserId, chatAlias, chatColor, chatGender, Uri.parse(send),
                    Uri.parse(nonNull(thumb, send)), colour, countdown));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                runOnUiThread(new MainStartupTask(this, 1));
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (chatMode == 4) {
            closeViewer();
        } else if (chatMode == 3) {
            restoreChatView();
        } else if (chatMode == 2) {
            closeChat();
        } else if (binding.viewPager.getCurrentItem() == 0) {
            binding.viewPager.setCurrentItem(1, true);
        } else if (limitReached && !isFinishing()) {
            // Launched twice or more and never asked: the review prompt before leaving, once.
            limitReached = false;
            if (preferences != null) preferences.setBool(UserDataStore.review, true);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.reviewApp));
            builder.setPositiveButton(getString(R.string.yes), new InAppReviewClickListener(this));
            builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    runOnUiThread(new MainActivityRunnable2(MainActivity.this, 0));
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        } else {
            runOnUiThread(new MainActivityRunnable2(this, 0));
        }
    }

    private static String nonNull(String s, String def) {
        return s == null ? def : s;
    }

    // ---------------------------------------------------------------- start / session

    public void cancelNotifications(boolean all) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager == null) return;
        if (all) {
            notificationManager.cancelAll();
        } else {
            // Keys 0-4 and 8, 11, 12 are the chat notifications (ProcessNotificationAsync).
            for (int id : new int[]{0, 1, 2, 3, 4, 8, 11, 12}) notificationManager.cancel(id);
        }
    }

    public void checkConnection() {
        if (!isOnline()) {
            showNoConnection();
        } else if (tokenPending && preferences != null) {
            tokenPending = false;
            new MainActivityActionTask(this, 3).run();
        }
    }

    public boolean checkStoragePermission(boolean request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return true;
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                if (request) ActivityCompat.requestPermissions(this, perms, 7);
                return false;
            }
        }
        return true;
    }

    public void showMessage(String message) {
        if (isFinishing()) return;
        Snackbar.with(context).text(message).textColor(Color.WHITE).color(Color.parseColor("#1d1d1d"))
                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT).show(this);
    }

    public boolean isOnline() {
        return SessionStore.getNetworkState(context).status == 1;
    }

    public void showNoConnection() {
        showMessage(getString(R.string.noInternetConnection));
    }

    public void hideLoading() {
        if (replyView == null) return;
        replyView.searching.setVisibility(View.GONE);
        replyView.btnSearch.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm != null) imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : binding.rootLayout.getWindowToken(), 0);
    }

    /** Reloads the users list (the action button after a block). */
    public void refreshFeed() {
        if (chatMode == 2) closeChat();
        fetchUsers(false);
    }

    /** Redraws the open chat. */
    public void refreshState() {
        if (chatMode == 2) updateChat(false);
    }

    /** Redraws the lists. */
    public void refreshUi() {
        if (chatAdapter2 != null) chatAdapter2.notifyDataSetChanged();
        if (chatAdapter != null) chatAdapter.notifyDataSetChanged();
        if (cardAdapter != null) cardAdapter.notifyDataSetChanged();
    }

    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            return !a.isFinishing() && !a.isDestroyed();
        }
        return context != null;
    }

    /** Appodeal: banner, rewarded video and interstitial, unless the user is premium. */
    public static void initAdsInBackground(MainActivity activity) {
        if (activity.adsDisabled || activity.isFinishing()) return;
        Appodeal.setBannerViewId(R.id.adContainer);
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoListener(activity));
        Appodeal.initialize(activity, activity.appKey, Appodeal.BANNER_VIEW | Appodeal.REWARDED_VIDEO | Appodeal.INTERSTITIAL);
        activity.adsLoaded = Appodeal.show(activity, Appodeal.BANNER_VIEW);
        activity.bannerShown = activity.adsLoaded;
    }

    /** Stores the remaining view time of a view-once message. */
    public static void updateTimedEntry(MainActivity activity, String messageId, int value) {
        boolean found = false;
        for (VideoEntry e : activity.messageList) {
            if (e.userId != null && e.userId.equals(messageId)) {
                e.remaining = value;
                found = true;
            }
        }
        if (!found) {
            VideoEntry e = new VideoEntry();
            e.userId = messageId;
            e.remaining = value;
            activity.messageList.add(e);
        }
        if (activity.preferences != null) {
            activity.preferences.setString(UserDataStore.countDown, activity.jsonMapper.toJson(activity.messageList, UserDataStore.videoListType));
        }
    }

    /** Keeps the unsent draft of a chat ("" clears it). */
    public static void upsertStringEntry(MainActivity activity, String chatUserId, String draft) {
        if (chatUserId == null || chatUserId.isEmpty()) return;
        RecentItem entry = null;
        for (RecentItem r : activity.drafts) {
            if (chatUserId.equals(r.key)) entry = r;
        }
        if (draft.isEmpty()) {
            if (entry != null) activity.drafts.remove(entry);
        } else if (entry == null) {
            entry = new RecentItem();
            entry.key = chatUserId;
            entry.value = draft;
            activity.drafts.add(entry);
        } else {
            entry.value = draft;
        }
    }

    private String draftOf(String chatUserId) {
        for (RecentItem r : drafts) {
            if (chatUserId.equals(r.key)) return r.value;
        }
        return "";
    }

    // ---------------------------------------------------------------- users list and stories

    /** Loads the users to discover and the stories (POST /usuario/u); reply in ResultsCallback. */
    public void fetchUsers(boolean withExtras) {
        if (httpClient == null || userId.isEmpty()) return;
        if (!isOnline()) {
            binding.swipeRefresh.setRefreshing(false);
            showNoConnection();
            return;
        }
        binding.refreshButton.setClickable(false);
        if (pendingMessages.isEmpty()) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.shimmerTop.setVisibility(View.VISIBLE);
            binding.shimmerBottom.setVisibility(View.VISIBLE);
            binding.shimmerTop.startShimmer();
            binding.shimmerBottom.startShimmer();
        }
        binding.usersRecycler.suppressLayout(true);
        FormBody body = new FormBody.Builder().add("i", userId).add("k", authToken).add("g", filterMode)
                .add("a1", String.valueOf(ageMin)).add("a2", String.valueOf(ageMax)).add("l", language).build();
        Request request = new Request.Builder().url(getString(R.string.site_domain) + "/usuario/u").post(body).build();
        lastRefresh = now();
        httpClient.newCall(request).enqueue(new ResultsCallback(true, withExtras));
    }

    /** Starts the 3 s refresh timer if it is not running. */
    public void scheduleRefresh() {
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            try {
                refreshTimer.schedule(new RefreshTask(), 3000, 3000);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /** A failed list load: the views are already reset; show the shimmers as gone and tell the user. */
    public void onLoadingFinished() {
        binding.shimmerTop.setVisibility(View.GONE);
        binding.shimmerBottom.setVisibility(View.GONE);
        binding.recentUsersProgress.setVisibility(View.GONE);
        binding.loadingOverlay.setVisibility(View.GONE);
    }

    /** Opens the chat named by a notification once the realm is ready. */
    public void loadProfile(String id, String alias, String pic, String gender) {
        chatMode = 4;
        backgroundExecutor.execute(new ProfileWaitTask(this, id, alias, pic, gender));
    }

    /** Recomputes the seen marks of the stories from blockedUsers2. */
    public void refreshRoomStates() {
        for (ChatRoom room : cards) {
            boolean all = true;
            for (MessageEntry e : room.messages) {
                for (BlockedUser b : blockedUsers2) {
                    if (b.id != null && b.id.equals(e.id)) e.seen = true;
                }
                if (!e.seen) all = false;
            }
            room.allSeen = all;
        }
        if (cardAdapter != null) cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFavoriteToggle(View view, UserProfile user, boolean avatarTap) {
        if (avatarTap) {
            backgroundExecutor.execute(new DispatchRunnable2(1, this, user));
        } else {
            chatTag = user.tags == null || user.tags.isEmpty() ? "null" : user.tags;
            backgroundExecutor.execute(new MainSetupRunnable(this, user, false));
            binding.viewPager.setCurrentItem(0, false);
            showIndividualChat(user.id, user.alias, user.photoColor, user.gender);
            binding.animatedToggle.setChecked(isFavorite(user.id));
            showTags(chatTag);
        }
    }

    @Override
    public void onItemLongPress(View view, UserProfile user) {
        openFullProfile(user.id, user.alias, user.photoColor, user.gender);
    }

    @Override
    public void onStoryClick(View view, ChatRoom room, int position) {
        int first = 0;
        for (int i = 0; i < room.messages.size(); i++) {
            if (!room.messages.get(i).seen) {
                first = i;
                break;
            }
        }
        showStories(first, room.messages.size(), position, 0);
    }

    // ---------------------------------------------------------------- chat list

    /** Rebuilds the chat list from the stored chats; runs inside a Realm write. */
    public void refreshChats(Realm realm) {
        RealmResults<ChatRecord> records = realm.where(ChatRecord.class).findAll();
        ArrayList<ChatItem> all = new ArrayList<>();
        int unread = 0;
        long nowMs = now();
        for (ChatRecord r : records) {
            if (r.getStatus() == 60 && r.getUserId() == null) continue;
            if (r.getUnreadCount() > 0) unread++;
            if (filterUnread && r.getUnreadCount() <= 0) continue;
            ChatItem item = new ChatItem();
            item.userId = r.getUserId();
            item.alias = r.getMatchId() == null ? "" : r.getMatchId();
            item.type = r.getStatus();
            item.lastMessage = r.getText();
            item.picColor = r.getPhoto() == null ? "N" : r.getPhoto();
            item.gender = r.getGender() == null ? "" : r.getGender();
            item.timestamp = r.getTimestamp();
            item.timeOffset = r.getNewMessages();
            item.unreadCount = r.getUnreadCount();
            item.timeAgo = SessionStore.formatTime((item.timestamp + item.timeOffset) * 1000L, context, nowMs);
            item.favorite = isFavorite(item.userId);
            for (ChatItem old : chatIds) {
                if (item.userId.equals(old.userId)) {
                    item.typing = old.typing;
                }
            }
            item.watching = isWatching(item.userId);
            all.add(item);
        }
        Collections.sort(all, CHAT_COMPARATOR);
        int allCount = records.size();
        ChatListUpdate update = diffChats(new ArrayList<>(chatIds), all);
        runOnUiThread(new ChatListUpdateRunnable(this, all, allCount, unread, update));
    }

    /** Compares the shown chat list with the new one (ChatListUpdate types, see the class). */
    private ChatListUpdate diffChats(List<ChatItem> old, List<ChatItem> now) {
        ChatListUpdate u = new ChatListUpdate();
        if (old.isEmpty() || Math.abs(old.size() - now.size()) > 1) {
            u.type = 2;
            return u;
        }
        if (old.size() == now.size()) {
            boolean sameOrder = true;
            for (int i = 0; i < now.size(); i++) {
                if (!now.get(i).userId.equals(old.get(i).userId)) sameOrder = false;
            }
            if (sameOrder) {
                for (int i = 0; i < now.size(); i++) {
                    ChatItem a = old.get(i), b = now.get(i);
                    String label = null;
                    if (a.type != b.type || !eq(a.lastMessage, b.lastMessage)) label = ChatAdapter.PAYLOAD_MESSAGE;
                    else if (a.unreadCount != b.unreadCount) label = ChatAdapter.PAYLOAD_UNREAD;
                    else if (!eq(a.picColor, b.picColor)) label = ChatAdapter.PAYLOAD_PIC;
                    else if (!eq(a.alias, b.alias)) label = ChatAdapter.PAYLOAD_ALIAS;
                    else if (!eq(a.timeAgo, b.timeAgo)) label = ChatAdapter.PAYLOAD_TIME;
                    else if (a.favorite != b.favorite) label = ChatAdapter.PAYLOAD_FAVORITE;
                    if (label != null) {
                        ChatSelection s = new ChatSelection();
                        s.index = i;
                        s.label = label;
                        u.changes.add(s);
                    }
                }
                u.type = u.changes.isEmpty() ? 6 : 5;
                return u;
            }
        }
        // A chat moved or arrived: its new position raises the "new chats" indicator.
        for (int i = 0; i < now.size(); i++) {
            if (i >= old.size() || !now.get(i).userId.equals(old.get(i).userId)) {
                ChatSelection s = new ChatSelection();
                s.index = i;
                s.label = ChatAdapter.PAYLOAD_MESSAGE;
                u.changes.add(s);
                break;
            }
        }
        // A new chat, or one that moved to the top (a new message), raises the indicator.
        boolean top = !u.changes.isEmpty() && u.changes.get(0).index == 0;
        u.type = now.size() > old.size() || top ? 1 : 3;
        return u;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Reloads the chat list from the realm. */
    public void loadChats(boolean fromTab) {
        if (realm == null || realm.isClosed()) return;
        // A tab switch suppressed the list's layout until its reload: this reload lays it out again.
        if (fromTab) binding.chatsRecycler.suppressLayout(false);
        updatingChats = true;
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                refreshChats(r);
            }
        });
    }

    /** The partner's account is gone: drop the chat from the list and close it if open. */
    public void removeConversation(final String partnerId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < chatIds.size(); i++) {
                    if (partnerId.equals(chatIds.get(i).userId)) {
                        chatIds.remove(i);
                        break;
                    }
                }
                if (chatAdapter2 != null) {
                    for (int i = 0; i < chatAdapter2.messages.size(); i++) {
                        if (partnerId.equals(chatAdapter2.messages.get(i).userId)) {
                            chatAdapter2.messages.remove(i);
                            chatAdapter2.notifyItemRemoved(i);
                            break;
                        }
                    }
                }
                if (chatMode == 2 && partnerId.equals(chatUserId)) closeChat();
            }
        });
    }

    /** Page 0 (conversations) became visible. */
    public void onConversationsShown() {
        binding.newChatsIndicator.setVisibility(View.GONE);
        scrollAnimating = false;
        cancelNotifications(false);
    }

    public boolean isOpenChat(String chatId) {
        return chatMode == 2 && chatUserId.equals(chatId);
    }

    @Override
    public void onItemTap(View v, ChatItem item) {
        db.ChatSelection payload = new db.ChatSelection();
        payload.userId = item.userId;
        payload.userName = item.alias;
        chatColor = item.picColor;
        chatGender = item.gender;
        new DispatchRunnable2(0, this, payload).run();
    }

    @Override
    public void onAliasClick(View view, String alias) {
        // Long press on a chat row: confirm deleting that conversation.
        String id = null;
        for (ChatItem c : chatIds) {
            if (alias != null && alias.equals(c.alias)) id = c.userId;
        }
        if (id == null || isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(alias);
        builder.setMessage(getString(R.string.confirm));
        builder.setPositiveButton(getString(R.string.yes), new ConfirmClickListener(this, id));
        builder.setNegativeButton(getString(R.string.no), null);
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onImageLoaded(ChatItem item) {
        // The thumbnail failed: the adapter already painted the colour; keep it for the header.
        if (item.userId.equals(chatUserId)) chatColor = item.picColor;
    }

    // ---------------------------------------------------------------- search, favourites, block, report

    public void resetOverlays() {
        hasPendingText = false;
        if (replyView != null) {
            replyView.root.setVisibility(View.GONE);
            replyView.searching.setVisibility(View.GONE);
            replyView.btnSearch.setVisibility(View.VISIBLE);
            replyView.searchEditText.setText("");
        }
        hideKeyboard(this);
        binding.headerBar.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.contentFrame.getLayoutParams();
        lp.topMargin = 0;
        binding.contentFrame.setLayoutParams(lp);
    }

    public boolean isFavorite(String id) {
        for (ChatItem c : chatItems) {
            if (c.userId != null && c.userId.equals(id)) return true;
        }
        return false;
    }

    public boolean isWatching(String id) {
        long limit = now() - 10000L;
        for (ReactionEntry e : watchingUsers) {
            if (e.userId != null && e.userId.equals(id) && e.time >= limit) return true;
        }
        return false;
    }

    public boolean isSelf(String id) {
        return userId.equals(id);
    }

    /** Confirms a report (S spam, P picture, L language); yes blocks and reports the user. */
    public void showConfirmDialog(String reportedId, String alias, String code) {
        String reason = code.equals("S") ? getString(R.string.reportSpam)
                : code.equals("P") ? getString(R.string.reportPic) : getString(R.string.reportLang);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(alias);
        builder.setMessage(reason);
        builder.setPositiveButton(getString(R.string.yes), new MainReportClickListener(this, reportedId, reason, code));
        builder.setNegativeButton(getString(R.string.no), null);
        builder.setCancelable(true);
        if (!isFinishing()) {
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    // ---------------------------------------------------------------- ads

    public void showAdThenSend(String code) {
        pendingText = code;
        if (adsDisabled) {
            sendMessage(chatUserId, chatAlias, code, chatColor, chatGender);
        } else {
            Appodeal.setRewardedVideoCallbacks(new RewardedVideoListener(this));
            Appodeal.show(this, Appodeal.REWARDED_VIDEO);
        }
    }

    // ---------------------------------------------------------------- conversation

    /** Opens the chat with userId: header, draft, messages, and the listener on its records. */
    public void showIndividualChat(String id, String alias, String picColor, String gender) {
        if (id == null) return;
        if (!chatUserId.equals(id)) {
            messages.clear();
            messageAdapter.setMessages(messages);
            messageAdapter.notifyDataSetChanged();
            lastUserId = "";
            scrollState = 0;
            recordsSignature = "";
            closeQuote();
        }
        // The page switch sets chatMode 1, so it comes before the chat state.
        binding.viewPager.setCurrentItem(0, false);
        chatUserId = id;
        chatAlias = alias == null ? "" : alias;
        chatColor = picColor == null || picColor.isEmpty() ? "N" : picColor;
        chatGender = gender == null ? "" : gender;
        chatMode = 2;
        blocked = false;
        for (ContainsEntry c : blockedList) {
            if (id.equals(c.userId)) blocked = true;
        }
        chatStarred = false;
        for (BlockEntry b : blockEntries) {
            if (id.equals(b.userId)) chatStarred = true;
        }
        binding.listLayout.setVisibility(View.GONE);
        binding.chatLayout.setVisibility(View.VISIBLE);
        binding.toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        binding.toolbarTitle.setText(chatAlias);
        binding.animatedToggle.setChecked(isFavorite(id));
        loadChatAvatar();
        binding.messageInput.setText(draftOf(id));
        binding.messageInput.setSelection(binding.messageInput.getText().length());
        backgroundExecutor.execute(new MainBackgroundRunnable(this, 0));
        cancelNotifications(false);
        if (realm != null && !realm.isClosed()) {
            if (chatRecords != null) chatRecords.removeAllChangeListeners();
            chatRecords = realm.where(MessageRecord.class).equalTo("i", id).findAll();
            chatRecords.addChangeListener(new MainRealmCallback(this));
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        updateChat(true);
    }

    private void loadChatAvatar() {
        if (imageLoader == null) return;
        if (chatUserId.equals("admin")) {
            imageLoader.load(chatGender.equals("H") ? R.drawable.customer_support_man : R.drawable.customer_support_woman)
                    .into(binding.menuItemButton);
        } else if (!chatColor.equals("N") && chatColor.length() == 6) {
            imageLoader.load(getString(R.string.ovh_server_thumb) + chatUserId + "_thumb.webp")
                    .apply(new RequestOptions().placeholder(new ColorDrawable(Color.parseColor("#" + chatColor)))
                            .signature(new ObjectKey(chatUserId + chatColor + "_thumb")))
                    .into(binding.menuItemButton);
        } else {
            binding.menuItemButton.setImageDrawable(chatGender.equals("M") ? silhouetteWomanMiniDrawable : silhouetteManMiniDrawable);
        }
    }

    /** Opens a chat chosen in the chat list (colour and gender come from its row). */
    public void openChat(String id, String alias) {
        String pic = chatColor, gender = chatGender;
        for (ChatItem c : chatIds) {
            if (c.userId.equals(id)) {
                pic = c.picColor;
                gender = c.gender;
            }
        }
        chatTag = "null";
        showIndividualChat(id, alias, pic, gender);
    }

    /** Reloads the messages of the open chat after an upload finished. */
    public void openChat(String pending) {
        if (chatMode == 2 && (pending == null || pending.isEmpty() || pending.equals(chatUserId))) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateChat(false);
                }
            });
        }
    }

    /** Closes the open chat and shows the chat list again. */
    private void closeChat() {
        chatMode = 1;
        if (chatRecords != null) {
            chatRecords.removeAllChangeListeners();
            chatRecords = null;
        }
        closeQuote();
        resetInputLayout(true);
        hideKeyboard(this);
        binding.chatLayout.setVisibility(View.GONE);
        binding.listLayout.setVisibility(View.VISIBLE);
        binding.toolbarTitle.setText(R.string.conversations);
        binding.typingDots.setVisibility(View.GONE);
        backgroundExecutor.execute(new MainDelayedTask(this, 0));
        loadChats(false);
    }

    /** Loads the last messages of the open chat (MessageSyncTransaction → MessageSyncCallback). */
    public void updateChat(boolean reload) {
        if (realm == null || realm.isClosed() || chatUserId.isEmpty()) return;
        // One sync at a time: each diffs against the rows it started from; a change meanwhile runs next.
        if (loadingMessages) {
            queuedSync = Math.max(queuedSync, reload ? 2 : 1);
            return;
        }
        String signature = signatureOf(chatUserId);
        if (!reload && signature.equals(recordsSignature)) return;
        recordsSignature = signature;
        loadingMessages = true;
        ChatConversation state = new ChatConversation();
        state.changed = reload;
        final MessageSyncCallback shown = new MessageSyncCallback(this, state, new ArrayList<>(messages), reload);
        realm.executeTransactionAsync(new MessageSyncTransaction(this, now(), chatMode == 2 && !isFinishing(), state),
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        shown.onSuccess();
                        int next = queuedSync;
                        queuedSync = 0;
                        if (next > 0) updateChat(next == 2);
                    }
                }, null);
    }

    /** Size, types, values and times of the chat's records: equal means nothing to redraw. */
    private String signatureOf(String id) {
        StringBuilder sb = new StringBuilder();
        for (MessageRecord r : realm.where(MessageRecord.class).equalTo("i", id).findAll()) {
            sb.append(r.getType()).append(':').append(r.getValue()).append(':').append(r.getTime()).append(';');
        }
        return sb.toString();
    }

    /** Reads the open chat partner's profile (alias, colour, tags); 404 = account deleted. */
    public void loadUserProfile(String id, String alias) {
        if (httpClient == null || !isOnline()) return;
        String url = getString(R.string.site_domain) + "/usuario/i?i=" + userId + "&l=" + authToken
                + "&format=json&id=" + Uri.encode(id) + "&s=N";
        httpClient.newCall(new Request.Builder().url(url).get().build()).enqueue(new ChatUserCallback(id, alias));
    }

    /** Sends a typed text (or a story reply when currentCard is set). */
    public void sendText(String id, String alias, String text, String picColor, String gender, boolean fromInput) {
        if (text == null || text.trim().isEmpty() || id == null || id.isEmpty()) return;
        if (blocked && id.equals(chatUserId)) return;
        String uid = SessionStore.generateId();
        long ts = now() / 1000L;
        String replyId = "";
        if (currentCard != null) {
            replyId = currentCard.fileName != null ? currentCard.fileName : nonNull(currentCard.imageName, "");
            currentCard = null;
        } else if (quotedMessage != null && id.equals(chatUserId)) {
            replyId = nonNull(quotedMessage.id, "");
        }
        if (fromInput) {
            binding.messageInput.setText("");
            upsertStringEntry(this, id, "");
            closeQuote();
        }
        if (realm == null || realm.isClosed()) return;
        if (isOnline()) {
            realm.executeTransactionAsync(new ChatMessageTransaction(this, id, alias, text, picColor, gender, ts, uid, text, replyId),
                    new ChatSendCallback(this, id, text, ts, uid, replyId, alias, text, picColor, gender, now()), null);
        } else {
            realm.executeTransactionAsync(new ProfileSaveTransaction(ts, this, id, alias, text, picColor, gender, text, replyId));
        }
    }

    /** Posts a "media seen" mark for a received media message that was just opened. */
    public void sendChatMessage(String id, String media) {
        if (httpClient == null || media == null || !isOnline()) return;
        FormBody body = new FormBody.Builder().add("i", userId).add("k", authToken).add("d", chatUserId)
                .add("m", media).add("uid", nonNull(id, "")).build();
        httpClient.newCall(new Request.Builder().url(getString(R.string.site_domain) + "/chats/ms").post(body).build())
                .enqueue(new MediaSeenCallback(nonNull(id, "")));
    }

    /** Re-sends a stored message of chat userId by its uid (failed text, sticker or reaction). */
    public void sendMessage(final String id, final String messageId) {
        if (realm == null || realm.isClosed()) return;
        final MessageRecord[] found = new MessageRecord[1];
        for (MessageRecord r : realm.where(MessageRecord.class).equalTo("i", id).findAll()) {
            if (messageId != null && messageId.equals(r.getUid())) found[0] = r;
        }
        if (found[0] == null) return;
        String text = found[0].getText();
        int type = found[0].getType();
        String alias = id.equals(chatUserId) ? chatAlias : nonNull(found[0].getName(), "");
        if (type == 41 || type == 50) {
            sendMessage(id, alias, text, chatColor, chatGender);
        } else if (type == 39 || type == 40) {
            sendReaction(id, alias, text, chatColor, chatGender);
        } else {
            sendText(id, alias, text, chatColor, chatGender, false);
        }
    }

    /** Sends a sticker (code "1".."8"): stored as status 41, then POST /chats/es. */
    public void sendMessage(String id, String alias, String code, String picColor, String gender) {
        if (id == null || id.isEmpty() || realm == null || realm.isClosed()) return;
        String uid = SessionStore.generateId();
        long ts = now() / 1000L;
        if (isOnline()) {
            realm.executeTransactionAsync(new StickerInsertTransaction(this, id, alias, picColor, gender, ts, uid, code),
                    new StickerSendSuccessListener(ts, now(), this, id, code, uid, alias, picColor, gender), null);
        } else {
            realm.executeTransactionAsync(new SaveChatMessageTransaction(this, id, alias, picColor, gender, ts, code));
        }
    }

    /** Sends a profile reaction (1-6): stored as status 39, then POST /chats/er. */
    public void sendReaction(String id, String alias, String reactionType, String picColor, String gender) {
        if (id == null || id.isEmpty() || realm == null || realm.isClosed()) return;
        String uid = SessionStore.generateId();
        long ts = now() / 1000L;
        realm.executeTransactionAsync(new ReactionSaveTransaction2(this, id, alias, picColor, gender, ts, uid, reactionType),
                new ChatReactionSuccessCallback(ts, now(), this, id, reactionType, uid, alias, picColor, gender), null);
    }

    /** Shows the partner's interest tags under the header ("null" hides them). */
    public void showTags(String tag) {
        chatTag = tag == null ? "null" : tag;
        boolean show = !chatTag.equals("null") && !chatTag.isEmpty();
        binding.descriptionText.setText(show ? chatTag.replace(",", " · ") : "");
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.chatTouchArea.getLayoutParams();
        lp.topMargin = show ? SessionStore.dpToPx(44) : 0;
        binding.chatTouchArea.setLayoutParams(lp);
    }

    /** A received photo was just opened (its record turned opened, ProfileOpenCallback): its sender is told. */
    public void showPending(String id, String attributes) {
        sendChatMessage(id, attributes);
    }

    /** Closes the GIF and sticker panels and shows the media button again. */
    public void resetInputLayout(boolean keepText) {
        uploading = false;
        binding.gifPanel.setVisibility(View.GONE);
        binding.stickerPanel.setVisibility(View.VISIBLE);
        if (!keepText) binding.messageInput.setText("");
        if (!sendButtonVisible) binding.mediaButton.setVisibility(View.VISIBLE);
    }

    public void playSound(int soundId) {
        if (soundPool != null) soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }

    /** Quote bar: the next text replies to this message. */
    public void quoteMessage(ChatMessage m) {
        quotedMessage = m;
        binding.footerText.setText(m.content);
        binding.quoteBar.setVisibility(View.VISIBLE);
        binding.messageInput.requestFocus();
    }

    private void closeQuote() {
        quotedMessage = null;
        binding.quoteBar.setVisibility(View.GONE);
        binding.messageInput.setHint(R.string.hintChat);
    }

    @Override
    public void onGifClick(String url) {
        if (!chatUserId.isEmpty()) {
            sendText(chatUserId, chatAlias, url, chatColor, chatGender, false);
            resetInputLayout(true);
        }
    }

    @Override
    public void onSpecialMessageLongPress(View view, ChatMessage m) {
        // A failed message: offer to send it again or delete it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final ChatMessage failed = m;
        builder.setMessage(getString(R.string.error));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                retryFailed(failed);
            }
        });
        builder.setNegativeButton(getString(R.string.no), new ConfirmDialogClickListener(this, m));
        if (!isFinishing()) {
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /** Sends a failed message again: its record is dropped, then the matching sender re-sends it. */
    private void retryFailed(final ChatMessage m) {
        if (realm == null || realm.isClosed() || blocked) return;
        ChatMessage chat = new ChatMessage();
        chat.userId = chatUserId;
        chat.id = chatUserId;
        chat.senderId = chatUserId;
        chat.alias = chatAlias;
        chat.name = chatAlias;
        chat.text = chatAlias;
        chat.partnerId = chatAlias;
        chat.avatarUrl = chatColor;
        chat.messageId = m.content;
        chat.content = m.content;
        chat.attributes = m.content;
        Realm.Transaction.OnSuccess resend;
        switch (m.type) {
            case 13: resend = new JoinRoomOnSuccess(this, chat, m.content, chatGender); break;
            case 50: resend = new SaveMatchCallback(this, chat, chatColor, chatGender); break;
            case 40:
                chat.text = m.content;
                resend = new RealmSuccessCallback2(this, chat, chatColor, chatGender);
                break;
            case 30: resend = new ContextUpdateCallback(this, chat, chatColor, chatGender); break;
            case 59: resend = new ThemeApplyCallback(this, chat, chatColor, chatGender); break;
            default: return;
        }
        final String uid = m.id;
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                MessageRecord record = r.where(MessageRecord.class).equalTo("uid", uid).findFirst();
                if (record != null) record.deleteFromRealm();
            }
        }, resend, null);
    }

    @Override
    public void onMessageLongPress(View view, ChatMessage m) {
        quoteMessage(m);
    }

    @Override
    public void onMessageContentClick(View view, ChatMessage m) {
        openMedia(m);
    }

    @Override
    public void onMessageSenderClick(View view, ChatMessage m) {
        openFullProfile(false);
    }

    @Override
    public void onMessageClick(View view, ChatMessage m) {
        hideKeyboard(this);
    }

    @Override
    public void onMessageItemSelect(View view, ChatMessage m, int position) {
        messageAdapter.selectedPosition = position;
    }

    @Override
    public void onMessageItemClick(View view, ChatMessage m, int position) {
        if (m.type >= 19 && m.type <= 26) {
            backgroundExecutor.execute(new PlayTrackRunnable(this, m, position));
        } else {
            openMedia(m);
        }
    }

    /** FullProfileActivity of the open chat partner (or of the story being viewed). */
    public void openFullProfile(boolean fromStory) {
        if (fromStory && currentItem != null) {
            openFullProfile(currentItem.origin, currentItem.alias, currentItem.pic, currentItem.gender);
        } else if (!chatUserId.isEmpty() && !chatUserId.equals("admin")) {
            openFullProfile(chatUserId, chatAlias, chatColor, chatGender);
        }
    }

    private void openFullProfile(String id, String alias, String pic, String gender) {
        profileUserId = id;
        profileAlias = alias;
        profileColor = pic;
        profileGender = gender;
        Intent intent = new Intent(context, FullProfileActivity.class);
        intent.putExtra("myId", userId);
        intent.putExtra("pass", authToken);
        intent.putExtra("id", id);
        intent.putExtra("alias", alias);
        intent.putExtra("p", pic);
        intent.putExtra("g", gender);
        intent.putExtra("lang", language);
        boolean stories = false;
        for (ChatRoom room : cards) {
            if (room.userId.equals(id) && !room.messages.isEmpty()) stories = true;
        }
        intent.putExtra("stories", stories);
        startActivityForResult(intent, 2109);
    }

    // ---------------------------------------------------------------- media

    /** Base of the chat media files (photos, videos, voice notes) by their stored key. */
    public String mediaUrl(String key) {
        return getString(R.string.site_domain) + "/chats/media/" + key;
    }

    /** Sends a photo: stored as status 29, then the multipart POST /chats/em. */
    public void sendMediaWithUris(String id, String alias, String pic, String gender, Uri media, Uri thumb, String colour, String timer) {
        if (id == null || id.isEmpty() || realm == null || realm.isClosed() || blocked) return;
        String uid = SessionStore.generateId();
        long ts = now() / 1000L;
        String replyId = quotedMessage != null ? nonNull(quotedMessage.id, "") : "";
        pendingTarget = id;
        realm.executeTransactionAsync(new PhotoPostTransaction(ts, this, id, alias, pic, gender, uid, media.toString(),
                        thumb.toString(), colour, timer, replyId),
                new UploadMessageTask(this, media, thumb, id, colour, timer, ts, uid, replyId, alias, pic, gender,
                        media.toString(), thumb.toString()), null);
    }

    /** Sends a video: stored as status 54, then the multipart POST /chats/ev. */
    public void sendVideo(String id, String alias, String pic, String gender, String videoPath, String thumbPath, String colour, String timer) {
        if (id == null || id.isEmpty() || realm == null || realm.isClosed() || blocked) return;
        String uid = SessionStore.generateId();
        long ts = now() / 1000L;
        String replyId = quotedMessage != null ? nonNull(quotedMessage.id, "") : "";
        pendingTarget = id;
        realm.executeTransactionAsync(new VideoRealmTransaction(ts, this, id, alias, pic, gender, uid, videoPath, thumbPath,
                        colour, timer, replyId),
                new VideoUploadTask(ts, this, videoPath, thumbPath, id, colour, timer, uid, replyId, alias, pic, gender), null);
    }

    /** A gallery video checked by VideoDurationTask: sent in the chat it was picked for. */
    public void sendMediaMessage(String audience, String messageId, Uri uri, String thumbPath, String colour, String timer) {
        String id = audience == null || audience.isEmpty() ? chatUserId : audience;
        String alias = id.equals(chatUserId) ? chatAlias : nonNull(messageId, "");
        String path = uri.getPath() == null ? uri.toString() : uri.getPath();
        sendVideo(id, alias, chatColor, chatGender, path, thumbPath, nonNull(colour, "#000000"), nonNull(timer, "0"));
    }

    /** GIF panel: show the loading state of a search. */
    public void showGifLoading(MainActivity activity) {
        activity.binding.userList.setVisibility(View.INVISIBLE);
        activity.binding.gifProgress.setVisibility(View.VISIBLE);
    }

    /** GIF panel offline: shows the GIFs already loaded (or none). */
    public void loadDefaultGifs() {
        binding.gifProgress.setVisibility(View.GONE);
        binding.userList.setVisibility(View.VISIBLE);
        if (userAdapter != null) userAdapter.notifyDataSetChanged();
        if (blockedUsers.isEmpty()) showNoConnection();
    }

    /** Opens a received photo or video in the viewer. */
    private void openMedia(ChatMessage m) {
        boolean photo = m.type == 3 || m.type == 51 || m.type == 52 || m.type == 53;
        boolean video = m.type == 57;
        if ((!photo && !video) || m.content == null || m.content.length() < 8 || httpClient == null) return;
        if (!ensureViewer()) return;
        hideKeyboard(this);
        chatMode = 3;
        currentCard = m;
        showViewerParts(false);
        chatBinding.fullScreenLoading.setVisibility(View.VISIBLE);
        String key = m.content.substring(7, m.content.length() - 1);
        Request request = new Request.Builder().url(mediaUrl(key)).get().build();
        if (photo) {
            isImageLoading = true;
            chatBinding.fullScreenPhoto.setVisibility(View.VISIBLE);
            chatBinding.fullScreenVideo.setVisibility(View.GONE);
            httpClient.newCall(request).enqueue(new MediaLoader(m));
        } else {
            chatBinding.fullScreenPhoto.setVisibility(View.GONE);
            // The reference's last digit is the replay mode ("4" loops, VideoPreparedListener).
            httpClient.newCall(request).enqueue(new MediaRequestCallback(m, m.content.substring(m.content.length() - 1)));
        }
    }

    /** Inflates the media/story viewer once (StoryViewInflateListener builds chatBinding). */
    private boolean ensureViewer() {
        if (chatBinding == null) {
            try {
                binding.storyStub.inflate();
            } catch (RuntimeException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (chatBinding == null) return false;
        chatBinding.root.setVisibility(View.VISIBLE);
        return true;
    }

    /** Story parts (header, song, reply) only for stories; media gets the origin label only. */
    private void showViewerParts(boolean story) {
        int v = story ? View.VISIBLE : View.GONE;
        chatBinding.storyProgress.setVisibility(v);
        chatBinding.storyCreator.setVisibility(v);
        chatBinding.storyThumb.setVisibility(v);
        chatBinding.storyTimeLeft.setVisibility(v);
        chatBinding.reportStory.setVisibility(v);
        chatBinding.sv.setVisibility(v);
        chatBinding.mediaOriginStory.setVisibility(v);
        chatBinding.songStory.setVisibility(View.GONE);
        chatBinding.verifiedBadge.setVisibility(View.GONE);
        chatBinding.storyRetry.setVisibility(View.GONE);
        chatBinding.storyLoading.setVisibility(View.GONE);
        chatBinding.mediaOrigin.setVisibility(View.GONE);
        chatBinding.snapCountdown.setVisibility(story ? View.GONE : View.VISIBLE);
    }

    /** Closes the media viewer and shows the open chat again (chatMode 3 → 2). */
    public void restoreChatView() {
        chatMode = 2;
        cancelProgressTimer();
        isImageLoading = false;
        if (chatBinding != null) {
            chatBinding.fullScreenVideo.stopPlayback();
            chatBinding.fullScreenVideo.setVisibility(View.GONE);
            chatBinding.root.setVisibility(View.GONE);
        }
        updateChat(false);
    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    // ---------------------------------------------------------------- voice notes

    /** Starts a voice note, or stops it and sends it (status 23, then POST /chats/ea). */
    public void toggleRecording() {
        if (!isRecording) {
            if (chatUserId.isEmpty() || blocked) return;
            backgroundExecutor.execute(new BackgroundTask(this, 0));
            return;
        }
        isRecording = false;
        binding.audioStatusText.setVisibility(View.GONE);
        long duration = SystemClock.elapsedRealtime() - recordingStartTime;
        try {
            audioRecorder.stop();
        } catch (RuntimeException e) {
            duration = 0;
        }
        audioRecorder.release();
        audioRecorder = null;
        if (savedToMediaStore && audioUri != null) {
            try {
                if (audioDescriptor != null) audioDescriptor.close();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                getContentResolver().update(audioUri, values, null, null);
            } catch (IOException | RuntimeException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (duration < 1000L || audioUri == null) {
            showMessage(getString(R.string.audioDurationZero));
            return;
        }
        if (realm == null || realm.isClosed()) return;
        String uid = SessionStore.generateId();
        long ts = now() / 1000L;
        String seconds = String.valueOf(duration / 1000L);
        String replyId = quotedMessage != null ? nonNull(quotedMessage.id, "") : "";
        pendingTarget = chatUserId;
        realm.executeTransactionAsync(new SaveChatTransaction(ts, this, chatUserId, chatAlias, chatColor, chatGender, uid,
                        audioUri.toString() + " " + seconds, replyId),
                new PhotoUploadSuccess(this, audioUri, chatUserId, ts, uid, replyId, seconds, chatAlias, chatColor, chatGender), null);
    }

    /** Stops and releases the voice-note player. */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (isPlaybackPending || !pendingSource.isEmpty()) resetPendingState();
    }

    /** Plays a stored voice note; the earpiece is used near the ear (sensorListener). A received one turns listened (TaskRunner 2). */
    public void playFile(File file, ChatMessage message) {
        if (message.type == 21 || message.type == 27) runOnUiThread(new TaskRunner(2, this, message));
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.setOnPreparedListener(new MainMediaPreparedListener(this, 0));
            mediaPlayer.setOnCompletionListener(new MainCompletionListener(this));
            mediaPlayer.prepareAsync();
            if (sensor != null && sensorListener != null) {
                sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (IOException | RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            resetPendingState();
        }
    }

    /** Downloads a received voice note into Music/&lt;folder&gt;, then plays it. */
    public void downloadTrack(final ChatMessage message) {
        final String key = message.content.split(" ")[0];
        final int position = lastState;
        runOnUiThread(new UiUpdateTask(position, 0, this));
        if (httpClient == null) return;
        httpClient.newCall(new Request.Builder().url(mediaUrl(key)).get().build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetPendingState();
                        showMessage(getString(R.string.network_error));
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (response.code() != 200 || response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), folderName)
                            : new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC + File.separator + folderName);
                    if (!dir.exists() && !dir.mkdirs()) dir = context.getCacheDir();
                    final File file = new File(dir, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? key + ".m4a" : key);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(response.body().bytes());
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }
                    if (key.equals(pendingSource)) playFile(file, message);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Playback ended or stopped: clears the pending track and redraws its row. */
    public void resetPendingState() {
        pendingSource = "";
        isPlaybackPending = false;
        if (messageAdapter != null && messageAdapter.playingPosition >= 0) {
            runOnUiThread(new AdapterUpdateTask(this, 0));
        }
        if (audioManager != null) audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    // ---------------------------------------------------------------- stories viewer

    /** Refreshes the chat list and closes the story viewer if it is open. */
    public void showStories(boolean cancelled) {
        if (chatMode == 4) closeViewer();
        if (cancelled) cancelProgressTimer();
        loadChats(false);
        if (cardAdapter != null) cardAdapter.notifyDataSetChanged();
    }

    /** Shows story entryIndex (of entryCount) of cards[roomIndex]. */
    public void showStories(int entryIndex, int entryCount, int roomIndex, int offsetMs) {
        if (roomIndex < 0 || roomIndex >= cards.size()) return;
        ChatRoom room = cards.get(roomIndex);
        if (entryIndex < 0 || entryIndex >= room.messages.size() || !ensureViewer()) return;
        cancelProgressTimer();
        stopStorySong();
        final MessageEntry e = room.messages.get(entryIndex);
        currentItem = e;
        storyRoomIndex = roomIndex;
        storyEntryIndex = entryIndex;
        chatMode = 4;
        hideKeyboard(this);
        showViewerParts(true);
        chatBinding.fullScreenVideo.setVisibility(View.GONE);
        chatBinding.fullScreenPhoto.setVisibility(View.VISIBLE);
        chatBinding.storyCreator.setText(e.alias);
        long left = SessionStore.STORY_LIFETIME_MS - (now() - e.date * 1000L);
        chatBinding.storyTimeLeft.setText(Math.max(0, left / 3600000L) + " h");
        chatBinding.mediaOriginStory.setText(getString(e.camera ? R.string.origin_camera : R.string.origin_gallery));
        chatBinding.verifiedBadge.setVisibility(e.verified ? View.VISIBLE : View.GONE);
        boolean song = e.songUrl != null && !e.songUrl.isEmpty();
        chatBinding.songStory.setVisibility(song ? View.VISIBLE : View.GONE);
        if (song) {
            chatBinding.trackTitle.setText(e.songTitle);
            chatBinding.trackArtist.setText(e.songArtist);
            if (imageLoader != null) imageLoader.load(e.songCover).into(chatBinding.albumCover);
        }
        chatBinding.storyProgress.setProgress(entryIndex * 1000 / entryCount);
        if (imageLoader != null) {
            if (e.pic != null && e.pic.length() == 6) {
                imageLoader.load(getString(R.string.ovh_server_thumb) + e.origin + "_thumb.webp").into(chatBinding.storyThumb);
            } else {
                chatBinding.storyThumb.setImageDrawable("M".equals(e.gender) ? silhouetteWomanMiniDrawable : silhouetteManMiniDrawable);
            }
            isImageLoading = true;
            chatBinding.storyLoading.setVisibility(View.VISIBLE);
            final long range = 1000L / entryCount, start = entryIndex * 1000L / entryCount;
            imageLoader.load(getString(R.string.ovh_server_stories) + e.id + ".webp")
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException ex, Object model, @NonNull Target<Drawable> target, boolean first) {
                            isImageLoading = false;
                            chatBinding.storyLoading.setVisibility(View.GONE);
                            chatBinding.storyRetry.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource source, boolean first) {
                            isImageLoading = false;
                            chatBinding.storyLoading.setVisibility(View.GONE);
                            if (chatMode == 4 && currentItem == e) {
                                progressTimer = new ProgressCountdownTimer(MainActivity.this, range, start).start();
                                markStorySeen(e);
                                if (e.songUrl != null && !e.songUrl.isEmpty()) {
                                    backgroundExecutor.execute(new AudioRunnable(MainActivity.this, 2));
                                }
                            }
                            return false;
                        }
                    })
                    .into(chatBinding.fullScreenPhoto);
        }
    }

    /** First view of a story: stored as seen and counted by the server (POST /chats/vh). */
    private void markStorySeen(MessageEntry e) {
        if (e.seen) return;
        e.seen = true;
        BlockedUser b = new BlockedUser();
        b.id = e.id;
        b.time = now();
        blockedUsers2.add(b);
        if (preferences != null) {
            preferences.setString(UserDataStore.story, jsonMapper.toJson(blockedUsers2, UserDataStore.reactionListType));
        }
        if (httpClient != null && isOnline()) {
            FormBody body = new FormBody.Builder().add("i", userId).add("k", authToken).add("sid", e.id).build();
            httpClient.newCall(new Request.Builder().url(getString(R.string.site_domain) + "/chats/vh").post(body).build())
                    .enqueue(new NoOpCallback());
        }
    }

    /** Next (or previous) story; past the last story of the last room the viewer closes. */
    public void moveToAdjacentMessage(boolean previous) {
        if (chatMode != 4 || storyRoomIndex >= cards.size()) return;
        cancelProgressTimer();
        ChatRoom room = cards.get(storyRoomIndex);
        int next = storyEntryIndex + (previous ? -1 : 1);
        if (next >= 0 && next < room.messages.size()) {
            showStories(next, room.messages.size(), storyRoomIndex, 0);
        } else if (next < 0) {
            if (storyRoomIndex > 0) {
                ChatRoom prev = cards.get(storyRoomIndex - 1);
                showStories(prev.messages.size() - 1, prev.messages.size(), storyRoomIndex - 1, 0);
            } else {
                showStories(0, room.messages.size(), storyRoomIndex, 0);
            }
        } else if (storyRoomIndex + 1 < cards.size()) {
            ChatRoom nextRoom = cards.get(storyRoomIndex + 1);
            showStories(0, nextRoom.messages.size(), storyRoomIndex + 1, 0);
        } else {
            closeViewer();
        }
    }

    private void stopStorySong() {
        if (!deviceId.isEmpty()) {
            deviceId = "";
            stopPlayback();
        }
    }

    /** Closes the story viewer (chatMode 4) and returns to the strip or the open chat. */
    private void closeViewer() {
        cancelProgressTimer();
        stopStorySong();
        isImageLoading = false;
        currentItem = null;
        if (chatBinding != null) chatBinding.root.setVisibility(View.GONE);
        chatMode = binding.chatLayout.getVisibility() == View.VISIBLE ? 2 : binding.viewPager.getCurrentItem() == 0 ? 1 : 0;
        refreshRoomStates();
    }

    // ---------------------------------------------------------------- helpers

    /** The synced clock in ms (system clock until startup has built it). */
    public long now() {
        return clock == null ? System.currentTimeMillis() : clock.getCurrentTimeMs();
    }

    // ---------------------------------------------------------------- nested types

    /** What refreshChats computed for ChatListUpdateRunnable: 1/4 diff + "new chats" indicator, 2 replace all, 3 diff, 5 changed rows, 6 nothing. */
    public static final class ChatListUpdate {
        public int type;
        public final ArrayList<ChatSelection> changes = new ArrayList<>();
    }

    /** One changed chat row and its payload (ChatAdapter.PAYLOAD_*). */
    public static final class ChatSelection {
        public int index;
        public String label;
    }

    /** One changed message row and its payload. */
    public static final class ItemUpdate {
        public int position;
        public String payload;
    }

    /** Names voice-note files by the time they were recorded. */
    public static final class FileNameGenerator {
        public String generate() {
            return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        }
    }

    /** Linear layout manager whose smooth scroll is slow (chat lists). */
    public static class SpeedyLinearLayoutManager extends LinearLayoutManager {
        public SpeedyLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return 150f / displayMetrics.densityDpi;
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }
    }

    /** Swipe a message to the right to reply to it (quote bar). */
    public static final class ReplySwipeCallback extends ItemTouchHelper.SimpleCallback {
        public final MainActivity activity;
        public final Drawable replyIcon;
        public boolean swipeBack;

        public ReplySwipeCallback(MainActivity activity, Drawable replyIcon) {
            super(0, ItemTouchHelper.RIGHT);
            this.activity = activity;
            this.replyIcon = replyIcon;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder vh, @NonNull RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder vh, int direction) {
        }

        @Override
        public int convertToAbsoluteDirection(int flags, int layoutDirection) {
            if (swipeBack) {
                swipeBack = false;
                return 0;
            }
            return super.convertToAbsoluteDirection(flags, layoutDirection);
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder vh, float dX, float dY, int actionState, boolean active) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                rv.setOnTouchListener(new ViewTouchHandler(dX, dY, actionState, c, vh, rv, this, active));
                float x = Math.min(dX, SessionStore.dpToPx(96));
                if (replyIcon != null && x > SessionStore.dpToPx(24)) {
                    int size = SessionStore.dpToPx(24);
                    int top = vh.itemView.getTop() + (vh.itemView.getHeight() - size) / 2;
                    int left = vh.itemView.getLeft() + (int) x / 2 - size / 2;
                    replyIcon.setBounds(left, top, left + size, top + size);
                    replyIcon.draw(c);
                }
                super.onChildDraw(c, rv, vh, x, dY, actionState, active);
            } else {
                super.onChildDraw(c, rv, vh, dX, dY, actionState, active);
            }
        }

        /** A touch during the swipe: on release past the threshold the message gets quoted. */
        public static void onSwipeStarted(ReplySwipeCallback cb, float dX, RecyclerView.ViewHolder vh, Canvas c, RecyclerView rv,
                                          float dY, int actionState, boolean active, MotionEvent event) {
            int action = event.getAction();
            cb.swipeBack = action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP;
            if (cb.swipeBack && dX >= SessionStore.dpToPx(72)) {
                int pos = vh.getBindingAdapterPosition();
                MainActivity a = cb.activity;
                if (pos >= 0 && pos < a.messageAdapter.messages.size()) a.quoteMessage(a.messageAdapter.messages.get(pos));
            }
        }
    }

    /** Every second: the ban check, and the expiry of view-once messages of the open chat. */
    public final class PollTask extends TimerTask {
        public static final int idleValue = 0;
        public final MainActivity outer = MainActivity.this;

        @Override
        public void run() {
            if (preferences == null || isFinishing()) return;
            preferences.getBool(UserDataStore.banned, new o0_2(this));
            // The push worker counts a message as seen in the open chat while this stamp is under 4 s old.
            if (chatMode == 2 && clock != null) preferences.setLong(UserDataStore.chattingWithKeep, clock.getCurrentTimeMs());
            if (realm != null && !chatUserId.isEmpty()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (realm != null && !realm.isClosed()) realm.executeTransactionAsync(new q0_2(PollTask.this, 0));
                    }
                });
            }
        }
    }

    /** Every 3 s: redraws the chat-list times each minute and reloads the users list every 10 minutes. */
    public final class RefreshTask extends TimerTask {
        private long lastChats;

        @Override
        public void run() {
            final long t = now();
            if (pollEnabled) runOnUiThread(new UiTaskRunnable(uiTicker, 5));
            if (t - lastChats >= 60000L && realm != null) {
                lastChats = t;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (realm != null && !realm.isClosed() && !updatingChats) {
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm r) {
                                    refreshChats(r);
                                }
                            }, new MultiCallback(uiTicker, 0), null);
                        }
                    }
                });
            }
            if (refreshed && chatMode == 0 && t - lastRefresh > 600000L) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fetchUsers(false);
                    }
                });
            }
        }
    }

    /** Every 1.5 s: partners stop "watching" 10 s after their last mark. */
    public final class RetryTask extends TimerTask {
        @Override
        public void run() {
            final long limit = now() - 10000L;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = watchingUsers.size() - 1; i >= 0; i--) {
                        ReactionEntry e = watchingUsers.get(i);
                        if (e.time < limit) {
                            watchingUsers.remove(i);
                            setRowFlag(e.userId, false, true);
                        }
                    }
                }
            });
        }
    }

    /** Sets typing (or watching) on a chat row and redraws it. */
    private void setRowFlag(String id, boolean on, boolean watching) {
        if (chatAdapter2 == null || id == null) return;
        for (int i = 0; i < chatAdapter2.messages.size(); i++) {
            ChatItem item = chatAdapter2.messages.get(i);
            if (id.equals(item.userId)) {
                if (watching) item.watching = on;
                else item.typing = on;
                chatAdapter2.notifyItemChanged(i, watching ? ChatAdapter.PAYLOAD_WATCHING : ChatAdapter.PAYLOAD_TYPING);
            }
        }
        if (!watching && id.equals(chatUserId)) binding.typingDots.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /** "firebase" broadcast: the push worker changed the database. */
    public final class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (chatMode == 2) updateChat(false);
            loadChats(false);
        }
    }

    /** "typing_watching" broadcast: a partner types or watches the chat. */
    public final class PresenceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (intent.hasExtra("typingWho")) {
                setRowFlag(intent.getStringExtra("typingWho"), intent.getBooleanExtra("typing", false), false);
            }
            if (intent.hasExtra("watchingWho")) {
                String who = intent.getStringExtra("watchingWho");
                boolean on = intent.getBooleanExtra("watching", false);
                for (int i = watchingUsers.size() - 1; i >= 0; i--) {
                    if (watchingUsers.get(i).userId.equals(who)) watchingUsers.remove(i);
                }
                if (on) {
                    ReactionEntry e = new ReactionEntry();
                    e.userId = who;
                    e.time = now();
                    watchingUsers.add(e);
                }
                setRowFlag(who, on, true);
            }
        }
    }

    /** A tap on the message list outside the input hides the keyboard and closes the GIF panel. */
    public final class ChatTouchHandler implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard(MainActivity.this);
                if (uploading) resetInputLayout(true);
            }
            return false;
        }
    }

    /** Watches MediaStore images for screenshots taken while a chat or its media is open. */
    public final class ScreenshotWatcher extends ContentObserver {
        public final MainActivity activity = MainActivity.this;
        public final MainActivity outer = MainActivity.this;

        public ScreenshotWatcher(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if ((chatMode != 2 && chatMode != 3) || uri == null || chatUserId.isEmpty() || chatUserId.equals("admin")) return;
            String name = null;
            try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
            } catch (RuntimeException e) {
                return;
            }
            if (name == null || !name.toLowerCase(Locale.US).contains("screenshot")) return;
            long t = now();
            if (t - lastScreenshot < 3000L) return;
            lastScreenshot = t;
            new RealmCommitTask(this, chatMode == 3).run();
        }
    }

    /** Reply of the premium read: ads stay off for premium users. */
    public final class PremiumReader implements UserDataStore.BoolCallback {
        public final CountDownLatch latch;

        public PremiumReader(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void onBool(boolean premium) {
            new q0_2(MainActivity.this, 4).onBool(premium);
            latch.countDown();
        }
    }

    /** Seen stories from the store → TaskRunner(3) puts them into blockedUsers2. */
    public final class BlockedUsersLoader implements UserDataStore.StringCallback {
        public final MainActivity outer = MainActivity.this;

        @Override
        public void onString(String json) {
            List<BlockedUser> list = null;
            try {
                list = jsonMapper.fromJson(json, UserDataStore.reactionListType);
            } catch (RuntimeException ignored) {
            }
            if (list != null) runOnUiThread(new TaskRunner(3, this, list));
        }
    }

    /** Ticks of the refresh timer and its Realm success callback (MultiCallback, UiTaskRunnable 5). */
    public final class UiTicker {
        public final MainActivity activity = MainActivity.this;
    }

    /** Reply of fetchUsers: 200 → ParseResultRunnable; else ViewUpdateRunnable(4). */
    public final class ResultsCallback implements okhttp3.Callback {
        public final MainActivity activity = MainActivity.this;
        public final boolean refresh;
        public final boolean reload;

        public ResultsCallback(boolean refresh, boolean reload) {
            this.refresh = refresh;
            this.reload = reload;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            runOnUiThread(new ViewUpdateRunnable(this, 4));
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            try {
                if (response.code() == 200 && response.body() != null) {
                    mainHandler.post(new ParseResultRunnable(this, refresh, response.body().string(), reload));
                } else {
                    runOnUiThread(new ViewUpdateRunnable(this, 4));
                }
            } catch (IOException e) {
                runOnUiThread(new ViewUpdateRunnable(this, 4));
            } finally {
                response.close();
            }
        }
    }

    /** Reply of loadUserProfile: 404 marks the chat "deleted account"; 200 updates the header. */
    public class UserSearchCallback implements okhttp3.Callback {
        public final MainActivity activity = MainActivity.this;

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            response.close();
        }
    }

    /** Reply of loadUserProfile for the open chat's partner. */
    public final class ChatUserCallback extends UserSearchCallback {
        public final MainActivity outer = MainActivity.this;
        public final String id;
        public final String alias;

        public ChatUserCallback(String id, String alias) {
            this.id = id;
            this.alias = alias;
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            try {
                if (response.code() == 404) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (realm != null && !realm.isClosed()) {
                                realm.executeTransactionAsync(new p0_2(ChatUserCallback.this, id, chatGender), new q0_2(ChatUserCallback.this, 0), null);
                            }
                        }
                    });
                } else if (response.code() == 200 && response.body() != null) {
                    JSONObject o = new JSONObject(response.body().string());
                    final String newAlias = o.optString("alias", alias);
                    final String pic = o.optString("foto", chatColor);
                    final String tags = o.optString("tags", "null");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!id.equals(chatUserId)) return;
                            chatAlias = newAlias;
                            binding.toolbarTitle.setText(newAlias);
                            if (!pic.equals(chatColor)) {
                                chatColor = pic;
                                loadChatAvatar();
                            }
                            showTags(tags);
                        }
                    });
                }
            } catch (IOException | JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                response.close();
            }
        }
    }

    /** Realm OnSuccess holder whose message is re-displayed (ProfileOpenCallback). */
    public class ChatViewHolder {
        public final MainActivity outer = MainActivity.this;
    }

    /** Download of a view-once photo: done → LoadingStateUpdater; progress → DispatchRunnable2(2). */
    public final class MediaLoader extends ChatViewHolder implements okhttp3.Callback {
        public final MainActivity activity = MainActivity.this;
        public final ChatMessage message;
        public final ImageDownloadCallback progress = new ImageDownloadCallback();

        public MediaLoader(ChatMessage message) {
            this.message = message;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isImageLoading = false;
                    if (chatBinding != null) chatBinding.fullScreenLoading.setVisibility(View.GONE);
                    showMessage(getString(R.string.network_error));
                }
            });
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            try {
                if (response.code() != 200 || response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                long total = response.body().contentLength();
                InputStream in = response.body().byteStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                ProgressData pd = new ProgressData();
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    if (total > 0) {
                        pd.setLevel((int) (out.size() * 100L / total));
                        runOnUiThread(new DispatchRunnable2(2, progress, pd));
                    }
                }
                byte[] bytes = out.toByteArray();
                Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bmp == null) {
                    onFailure(call, new IOException("not an image"));
                    return;
                }
                String ref = message.messageId;
                String origin = ref.substring(ref.length() - 1);
                ProgressData timer = new ProgressData();
                timer.setLevel(100);
                runOnUiThread(new LoadingStateUpdater(this, new BitmapDrawable(getResources(), bmp), timer, origin, message));
                isImageLoading = false;
            } catch (IOException e) {
                onFailure(call, e);
            } finally {
                response.close();
            }
        }
    }

    /** Download progress of a view-once photo (DispatchRunnable2 kind 2). */
    public final class ImageDownloadCallback {
        public final MainActivity mainActivity = MainActivity.this;
    }

    /** Download of a received video: success → VideoPreparer; failure → VideoErrorRunnable. */
    public final class MediaRequestCallback extends Callback implements okhttp3.Callback {
        public final MainActivity activity = MainActivity.this;
        public final ChatMessage message;
        public final String mediaId;

        public MediaRequestCallback(ChatMessage message, String mediaId) {
            this.message = message;
            this.mediaId = mediaId;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            runOnUiThread(new VideoErrorRunnable(this, 0));
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            try {
                if (response.code() != 200 || response.body() == null) {
                    runOnUiThread(new VideoErrorRunnable(this, response.code()));
                    return;
                }
                File file = new File(context.getCacheDir(), nonNull(message.id, "video").replaceAll("[^A-Za-z0-9_.-]", "_") + ".mp4");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.body().bytes());
                }
                ProgressData pd = new ProgressData();
                pd.setLevel(100);
                runOnUiThread(new VideoPreparer(this, message, mediaId, pd, file));
            } catch (IOException e) {
                runOnUiThread(new VideoErrorRunnable(this, 0));
            } finally {
                response.close();
            }
        }
    }

    /** Reply of the "media seen" mark: 200 → MiscTaskRunnable(4) stores it as seen. */
    public final class MediaSeenCallback implements okhttp3.Callback {
        public final MainActivity mainActivity = MainActivity.this;
        public final String mediaId;

        public MediaSeenCallback(String mediaId) {
            this.mediaId = mediaId;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            boolean ok = response.code() == 200;
            response.close();
            if (ok) mainHandler.post(new MiscTaskRunnable(4, this, mediaId));
        }
    }

    /** Holder of the activity for MainLoadCallback (a received video being watched). */
    public class Callback {
        public final MainActivity outer = MainActivity.this;
    }


    /** A proximity event is being handled (app.runnables.DispatchRunnable). */
    public volatile boolean isProcessing;
    /** Stickers read from the store (r0_2 → y1.f0_2 tag 5). */
    public final List<db.StickerEntry> stickers = new ArrayList<>();
    /** Own photo value read at start-up (UserDataStore.photo; com.appodeal.ads.i_2). */
    public String userPhoto = "N";
    /** Failed video sends as stored (UserDataStore.videoError JSON; handlers.ActivityValueHandler). */
    public String videoErrors = "[]";
    /** Ads app key: passed to Appodeal.initialize and shown in binding.appKeyLabel (MainActivityRunnable2 kind 1); nothing sets it. */
    public String appKey = "";
    // MEMBERS ADDED BY CALLERS
}
