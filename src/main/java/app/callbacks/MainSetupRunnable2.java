package app.callbacks;

import android.graphics.Color;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.ArrayList;

import adapter.ChatsAdapter;
import adapter.MainPagerAdapter;
import adapter.RequestsAdapter;
import adapter.StoriesAdapter;
import adapter.UsersAdapter;
import app.session.UserDataStore;
import widget.PagerView;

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
                MainActivityCompanion companion = MainActivity.CHAT_COMPARATOR;
                // This start time feeds the elapsed-time log at the end of this case.
                long currentTimeMillis = System.currentTimeMillis();
                MainPagerAdapter pagerAdapter = new MainPagerAdapter(a.binding.firstPage, a.binding.secondPage);
                a.binding.viewPager.setAdapter(pagerAdapter);
                // The pager opens on page index 1, not 0.
                a.binding.viewPager.setCurrentItem(1);
                a.binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#1b2143"));

                a.binding.usersRecycler.setLayoutManager(a.usersLayoutManager);
                a.binding.usersRecycler.setItemAnimator(new DefaultItemAnimator());
                UsersAdapter usersAdapter = new UsersAdapter(a, a.binding.usersRecycler, a.imageLoader, a.usersData,
                        a.myUserId, a.regularTypeface, a.boldTypeface, a.vipBadge, a.onlineColor, a.offlineColor,
                        a.maleColor, a.femaleColor);
                a.usersAdapter = usersAdapter;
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
                a.binding.usersRecycler.j(a.usersScrollListener);

                a.binding.requestsRecycler.setLayoutManager(a.requestsLayoutManager);
                a.binding.requestsRecycler.setItemAnimator(new DefaultItemAnimator());
                RequestsAdapter requestsAdapter = new RequestsAdapter(a, a.binding.requestsRecycler, a.imageLoader,
                        a.requestsData, a.myUserId, a.boldTypeface, a.regularTypeface);
                a.requestsAdapter = requestsAdapter;
                requestsAdapter.listener = a;
                a.binding.requestsRecycler.setAdapter(requestsAdapter);
                a.binding.requestsRecycler.setOverScrollMode(2);

                a.binding.storiesRecycler.setLayoutManager(a.storiesLayoutManager);
                a.binding.storiesRecycler.setItemAnimator(new DefaultItemAnimator());
                StoriesAdapter storiesAdapter = new StoriesAdapter(activity, a.binding.storiesRecycler, a.imageLoader,
                        a.myUserId, a.regularTypeface, a.boldTypeface, a.photoText, a.videoText, a.audioText,
                        a.stickerText, a.gifText, a.locationText, a.contactText, a.likeText, a.replyText,
                        a.reactionText, a.storyText, a.mentionText, a.shareText, a.youText, a.seenText, a.todayText,
                        a.yesterdayText, a.mondayText, a.tuesdayText, a.wednesdayText, a.thursdayText, a.fridayText,
                        a.saturdayText, a.vipBadge);
                a.storiesAdapter = storiesAdapter;
                storiesAdapter.listener = a;
                a.binding.storiesRecycler.setAdapter(storiesAdapter);
                a.binding.storiesRecycler.setOverScrollMode(2);
                a.binding.storiesRecycler.setHasFixedSize(true);
                a.binding.storiesRecycler.j(a.storiesScrollListener);

                a.binding.chatsRecycler.setLayoutManager(a.chatsLayoutManager);
                // Chats have no item animator, so updates redraw in place without animating.
                a.binding.chatsRecycler.setItemAnimator(null);
                ChatsAdapter chatsAdapter = new ChatsAdapter(a, a.binding.chatsRecycler, a.imageLoader, a.chatsData,
                        a.myUserId, a.blockedIds, a.mutedIds, a.youText, a.audioText, a.photoText, a.sentIcon,
                        a.deliveredIcon, a.readIcon, a.pendingIcon, a.failedIcon, a.photoIcon, a.videoIcon,
                        a.audioIcon, a.stickerText, a.gifText, a.locationText, a.contactText, a.likeText,
                        a.replyText, a.reactionText, a.todayText, a.yesterdayText, a.mondayText, a.tuesdayText,
                        a.wednesdayText, a.thursdayText, a.fridayText, a.saturdayText, a.stickerIcon, a.gifIcon,
                        a.locationIcon, a.contactIcon, a.likeIcon, a.replyIcon, a.reactionIcon, a.storyIcon);
                a.chatsAdapter = chatsAdapter;
                chatsAdapter.listener = a;
                // Stable ids must be set before setAdapter. RecyclerView throws
                // IllegalStateException if this changes while the adapter has observers.
                chatsAdapter.setHasStableIds(true);
                a.binding.chatsRecycler.setAdapter(a.chatsAdapter);
                a.binding.chatsRecycler.setOverScrollMode(2);
                // Up to 5 off-screen chat rows are kept bound for quick scroll-back.
                a.binding.chatsRecycler.setItemViewCacheSize(5);
                a.binding.chatsRecycler.j(a.chatsScrollListener);

                // Registers the page change listener, creating the list on first use.
                PagerView pager = a.binding.viewPager;
                MainPageChangeListener pageListener = new MainPageChangeListener(a);
                // The listener list is created on first use, so an existing list keeps its earlier
                // listeners.
                if (pager.pageChangeListeners == null) {
                    pager.pageChangeListeners = new ArrayList<>();
                }
                pager.pageChangeListeners.add(pageListener);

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
                androidx.activity.f_2.d(currentTimeMillis,
                        new StringBuilder().append("(UI Thread) First Listener took --> "), "ms", "RandoTimer");
                break;
            }
            case 1: {
                MainActivity a = this.activity;
                // The whole blocked list is written as one JSON string under the blocked key,
                // replacing the previous value.
                a.preferences.putString(UserDataStore.blocked,
                        a.jsonMapper.toJson(a.blockedList, UserDataStore.profileListType));
                break;
            }
            default: {
                MainActivity a = this.activity;
                int value = MainActivity.sessionState.value;
                MainActivityCompanion companion = MainActivity.CHAT_COMPARATOR;
                a.scheduleRefresh();
                break;
            }
        }
    }
}
