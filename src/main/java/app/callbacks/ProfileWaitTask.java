package app.callbacks;

import app.session.UserDataStore;
import com.dranenix.dranenix.activity.MainActivity;

/**
 * Waits for the profile to load, then acts by chat mode. Mode 2 posts a UI task; mode 4 stores the
 * partner and selects the room.
 */
public final class ProfileWaitTask implements Runnable {

    public final MainActivity activity;
    public final String text;
    public final String first;
    public final String second;
    public final String third;

    @Override
    public final void run() {

        final MainActivity myself = activity;
        final String sid = text;
        final String label = first;
        final String title = second;
        final String message = third;

        // wait until the activity has finished loading
        while (!myself.hasProfile) {
            try {
                Thread.sleep(4);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
                return;
            }
        }

        if (myself.chatMode == 2) {
            myself.runOnUiThread(new MainActivityTask(myself, 1));
        }

        if (myself.chatMode == 4) {
            // The keep time and partner id are stored before the room is selected on the UI
            // thread.
            myself.preferences.setLong(UserDataStore.chattingWithKeep, myself.clock.getCurrentTimeMs());
            myself.preferences.setString(UserDataStore.chattingWith, sid);
            myself.runOnUiThread(new SelectRoomRunnable(myself, sid, label, title, message));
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
