/*
 * Performs one of three main-activity jobs chosen by kind. Kind 0 is the first-screen setup: it
 * wires the two-page pager and the users, stories and chats lists with their adapters, registers
 * the page listener, reads the pending-chat extras from the launch intent, starts the user fetch
 * and logs how long it took. Kind 1 saves the blocked list as JSON in preferences, and any other
 * kind schedules a refresh. Each adapter is stored on the activity and gets the activity as its
 * listener, so the activity receives the list events.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.ArrayList;

import app.adapter.ChatAdapter;
import app.adapter.DualFrameViewHolder;
import app.adapter.StoryAdapter;
import app.adapter.RecentUsersAdapter;
import app.session.UserDataStore;
import com.dranenix.dranenix.others.CustomViewPager;

public final class MainSetupRunnable2 implements Runnable {

    public final int kind;
    public final MainActivity activity;

    public MainSetupRunnable2(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Start time for the elapsed-time log line at the end of this branch.
                long currentTimeMillis = System.currentTimeMillis();
                DualFrameViewHolder pagerAdapter = new DualFrameViewHolder(activity.binding.conversationsPage, activity.binding.mainPage);
                activity.binding.viewPager.setAdapter(pagerAdapter);
                // Starts on item 1 rather than 0, which with two pages is the second page given to
                // the adapter.
                activity.binding.viewPager.setCurrentItem(1);
                activity.binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#1b2143"));

                activity.binding.usersRecycler.setLayoutManager(activity.gridLayoutManager);
                activity.binding.usersRecycler.setItemAnimator(new DefaultItemAnimator());
                RecentUsersAdapter usersAdapter = new RecentUsersAdapter(activity, activity.binding.usersRecycler, activity.imageLoader, activity.pendingMessages,
                        activity.typeface, activity.silhouetteManMiniDrawable, activity.silhouetteWomanMiniDrawable, activity.favoriteDrawable, activity.onlineCircleDrawable, activity.idleCircleDrawable,
                        activity.manColor, activity.womanColor);
                // The users adapter is kept in chatAdapter, while the chats list's adapter is kept
                // in chatAdapter2 below.
                activity.chatAdapter = usersAdapter;
                usersAdapter.listener = activity;
                activity.binding.usersRecycler.setAdapter(usersAdapter);
                activity.binding.usersRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // Tells RecyclerView that adapter changes don't alter the list's own size, so item
                // changes need no full relayout.
                activity.binding.usersRecycler.setHasFixedSize(true);
                // A cache size of 0 keeps no off-screen item views outside the recycled pool, so
                // rows that scroll back into view are bound again.
                activity.binding.usersRecycler.setItemViewCacheSize(0);


                activity.binding.storiesRecycler.setLayoutManager(activity.layoutManager);
                activity.binding.storiesRecycler.setItemAnimator(new DefaultItemAnimator());
                StoryAdapter storiesAdapter = new StoryAdapter(activity, activity.binding.storiesRecycler, activity.imageLoader,
                        activity.cards, activity.typeface, activity.silhouetteWomanMiniDrawable, activity.silhouetteManMiniDrawable);
                activity.cardAdapter = storiesAdapter;
                storiesAdapter.listener = activity;
                activity.binding.storiesRecycler.setAdapter(storiesAdapter);
                activity.binding.storiesRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
                activity.binding.storiesRecycler.setHasFixedSize(true);

                activity.binding.chatsRecycler.setLayoutManager(activity.speedyLayoutManager);
                // With no item animator, chat rows change in place without animations.
                activity.binding.chatsRecycler.setItemAnimator(null);
                ChatAdapter chatsAdapter = new ChatAdapter(activity, activity.binding.chatsRecycler, activity.imageLoader, activity.typeface,
                        activity.silhouetteManMiniDrawable, activity.silhouetteWomanMiniDrawable, activity.chatSentMessageDrawable, activity.chatMessageDrawable,
                        activity.chatSentMessageSeenDrawable, activity.snapshotInfiniteDrawable, activity.snapshot10sDrawable, activity.snapshot5sDrawable, activity.snapshot2sDrawable,
                        activity.chatSentMediaDrawable, activity.chatSentMediaSeenDrawable, activity.chatMediaSeenDrawable, activity.chatMessageSeenDrawable,
                        activity.chatScreenshotMessageDrawable, activity.chatScreenshotMeDrawable, activity.chatUndeliveredDrawable, activity.chatScreenshotMediaDrawable,
                        activity.chatSentAudioDrawable, activity.chatSentAudioPlayedDrawable, activity.chatAudioDrawable, activity.chatAudioPlayedDrawable,
                        activity.chatVideoSentDrawable, activity.chatVideoSentSeenDrawable, activity.chatVideoDrawable, activity.chatVideoSeenDrawable, activity.favoriteDrawable);
                activity.chatAdapter2 = chatsAdapter;
                chatsAdapter.listener = activity;
                activity.binding.chatsRecycler.setAdapter(activity.chatAdapter2);
                activity.binding.chatsRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // Keeps up to five off-screen chat rows bound, so short scrolls back need no
                // rebind.
                activity.binding.chatsRecycler.setItemViewCacheSize(5);

                // Registers the page change listener, creating the list on first use.
                CustomViewPager pager = activity.binding.viewPager;
                PageSwitchListener pageListener = new PageSwitchListener(activity);
                pager.addOnPageChangeListener(pageListener);

                // These extras come from the launching intent, and each one is null when it is
                // absent.
                activity.pendingUserId = activity.getIntent().getStringExtra("identificador");
                activity.pendingAlias = activity.getIntent().getStringExtra("alias");
                activity.pendingPic = activity.getIntent().getStringExtra("pic");
                activity.pendingGender = activity.getIntent().getStringExtra("gender");
                // new_story defaults to false when the intent does not carry it.
                activity.newStory = activity.getIntent().getBooleanExtra("new_story", false);

                // True only when all four extras are present; a missing one gives false.
                boolean needsFetch = activity.pendingUserId != null && activity.pendingAlias != null
                        && activity.pendingPic != null && activity.pendingGender != null;
                activity.fetchUsers(needsFetch);
                // Logs the milliseconds spent in this branch, measured from the time read at its
                // start.
                android.util.Log.d("RandoTimer", new StringBuilder().append("(UI Thread) First Listener took --> ").append(System.currentTimeMillis() - currentTimeMillis).append("ms").toString());
                break;
            }
            case 1: {
                // Serializes the whole blocked list with the profile list type and stores the JSON
                // string under the blocked key.
                activity.preferences.setString(UserDataStore.blocked,
                        activity.jsonMapper.toJson(activity.blockedList, UserDataStore.profileListType));
                break;
            }
            default: {
                activity.scheduleRefresh();
                break;
            }
        }
    }
}
