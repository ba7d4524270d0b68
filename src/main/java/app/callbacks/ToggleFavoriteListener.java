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
        final MainActivity host = activity;
        if(host.blockedList != null)
        {
            int index = -1;
            // Matches on userId. Only the first match is found, so one click removes one entry.
            for(int i = 0; i < host.blockedList.size(); i++)
            {
                if(host.blockedList.get(i).userId.equals(host.chatUserId))
                {
                    index = i;
                    break;
                }
            }
            if(index == -1)
            {
                final ContainsEntry ci = new ContainsEntry();
                ci.userId = host.chatUserId;
                ci.alias = host.chatAlias;
                host.blockedList.add(ci);
                // When realm is closed, the list changes in memory but nothing is persisted.
                if(!host.realm.isClosed()) host.realm.executeTransactionAsync(new SaveEntryTransaction(host), new com.applovin.exoplayer2.a.h0_2(host), null);
            }
            else
            {
                host.blockedList.remove(index);
                // On removal, the open chat is closed and the list view is shown again.
                host.onBackPressed();
                host.binding.chatLayout.setVisibility(View.GONE);
                host.binding.listLayout.setVisibility(View.VISIBLE);
            }
            MainSetupRunnable2 fg = new MainSetupRunnable2(host, 1);
            try
            {
                // If the executor rejects the task, the refresh is skipped silently.
                host.backgroundExecutor.execute(fg);
            }
            catch(RejectedExecutionException reject){}
        }
    }
}
