package a0;

import android.content.Context;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.ChangePasswordActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.nispok.snackbar.Snackbar;

import java.util.List;

import app.callbacks.ChangePasswordCallback;
import app.callbacks.GifSearchCallback;

/**
 * UI steps picked by tag: 1 (ChangePasswordCallback, context) the request did not reach the
 * server: the submit button comes back, the progress hides and the no-connection alert shows;
 * 4 (GifSearchCallback, urls) shows the GIFs found: the GIF list becomes the urls, the GIF adapter
 * redraws and the GIF progress hides.
 */
public final class j_2 implements Runnable {
    public final int tag;
    public final Object target;
    public final Object value;

    public j_2(int tag, Object target, Object value) {
        this.tag = tag;
        this.target = target;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (tag) {
            case 1: {
                ChangePasswordActivity activity = ((ChangePasswordCallback) target).activity;
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.submitButton.setVisibility(View.VISIBLE);
                Snackbar.with((Context) value).text(activity.getString(R.string.noInternetConnection))
                        .textColor(-1).color(-65536)
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT).show(activity);
                break;
            }
            case 4: {
                MainActivity activity = ((GifSearchCallback) target).activity;
                activity.blockedUsers.clear();
                activity.blockedUsers.addAll((List<String>) value);
                if (activity.userAdapter != null) activity.userAdapter.notifyDataSetChanged();
                activity.binding.gifProgress.setVisibility(View.GONE);
                activity.binding.userList.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
