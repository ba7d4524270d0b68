/*
 * Dispatches clicks for three activities, selected by `mode`, each casting `host` to the type that
 * case expects. Mode 0 runs a GIF search from MainActivity, handled by GifSearchCallback2. Mode 1
 * opens the system share sheet from SettingsActivity. Any other mode fills a sign-up field on
 * WelcomeSignUpActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import androidx.appcompat.app.AppCompatActivity;

import okhttp3.Request;
import app.util.SessionStore;

public final class SearchShareClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity host;

    public SearchShareClickListener(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                MainActivity a = (MainActivity) host;
                // "&" and "=" are removed so the raw term cannot split into extra query
                // parameters. The length check runs after removal, so "a&b" becomes "ab" and is
                // rejected.
                String term = a.binding.searchInput.getText().toString().replace("&", "")
                        .replace("=", "");
                if (term.length() >= 3) {
                    if (SessionStore.getNetworkState(a.context).status == 1) {
                        // The parameters are appended with "&", so the `tenorSearch` resource is
                        // expected to already end in a query string. At most 12 results are
                        // requested.
                        String url = a.getString(R.string.tenorSearch) + "&limit=12&media_filter=gif,tinygif&q=" + term;
                        a.binding.userList.setVisibility(View.GONE);
                        a.binding.gifProgress.setVisibility(View.VISIBLE);
                        a.showGifLoading(a);
                        Request.Builder b = new Request.Builder();
                        b.url(url);
                        a.httpClient.newCall(b.build())
                                .enqueue(new GifSearchCallback2(a));
                    } else {
                        // When offline, the click does no search and only triggers the activity's
                        // connection check.
                        a.checkConnection();
                    }
                } else {
                    a.showMessage(a.getString(R.string.search_failed));
                }
                break;
            }
            case 1: {
                SettingsActivity a = (SettingsActivity) host;
                Intent f = new Intent();
                // ACTION_SEND with text/plain offers the subject and link to any app that accepts
                // plain text.
                f.setAction(Intent.ACTION_SEND);
                f.putExtra(Intent.EXTRA_SUBJECT, a.context.getString(R.string.betaShareLegend));
                f.putExtra(Intent.EXTRA_TEXT, a.getString(R.string.playLink));
                f.setType("text/plain");
                a.startActivity(f);
                break;
            }
            default: {
                WelcomeSignUpActivity a = (WelcomeSignUpActivity) host;
                a.binding.personalityInput.setText(a.getString(R.string.decidido));
            }
        }
    }
}
