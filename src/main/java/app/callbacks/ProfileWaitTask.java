/*
 * Waits on a worker thread until the main activity has its profile loaded, then acts by chat mode.
 * Mode 2 posts MainActivityTask with code 1. Mode 4 records the partner id and the time, then
 * posts room selection with the four strings. Other modes do nothing.
 */
package app.callbacks;

import app.session.UserDataStore;
import com.dranenix.dranenix.activity.MainActivity;

public final class ProfileWaitTask implements Runnable {

    public final MainActivity activity;
    public final String text;
    public final String first;
    public final String second;
    public final String third;

    @Override
    public final void run() {


        // wait until the activity has finished loading
        while (!activity.hasProfile) {
            // Polls every 4 ms; an interrupt restores the interrupt flag and ends the task without
            // acting.
            try {
                Thread.sleep(4);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
                return;
            }
        }

        if (activity.chatMode == 2) {
            activity.runOnUiThread(new MainActivityTask(activity, 1));
        }

        if (activity.chatMode == 4) {
            // These values are saved before the room runnable is posted, so the record exists by
            // the time the UI acts.
            activity.preferences.setLong(UserDataStore.chattingWithKeep, activity.clock.getCurrentTimeMs());
            activity.preferences.setString(UserDataStore.chattingWith, text);
            activity.runOnUiThread(new SelectRoomRunnable(activity, text, first, second, third));
        }

    }

    public ProfileWaitTask(MainActivity mainActivity, String sid, String label, String title, String text) {
        this.activity = mainActivity;
        this.text = sid;
        this.first = label;
        this.second = title;
        this.third = text;
    }

}
