/*
 * Handles confirming a report dialog for one user. It passes the block-list key to
 * LoadEventsCallback, flags that user's rows in the recent-chats adapter, and posts the report to
 * the server when the network check passes. The list change happens first and regardless of the
 * network result; without a connection only the no-connection notice is added.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.adapter.RecentUsersAdapter;
import app.session.UserDataStore;
import app.util.SessionStore;
import eventstore.LoadEventsCallback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class MainReportClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String userId;
    public final String reason;
    /**
     * Sent as the r form field, while reason only goes to LoadEventsCallback.
     */
    public final String tag;

    public MainReportClickListener(MainActivity activity, String userId, String reason, String tag) {
        this.activity = activity;
        this.userId = userId;
        this.reason = reason;
        this.tag = tag;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.preferences.getString(UserDataStore.blocked, new LoadEventsCallback(activity, userId, reason));
        RecentUsersAdapter recentUsersAdapter = activity.chatAdapter;
        // The loop does not stop at the first match, so every row with this id is set to "N" and
        // redrawn on its own.
        for (int index = 0; index < recentUsersAdapter.items.size(); index++) {
            if (recentUsersAdapter.items.get(index).id.equals(userId)) {
                recentUsersAdapter.items.get(index).statusFlag = "N";
                recentUsersAdapter.notifyItemChanged(index);
            }
        }
        if (SessionStore.getNetworkState(activity.context).status == 1) {
            String url = activity.getString(R.string.site_domain) + "/usuario/r";
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            formBodyBuilder.add("i", activity.userId);
            formBodyBuilder.add("k", activity.authToken);
            formBodyBuilder.add("d", userId);
            formBodyBuilder.add("r", tag);
            Request request = new Request.Builder().url(url).method("POST", formBodyBuilder.build()).build();
            // isBusy is set just before enqueue, and ResponseCallback receives the reported user
            // id for handling the reply.
            activity.isBusy.set(true);
            OkHttpClient httpClient = activity.httpClient;
            httpClient.newCall(request).enqueue(new ResponseCallback(activity, userId));
            return;
        }
        activity.showNoConnection();
    }
}
