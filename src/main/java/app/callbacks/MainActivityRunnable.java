/*
 * Applies one of four small MainActivity state changes, chosen by the action fixed at
 * construction, whenever it is run.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

public final class MainActivityRunnable implements Runnable
{
    public final int action;
    public final MainActivity activity;

    @Override
    public final void run()
    {
        switch (action)
        {
            // Actions 0 and 2 both clear the recording flag and hide the audio status; action 0
            // also shows the recording error message.
            case 0:
                activity.isRecording = false;
                activity.binding.audioStatusText.setVisibility(View.GONE);
                activity.showMessage(activity.context.getString(R.string.recordAudioError));
                break;
            case 1:
                // Action 1 only sets updatingChats; nothing in this class clears it again.
                activity.updatingChats = true;
                break;
            case 2:
                activity.isRecording = false;
                activity.binding.audioStatusText.setVisibility(View.GONE);
                break;
            default:
                // Every action other than 0, 1 and 2 calls refreshUi.
                activity.refreshUi();
        }
    }

    public MainActivityRunnable(MainActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }
}
