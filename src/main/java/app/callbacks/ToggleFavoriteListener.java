/*
 * Dialog click handler that toggles chatUserId in the activity's blockedList, whichever button was
 * pressed. A user not in the list is added with their alias and saved asynchronously through
 * SaveEntryTransaction. A user already in the list is removed, and the chat view is closed back to
 * the list. In both cases MainSetupRunnable2 with code 1 is queued on the background executor. A
 * null blockedList makes the click do nothing.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import db.ContainsEntry;
import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.RejectedExecutionException;

public final class ToggleFavoriteListener implements DialogInterface.OnClickListener
{
    public final MainActivity activity;
    public ToggleFavoriteListener(MainActivity main)
    {
        activity = main;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(activity.blockedList != null)
        {
            // Linear search for the first entry with the same userId. An index of -1 means the
            // user is not in the list.
            int index = -1;
            for(int i = 0; i < activity.blockedList.size(); i++)
            {
                if(activity.blockedList.get(i).userId.equals(activity.chatUserId))
                {
                    index = i;
                    break;
                }
            }
            if(index == -1)
            {
                final ContainsEntry ci = new ContainsEntry();
                ci.userId = activity.chatUserId;
                ci.alias = activity.chatAlias;
                activity.blockedList.add(ci);
                // When the realm is closed, the entry is added only to the in-memory list and no
                // transaction is started.
                if(!activity.realm.isClosed()) activity.realm.executeTransactionAsync(new SaveEntryTransaction(activity), new com.applovin.exoplayer2.a.h0_2(activity), null);
            }
            else
            {
                // This branch changes only the in-memory list and the views. It writes nothing to
                // Realm itself.
                activity.blockedList.remove(index);
                activity.onBackPressed();
                activity.binding.chatLayout.setVisibility(View.GONE);
                activity.binding.listLayout.setVisibility(View.VISIBLE);
            }
            MainSetupRunnable2 fg = new MainSetupRunnable2(activity, 1);
            try
            {
                activity.backgroundExecutor.execute(fg);
            }
            catch(RejectedExecutionException reject){}
        }
    }
}
