/*
 * Realm transaction success callback: once the write commits, it hides stories, opens the
 * individual chat for the given user, sets the favorite toggle from that user's stored state, and
 * queues a DispatchRunnable with mode 0 on the background executor.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;

import java.util.concurrent.RejectedExecutionException;

public final class LoginSuccessHandler
        implements Realm.Transaction.OnSuccess {

    public final MainActivity activity;
    public final String userId;
    public final String firstName;
    public final String lastName;
    public final String token;

    public LoginSuccessHandler(MainActivity activity,
                               String userId,
                               String firstName,
                               String lastName,
                               String token) {
        this.activity = activity;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.token = token;
    }

    @Override
    public void onSuccess() {

        activity.showStories(false);
        activity.showIndividualChat(userId, firstName, lastName, token);

        // The toggle is set from isFavorite each time this callback fires, overriding whatever
        // state it showed before.
        activity.binding.animatedToggle.setChecked(activity.isFavorite(userId));

        DispatchRunnable dispatchRunnable =
                new DispatchRunnable(activity, userId, 0);

        try {
            // If the executor has been shut down the dispatch is skipped with no retry, while the
            // chat stays open.
            activity.backgroundExecutor.execute(dispatchRunnable);
        } catch (RejectedExecutionException ignored) {
            // Executor no longer accepts tasks
        }
    }
}
