/*
 * After a dialog is dismissed, restarts MainActivity's progress countdown at the segment of the
 * message being viewed. It does this only when a current item is set and no timer is running.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.activity.MainActivity;

import db.ChatRoom;
import db.MessageEntry;

public final class TrackPositionDismissListener implements DialogInterface.OnDismissListener
{
    public final MainActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        // The null check on progressTimer leaves a running timer alone, and storing the new timer
        // keeps later dismissals from starting a second one.
        if (activity.currentItem.id != null && activity.progressTimer == null)
        {
            for (int i = 0; i < activity.cards.size(); i++)
            {
                ChatRoom room = activity.cards.get(i);
                for (int j = 0; j < room.messages.size(); j++)
                {
                    MessageEntry entry = room.messages.get(j);
                    if (entry.id.equals(activity.currentItem.id))
                    {
                        // Resume the progress bar at the segment of the current message
                        long trackDuration = 1000;
                        long divisor = room.messages.size();
                        // The bar spans 1000 units split evenly among the room's messages. With 4
                        // messages and the match at index 2, the offset is 2 * 1000 / 4 = 500 and
                        // each segment is 1000 / 4 = 250. The size is at least 1 here because a
                        // message was just found.
                        long divIndex = j * trackDuration / divisor;
                        long progress = trackDuration / room.messages.size();
                        activity.progressTimer = new ProgressCountdownTimer(activity, progress, divIndex).start();
                        // Stops at the first matching id across all rooms; if nothing matches, no
                        // timer starts.
                        return;
                    }
                }
            }
        }
    }

    public TrackPositionDismissListener(MainActivity activity)
    {
        this.activity = activity;
    }
}
