/*
 * Dialog confirm handler that unblocks one user: it removes the first matching entry from the
 * activity's blockedUsers list and refreshes the adapter.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.BlockedUsersActivity;

import db.ContainsEntry;

import java.util.ArrayList;

public final class UnblockDialogClickListener implements DialogInterface.OnClickListener {
    //Final vars
    public final BlockedUsersActivity activity;
    public final ContainsEntry user;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        int remove = -1;
        // Matches by userId, not object identity, so a different ContainsEntry for the same user
        // still matches; only the first match is removed.
        for (int i = 0; i < activity.blockedUsers.size(); i++) {
            if (activity.blockedUsers.get(i).userId.equals(user.userId)) {
                remove = i;
                break;
            }
        }
        // When no entry matches, nothing is removed, but the adapter is still refreshed below and
        // the empty-list toast can still appear.
        if (remove > -1) activity.blockedUsers.remove(remove);
        // The adapter shares blockedUsers itself; once it is empty it gets a fresh list and the
        // blockedNo toast is shown.
        if (activity.blockedUsers.size() > 0) {
            activity.adapter.items = activity.blockedUsers;
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.adapter.items = new ArrayList<>();
            activity.adapter.notifyDataSetChanged();
            Toast.makeText(activity.context, activity.getString(R.string.blockedNo), Toast.LENGTH_SHORT).show();
        }
    }

    public UnblockDialogClickListener(
            final BlockedUsersActivity activity,
            final ContainsEntry user
    ) {
        this.activity = activity;
        this.user = user;
    }
}
