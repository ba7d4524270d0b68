package app.callbacks;

import android.graphics.Color;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.ArrayList;

import app.adapter.ChatAdapter;
import app.adapter.DualFrameViewHolder;
import app.adapter.StoryAdapter;
import app.adapter.RecentUsersAdapter;
import app.session.UserDataStore;
import com.dranenix.dranenix.others.CustomViewPager;

/**
 * kind 0 builds the main screen, kind 1 saves the blocked list, and any other kind schedules a
 * refresh.
 */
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
                MainActivity a = this.activity;
                MainActivity activity = a;
                // This start time feeds the elapsed-time log at the end of this case.
                long currentTimeMillis = System.currentTimeMillis();
                DualFrameViewHolder pagerAdapter = new DualFrameViewHolder(a.binding.conversationsPage, a.binding.mainPage);
                a.binding.viewPager.setAdapter(pagerAdapter);
                // The pager opens on page index 1, not 0.
                a.binding.viewPager.setCurrentItem(1);
                a.binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#1b2143"));

                a.binding.usersRecycler.setLayoutManager(a.gridLayoutManager);
                a.binding.usersRecycler.setItemAnimator(new DefaultItemAnimator());
                RecentUsersAdapter usersAdapter = new RecentUsersAdapter(a, a.binding.usersRecycler, a.imageLoader, a.pendingMessages,
                        a.typeface, a.silhouetteManMiniDrawable, a.silhouetteWomanMiniDrawable, a.favoriteDrawable, a.onlineCircleDrawable, a.idleCircleDrawable,
                        a.manColor, a.womanColor);
                a.chatAdapter = usersAdapter;
                usersAdapter.listener = a;
                a.binding.usersRecycler.setAdapter(usersAdapter);
                // 2 is View.OVER_SCROLL_NEVER, so the list shows no overscroll glow.
                a.binding.usersRecycler.setOverScrollMode(2);
                // This promises that adapter changes never change the list's own size, so
                // RecyclerView can skip a full relayout on updates.
                a.binding.usersRecycler.setHasFixedSize(true);
                // With a cache of 0, rows scrolled off go straight to the pool and are bound again
                // when they return.
                a.binding.usersRecycler.setItemViewCacheSize(0);


                a.binding.storiesRecycler.setLayoutManager(a.layoutManager);
                a.binding.storiesRecycler.setItemAnimator(new DefaultItemAnimator());
                StoryAdapter storiesAdapter = new StoryAdapter(activity, a.binding.storiesRecycler, a.imageLoader,
                        a.cards, a.typeface, a.silhouetteWomanMiniDrawable, a.silhouetteManMiniDrawable);
                a.cardAdapter = storiesAdapter;
                storiesAdapter.listener = a;
                a.binding.storiesRecycler.setAdapter(storiesAdapter);
                a.binding.storiesRecycler.setOverScrollMode(2);
                a.binding.storiesRecycler.setHasFixedSize(true);

                a.binding.chatsRecycler.setLayoutManager(a.speedyLayoutManager);
                // Chats have no item animator, so updates redraw in place without animating.
                a.binding.chatsRecycler.setItemAnimator(null);
                ChatAdapter chatsAdapter = new ChatAdapter(a, a.binding.chatsRecycler, a.imageLoader, a.typeface,
                        a.silhouetteManMiniDrawable, a.silhouetteWomanMiniDrawable, a.chatSentMessageDrawable, a.chatMessageDrawable,
                        a.chatSentMessageSeenDrawable, a.snapshotInfiniteDrawable, a.snapshot10sDrawable, a.snapshot5sDrawable, a.snapshot2sDrawable,
                        a.chatSentMediaDrawable, a.chatSentMediaSeenDrawable, a.chatMediaSeenDrawable, a.chatMessageSeenDrawable,
                        a.chatScreenshotMessageDrawable, a.chatScreenshotMeDrawable, a.chatUndeliveredDrawable, a.chatScreenshotMediaDrawable,
                        a.chatSentAudioDrawable, a.chatSentAudioPlayedDrawable, a.chatAudioDrawable, a.chatAudioPlayedDrawable,
                        a.chatVideoSentDrawable, a.chatVideoSentSeenDrawable, a.chatVideoDrawable, a.chatVideoSeenDrawable, a.favoriteDrawable);
                a.chatAdapter2 = chatsAdapter;
                chatsAdapter.listener = a;
                a.binding.chatsRecycler.setAdapter(a.chatAdapter2);
                a.binding.chatsRecycler.setOverScrollMode(2);
                // Up to 5 off-screen chat rows are kept bound for quick scroll-back.
                a.binding.chatsRecycler.setItemViewCacheSize(5);

                // Registers the page change listener, creating the list on first use.
                CustomViewPager pager = a.binding.viewPager;
                PageSwitchListener pageListener = new PageSwitchListener(a);
                // The listener list is created on first use, so an existing list keeps its earlier
                // listeners.
                pager.addOnPageChangeListener(pageListener);

                // Each extra is null when the caller did not supply it.
                a.country = a.getIntent().getStringExtra("identificador");
                a.cachedValue = a.getIntent().getStringExtra("alias");
                a.baseUrl = a.getIntent().getStringExtra("pic");
                a.avatarUrl = a.getIntent().getStringExtra("gender");
                a.newStory = a.getIntent().getBooleanExtra("new_story", false);

                // needsFetch is true only when all four extras are present. One missing extra
                // gives false.
                boolean needsFetch = a.country != null && a.cachedValue != null
                        && a.baseUrl != null && a.avatarUrl != null;
                a.fetchUsers(needsFetch);
                android.util.Log.d("RandoTimer", new StringBuilder().append("(UI Thread) First Listener took --> ").append(System.currentTimeMillis() - currentTimeMillis).append("ms").toString());
                break;
            }
            case 1: {
                // The whole blocked list is written as one JSON string under the blocked key,
                // replacing the previous value.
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
