/*
 * Handles clicks on the camera screen, selected by `mode`. Mode 0 runs an online track search that
 * TracksResponseCallback finishes. Any other mode dismisses the camera tutorial for good by saving
 * the preference and hiding its overlays.
 */
package app.callbacks;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

import com.nispok.snackbar.Snackbar;
import okhttp3.Request;
import app.session.UserDataStore;
import app.util.SessionStore;

public final class SearchClickListener implements View.OnClickListener {
    public final int mode;
    public final TakePicActivity2 activity;

    public SearchClickListener(TakePicActivity2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {

                // The keyboard is hidden through the content view's window token. If that view is
                // absent, this step is skipped and the search still goes ahead.
                View v1 = activity.findViewById(android.R.id.content);
                if (v1 != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                }
                // Only a network status of 1 allows the request. Any other value shows the
                // no-connection snackbar instead.
                if (SessionStore.getNetworkState(activity.appContext).status == 1) {
                    String term = activity.binding.searchInput.getText().toString();
                    // Terms shorter than 3 characters are rejected with a snackbar. For example,
                    // "ab" sends no request.
                    if (term.length() >= 3) {
                        // The button is swapped for a progress indicator before the request goes
                        // out. The response callback has to restore it.
                        activity.binding.searchButton.setVisibility(View.GONE);
                        activity.binding.searchProgress.setVisibility(View.VISIBLE);
                        // `Uri.encode` escapes the term for the query string. For example, "a b"
                        // is sent as "a%20b".
                        String url = activity.getString(R.string.musicApi) + "/search?q=" + Uri.encode(term);
                        Request.Builder b = new Request.Builder();
                        b.url(url);
                        activity.httpClient.newCall(b.build())
                                .enqueue(new TracksResponseCallback(activity));
                    } else {
                        Snackbar ob = Snackbar.with(activity.appContext);
                        ob.text(activity.getString(R.string.search_failed));
                        ob.show(activity);
                    }
                } else {
                    Snackbar ob = Snackbar.with(activity.appContext);
                    ob.text(activity.getString(R.string.noInternetConnection));
                    ob.show(activity);
                }
                break;
            }
            default: {
                // Saving `tutorialCamera` as true records the tutorial as finished. The overlays
                // are then hidden and the camera gestures are handed back.
                activity.preferences.setBool(UserDataStore.tutorialCamera, true);
                activity.stickerOverlay.root.setVisibility(View.GONE);
                activity.binding.tutorialOverlay.setVisibility(View.GONE);
                activity.restoreCameraGestures();
                break;
            }
        }
    }
}
