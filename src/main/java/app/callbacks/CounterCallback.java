package app.callbacks;

import android.content.Context;

import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;
import inject.LazyProvider;
import review.ContextModule;
import review.ResolutionHandler;
import review.ReviewComponent;
import review.ReviewComponentHolder;
import tasks.CallbackExecutor;
import tasks.CompleteListenerEntry;
import tasks.ListenerQueue;
import tasks.MainExecutors;
import tasks.PendingTask;

/**
 * This receives the stored launch count and saves it plus one. For example, 0 stored becomes
 * launch 1.
 */
public final class CounterCallback implements UserDataStore.IntCallback {

    public final long startTime;
    public final MainActivity activity;

    public CounterCallback(MainActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public final void onInt(int launchCount) {
        MainActivity a = this.activity;
        long millis = this.startTime;
        int i = launchCount + 1;
        a.preferences.putInt(UserDataStore.launches, i);
        // Only the first launch posts MainRefreshTask.
        if (i == 1) {
            a.runOnUiThread(new MainRefreshTask(a, millis));
        }
        if (i >= 2) {
            // This is true on every fourth launch: 4, 8 and 12 give true, while 2, 3 and 5 give
            // false.
            boolean firstVisitRated = i % 4 == 0;

            // Lazily creates the shared component, then requests the flow and listens for its completion.
            Context context = a.context;
            ReviewComponent manager;
            // The class lock lets only one component be created across threads. The application
            // context is preferred, with the given context used when it is null.
            synchronized (ReviewComponentHolder.class) {
                if (ReviewComponentHolder.component == null) {
                    Context app = context.getApplicationContext();
                    if (app == null) {
                        app = context;
                    }
                    ContextModule info = new ContextModule(app);
                    ReviewComponent newManager = new ReviewComponent(info);
                    ReviewComponentHolder.component = newManager;
                }
                manager = ReviewComponentHolder.component;
            }

            ResolutionHandler handler = (ResolutionHandler) ((LazyProvider) manager.handlerProvider).get();
            PendingTask request = handler.requestFlow();
            ResolutionSuccessListener listener = new ResolutionSuccessListener(a, firstVisitRated, handler);
            // getClass() throws NullPointerException if request is null, before any listener is
            // added.
            request.getClass();
            CallbackExecutor executor = MainExecutors.main;
            ((ListenerQueue) request.listeners).add(new CompleteListenerEntry(executor, listener));
            request.flushListeners();
        }

        // Preference callback
        a.preferences.readInt(UserDataStore.review, new com.applovin.exoplayer2.a.l0_2(a, i));

        // Launch 7 sets hasRated whatever the review flow does.
        if (i == 7) {
            a.hasRated = true;
        }
    }
}
