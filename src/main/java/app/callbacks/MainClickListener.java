/*
 * Click listener for `MainActivity` whose `type` picks the action. Type 0 opens the full profile
 * and 1 shows an ad and then sends "6". Type 2 acts as back, and any other type runs a user
 * search: it checks the network and the keyword length, shows the progress bar, and sends a GET
 * that `ResponseStringCallback` handles.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.util.SessionStore;
import okhttp3.Request;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int type;

    public MainClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                activity.openFullProfile(false);
                break;

            case 1:
                activity.showAdThenSend("6");
                break;

            case 2:
                activity.onBackPressed();
                break;

            default:
                // A status of 1 counts as connected. Otherwise loading is hidden and the
                // no-connection notice is shown.
                if (SessionStore.getNetworkState(activity.context).status == 1) {
                    final String keyword = activity.replyView.searchInput.getText().toString();
                    // The keyword needs at least 3 characters; "ab" only shows the `search_failed`
                    // message.
                    if (keyword.length() >= 3) {
                        activity.hideKeyboard(activity);
                        // The URL has query parameters id, l and a. `Uri.encode` escapes the
                        // keyword, so "a b" becomes "a%20b".
                        final String url = activity.getString(R.string.site_domain) + "/usuario/b?id=" + activity.userId
                                + "&l=" + activity.language + "&a=" + Uri.encode(keyword);

                        // Content is hidden and the progress bar shown before the request, for the
                        // whole time the search runs.
                        activity.replyView.contentLayout.setVisibility(View.GONE);
                        activity.replyView.progressBar.setVisibility(View.VISIBLE);

                        // A `Request.Builder` with no method set sends GET.
                        final Request.Builder replyBuilder = new Request.Builder();
                        replyBuilder.url(url);
                        final Request reply = replyBuilder.build();

                        activity.httpClient.newCall(reply)
                                .enqueue(new ResponseStringCallback(activity));
                    } else {
                        activity.showMessage(activity.getString(R.string.search_failed));
                    }
                } else {
                    activity.hideLoading();
                    activity.showNoConnection();
                }
                break;
        }
    }
}
