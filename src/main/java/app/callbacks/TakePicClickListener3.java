/*
 * Serves three screens by mode. Mode 0 switches the main chat list to the unread filter and
 * reloads it. Mode 1 asks for confirmation in settings. Other modes pick the infinite-replay
 * option in the picture screen's timer options. The activity is cast per mode, so a mismatched
 * pairing fails on the first click.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;

public final class TakePicClickListener3 implements View.OnClickListener
{
    public final int mode;
    public final AppCompatActivity activity;

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                // Acts only when the filter is not already on, so repeated taps do not clear and
                // reload the list again.
                if (!mainActivity.filterUnread)
                {
                    // Scrolling is stopped and layout suppressed before chatIds is cleared, so the
                    // recycler does not lay out while the ids are emptied and the async
                    // transaction runs.
                    mainActivity.binding.chatsRecycler.stopScroll();
                    mainActivity.binding.chatsRecycler.suppressLayout(true);
                    mainActivity.binding.takePictureButton.setBackgroundResource(R.drawable.btn_underline_bg);
                    mainActivity.binding.menuText.setBackground(null);
                    mainActivity.filterUnread = true;
                    mainActivity.chatIds.clear();
                    // If the realm is closed, the filter flag and the cleared ids stay as set, but
                    // no reload is queued.
                    if (!mainActivity.realm.isClosed())
                    {
                        // RealmSuccessCallback runs on success; no error callback is given.
                        mainActivity.realm.executeTransactionAsync(new j7.q_2(mainActivity), new RealmSuccessCallback(mainActivity), null);
                    }
                }
                break;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);
                builder.setTitle(settingsActivity.getString(R.string.confirm));
                // Only the positive button acts. The negative button goes to
                // DialogDismissListener2, and setCancelable(true) also lets Back cancel the
                // dialog.
                builder.setPositiveButton(settingsActivity.getString(R.string.yes), new SettingsConfirmListener(settingsActivity));
                builder.setNegativeButton(R.string.no, new DialogDismissListener2(0));
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            default:
                TakePicActivity2 takePicActivity2 = (TakePicActivity2) activity;
                // filterMode 4 goes with the icon swap below: vidInfinite turns black on white and
                // vidOnce turns white on black.
                takePicActivity2.filterMode = 4;
                takePicActivity2.cropLayout.vidInfinite.setImageResource(R.drawable.replay_vid_infinite_black);
                takePicActivity2.cropLayout.vidOnce.setImageResource(R.drawable.replay_vid_once_white);
                takePicActivity2.cropLayout.vidInfinite.setBackgroundResource(R.drawable.btn_timer_white);
                takePicActivity2.cropLayout.vidOnce.setBackgroundResource(R.drawable.btn_timer_black);
        }
    }

    public TakePicClickListener3(AppCompatActivity activity1, int mode)
    {
        this.mode = mode;
        activity = activity1;
    }
}
