/*
 * Drives three stages of the main screen from one Runnable, picked by the mode passed in. Setup
 * applies the activity's typeface, attaches click, touch, editor and refresh listeners, builds the
 * user list adapter and the swipe-to-reply helper, and starts three repeating timers held in
 * activity fields. Teardown cancels and nulls those same three fields, then finishes the activity.
 * Setup creates a timer only when its field is null, and teardown cancels one only when it is set,
 * so either branch can run more than once. The remaining mode redraws one message row.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.adapter.GifAdapter;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.util.Timer;

/**
 * Runs one of three MainActivity tasks chosen by mode: 0 cancels the timers and finishes,
 * 1 sets up views, listeners and timers, any other value refreshes the playing audio item.
 */
public final class MainActivityRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); only 0 and 1 are matched explicitly, and every other int takes
     * the default branch.
     */
    public final int mode;
    public final MainActivity activity;

    public MainActivityRunnable2(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: // cancel timers and finish
                // cancel stops future runs and purge drops cancelled tasks from the queue. Nulling
                // the field lets the setup branch create a fresh Timer later.
                if (activity.retryTimer != null) {
                    activity.retryTimer.cancel();
                    activity.retryTimer.purge();
                    activity.retryTimer = null;
                }
                if (activity.refreshTimer2 != null) {
                    activity.refreshTimer2.cancel();
                    activity.refreshTimer2.purge();
                    activity.refreshTimer2 = null;
                }
                if (activity.refreshTimer != null) {
                    activity.refreshTimer.cancel();
                    activity.refreshTimer.purge();
                    activity.refreshTimer = null;
                }
                // Skips finish() when the activity is already finishing, so a repeated teardown
                // does not call it again.
                if (!activity.isFinishing())
                    activity.finish();
                return;

            case 1: { // set up views, listeners and timers
                // Wall-clock start of setup, used only by the timing log at the end of this
                // branch.
                long debugTimeStamp = System.currentTimeMillis();

                // No welcome message is shown when no display name is known.
                if (activity.displayName != null) {
                    activity.showMessage(activity.getString(R.string.welcome) + " " + activity.displayName);
                }

                ///
                /// Set fonts
                ///
                activity.binding.titleText.setTypeface(activity.typeface, Typeface.BOLD);
                activity.binding.statusText.setTypeface(activity.typeface);
                activity.binding.subtitleText.setTypeface(activity.typeface);
                activity.binding.headerText.setTypeface(activity.typeface, Typeface.BOLD);
                activity.binding.sectionTitle.setTypeface(activity.typeface, Typeface.BOLD);
                activity.binding.descriptionText.setTypeface(activity.typeface);
                activity.binding.pagerTitleButton.setTypeface(activity.typeface, Typeface.BOLD);
                activity.binding.messageInput.setTypeface(activity.typeface);
                activity.binding.searchInput.setTypeface(activity.typeface);
                activity.binding.footerText.setTypeface(activity.typeface);
                activity.binding.audioStatusText.setTypeface(activity.typeface);
                activity.binding.toolbarTitle.setTypeface(activity.typeface, Typeface.BOLD);
                activity.binding.menuText.setTypeface(activity.typeface);
                activity.binding.takePictureButton.setTypeface(activity.typeface);
                activity.binding.scrollContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
                activity.binding.optionLabel1.setTypeface(activity.typeface);
                activity.binding.optionLabel2.setTypeface(activity.typeface);
                activity.binding.optionLabel3.setTypeface(activity.typeface);
                activity.binding.optionLabel4.setTypeface(activity.typeface);
                activity.binding.optionLabel5.setTypeface(activity.typeface);

                // Scales from 70% to full size around a pivot at 70% of the view's width and
                // height, over 500 ms with a bounce; the toggle's check listener is given this
                // animation.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
                scaleAnimation.setDuration(500);
                scaleAnimation.setInterpolator(new BounceInterpolator());
                ScaleAnimationCheckListener scaleAnimationListener = new ScaleAnimationCheckListener(scaleAnimation);
                activity.binding.animatedToggle.setOnCheckedChangeListener(scaleAnimationListener);

                /// Set the search view
                activity.binding.searchStub.setOnInflateListener(new MainSearchViewInflateListener(activity));

                /// Set the story view
                activity.binding.storyStub.setOnInflateListener(new StoryViewInflateListener(activity));

                // The same listener class is attached to different views with a different second
                // argument, e.g. MainMenuClickListener2 with 1 here and 0 on menuIcon.
                activity.binding.menuText.setOnClickListener(new MainMenuClickListener2(activity, 1));
                activity.binding.takePictureButton.setOnClickListener(new TakePicClickListener3(activity, 0));
                activity.binding.pagerTitleButton.setOnClickListener(new PagerNavigationListener(activity, 1));
                activity.binding.primaryActionButton.setOnClickListener(new MainClickListener3(activity, 1));

                activity.binding.refreshButton.setOnClickListener(new MainSendClickListener(activity, 1));
                activity.binding.navButton.setOnClickListener(new ActivityNavClickListener(activity, 1));
                activity.binding.actionButton.setOnClickListener(new ActivityClickListener4(activity, 1));
                activity.binding.toolbarTitle.setOnClickListener(new MainClickListener(activity, 0));
                activity.binding.menuItemButton.setOnClickListener(new MenuItemClickListener(activity, 0));

                activity.binding.mainMenuButton.setOnClickListener(new MainMenuClickListener(activity, 0));
                activity.binding.animatedToggle.setOnClickListener(new MainClickListener2(activity, 0));
                activity.binding.menuIcon.setOnClickListener(new MainMenuClickListener2(activity, 0));
                activity.binding.swipeRefresh.setOnRefreshListener(new RealmSwipeListener(activity));
                activity.binding.pagerButton.setOnClickListener(new PagerNavigationListener(activity, 0));
                activity.binding.mediaButton.setOnClickListener(new MainClickListener3(activity, 0));

                activity.binding.sendButton.setOnClickListener(new MainSendClickListener(activity, 0));

                // One shared touch handler instance held by the activity is attached, rather than
                // a new object.
                activity.binding.chatTouchArea.setOnTouchListener(activity.chatTouchHandler);
                activity.binding.messageInput.setOnEditorActionListener(new MainEditorActionListener(activity));
                activity.binding.messageInput.setKeyBoardInputCallbackListener(new MainActivityCallbacks(activity));

                // The user list uses the activity's horizontal layout manager; a RecyclerView
                // LayoutManager can be attached to only one RecyclerView at a time.
                activity.binding.userList.setLayoutManager(activity.horizontalLayoutManager);
                DefaultItemAnimator animator = new DefaultItemAnimator();
                activity.binding.userList.setItemAnimator(animator);
                // The adapter is stored on the activity before it is attached, and the activity
                // registers itself as the adapter's listener, so adapter events call back into
                // MainActivity.
                activity.userAdapter = new GifAdapter(activity, activity.binding.userList, activity.blockedUsers);
                activity.userAdapter.listener = activity;
                activity.binding.userList.setAdapter(activity.userAdapter);
                activity.binding.userList.setOverScrollMode(View.OVER_SCROLL_NEVER);

                // Passing null as the theme loads the drawable without resolving theme attributes.
                Drawable replyIcon = ResourcesCompat.getDrawable(activity.context.getResources(),
                        R.drawable.reply, null);
                MainActivity.ReplySwipeCallback simpleItemTouchCallback = new MainActivity.ReplySwipeCallback(activity,
                        replyIcon);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
                // Swipe gestures on the message list, not the user list, go to ReplySwipeCallback,
                // which is given the reply icon.
                itemTouchHelper.attachToRecyclerView(activity.binding.messageList);

                activity.binding.searchInput.setOnEditorActionListener(new MainEditorActionListener2(activity));

                activity.binding.headerText.setOnClickListener(new NavigationClickListener(activity, 1));
                activity.binding.shareButton.setOnClickListener(new SearchShareClickListener(activity, 0));
                activity.binding.multiActionButton.setOnClickListener(new MultiClickListener(activity, 1));
                activity.binding.routeButton.setOnClickListener(new ClickRouter(activity, 1));

                SearchTextWatcher textWatcher = new SearchTextWatcher(activity);
                // Every edit of the message input is reported to this SearchTextWatcher.
                activity.binding.messageInput.addTextChangedListener(textWatcher);

                activity.binding.infoLabel.setTypeface(activity.typeface);
                activity.binding.appKeyLabel.setTypeface(activity.typeface, Typeface.BOLD);
                // The label text is the activity's appKey value.
                activity.binding.appKeyLabel.setText(activity.appKey);
                activity.binding.detailLabel.setTypeface(activity.typeface);

                activity.binding.shortcutButton1.setImageDrawable(activity.shortcutIcon1);
                activity.binding.shortcutButton2.setImageDrawable(activity.shortcutIcon2);
                activity.binding.shortcutButton3.setImageDrawable(activity.shortcutIcon3);
                activity.binding.shortcutButton4.setImageDrawable(activity.shortcutIcon4);
                activity.binding.shortcutButton5.setImageDrawable(activity.shortcutIcon5);
                activity.binding.shortcutButton6.setImageDrawable(activity.shortcutIcon6);
                activity.binding.shortcutButton7.setImageDrawable(activity.shortcutIcon7);
                activity.binding.shortcutButton8.setImageDrawable(activity.shortcutIcon8);

                // All eight shortcut buttons get the same shortcutBackground drawable object.
                ViewCompat.setBackground(activity.binding.shortcutButton1, activity.shortcutBackground);
                ViewCompat.setBackground(activity.binding.shortcutButton2, activity.shortcutBackground);
                ViewCompat.setBackground(activity.binding.shortcutButton3, activity.shortcutBackground);
                ViewCompat.setBackground(activity.binding.shortcutButton4, activity.shortcutBackground);
                ViewCompat.setBackground(activity.binding.shortcutButton5, activity.shortcutBackground);
                ViewCompat.setBackground(activity.binding.shortcutButton6, activity.shortcutBackground);
                ViewCompat.setBackground(activity.binding.shortcutButton7, activity.shortcutBackground);
                ViewCompat.setBackground(activity.binding.shortcutButton8, activity.shortcutBackground);

                activity.binding.shortcutButton1.setOnClickListener(new ActivityClickListener(activity, 1));
                activity.binding.shortcutButton2.setOnClickListener(new com.appodeal.consent.view.d_2(activity, 2));
                activity.binding.shortcutButton3.setOnClickListener(new ActivityClickListener2(activity, 1));
                activity.binding.shortcutButton4.setOnClickListener(new ButtonClickListener(activity, 2));
                activity.binding.shortcutButton5.setOnClickListener(new ClickActionListener(activity, 1));
                activity.binding.shortcutButton6.setOnClickListener(new MainClickListener(activity, 1));
                activity.binding.shortcutButton7.setOnClickListener(new MenuItemClickListener(activity, 1));
                activity.binding.shortcutButton8.setOnClickListener(new MainMenuClickListener(activity, 1));

                // A Handler built without a Looper binds to the calling thread's Looper, so this
                // branch must run on a thread that has one, such as the UI thread, or the
                // constructor throws.
                activity.mainHandler = new Handler();
                // The poll start time comes from the activity's clock, not from System time.
                activity.lastPollTime = activity.clock.getCurrentTimeMs();
                // A timer is created only when its field is null, so running setup twice does not
                // start duplicate timers. RefreshTask first runs after 3000 ms, then every 3000
                // ms.
                if (activity.refreshTimer == null) {
                    activity.refreshTimer = new Timer();
                    // schedule throws IllegalStateException on a cancelled Timer; catching it lets
                    // setup carry on with the remaining steps.
                    try {
                        activity.refreshTimer.schedule(activity.new RefreshTask(), 3000, 3000);
                    } catch (IllegalStateException t) {
                        // timer already cancelled
                    }
                }
                if (activity.retryTimer == null) {
                    activity.retryTimer = new Timer();
                    try {
                        // PollTask first runs after 500 ms, then every 1000 ms.
                        activity.retryTimer.schedule(activity.new PollTask(), 500, 1000);
                    } catch (IllegalStateException t) {
                        // timer already cancelled
                    }
                }
                if (activity.refreshTimer2 == null) {
                    activity.refreshTimer2 = new Timer();
                    try {
                        // RetryTask first runs after 3000 ms, then every 1500 ms. Each Timer runs
                        // its task on its own background thread, not the UI thread.
                        activity.refreshTimer2.schedule(activity.new RetryTask(), 3000, 1500);
                    } catch (IllegalStateException t) {
                        // timer already cancelled
                    }
                }

                // Defaults to false when the launching intent has no new_story extra.
                activity.newStory = activity.getIntent().getBooleanExtra("new_story", false);

                // The profile loads only when all four pending values are non-null and hasProfile
                // is true; any missing value skips it.
                if (activity.pendingUserId != null && activity.pendingAlias != null && activity.pendingPic != null
                        && activity.pendingGender != null && activity.hasProfile) {
                    activity.loadProfile(activity.pendingUserId, activity.pendingAlias, activity.pendingPic, activity.pendingGender);
                }
                activity.hasConnection = true;

                // The review prompt appears when hasRated is true. It can be dismissed because it
                // is cancelable, and its positive button goes to PlayStoreDialogClickListener.
                if (activity.hasRated) {
                    androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    b.setTitle(activity.getString(R.string.enjoyingApp));
                    String message = activity.getString(R.string.reviewApp);
                    b.setMessage(message);
                    b.setPositiveButton(activity.getString(R.string.ok), new PlayStoreDialogClickListener(activity));
                    b.setCancelable(true);
                    // Showing a dialog from a finishing activity can fail for lack of a valid
                    // window, so the dialog is created, kept in alertDialog and shown only while
                    // the activity is live.
                    if (!activity.isFinishing()) {
                        activity.alertDialog = b.create();
                        activity.alertDialog.show();
                    }
                }
                // Logs the elapsed setup time; e.g. a start at 1000 and an end at 1042 logs 42ms.
                android.util.Log.d("RandoTimer", new StringBuilder("(UI Thread) Second Listener took --> ").append(System.currentTimeMillis() - debugTimeStamp).append("ms").toString());
                break;
            }

            default: { // refresh the playing audio item
                // The assignment sets playingPosition to lastState, and the row at that position
                // is redrawn. The payload lets the adapter rebind only that row's audio state, if
                // the adapter handles it.
                activity.messageAdapter.notifyItemChanged(activity.messageAdapter.playingPosition = activity.lastState, "PAYLOAD_AUDIO_PLAY");
                break;
            }
        }
    }
}
