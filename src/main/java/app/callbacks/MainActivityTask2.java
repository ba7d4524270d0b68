package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.session.UserDataStore;

import com.dranenix.dranenix.activity.MainActivity;

/** Follow-up work for a profile picture result or a removed chat, picked by mode */
public final class MainActivityTask2 implements Runnable {
    /**
     * Mode 0 handles a picture result and expects data to be an Intent. Any other mode removes a
     * chat and expects a String.
     */
    public final int mode;
    public final MainActivity activity;
    public final int requestCode;
    public final Object data;

    public MainActivityTask2 (MainActivity activity, int requestCode, Object data, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.requestCode = requestCode;
        this.data = data;
    }

    /**
     * Mode 0 blocks the calling thread, polling every 4 ms until hasProfile is true. It never
     * returns if the flag is never set.
     */
    @Override public final void run() {
        switch (mode) {
            case 0: {
                Intent data = (Intent) this.data;

                /* Wait until the profile is loaded */
                while(!activity.hasProfile) {
                    try { Thread.sleep(4); }
                    catch (InterruptedException e) { /* NOOP */ }
                }

                activity.preferences.getString(UserDataStore.alias, new MainCallback(activity, 1));

                // Only request code 600 with non-null data is handled. The "pic" extra is read
                // once as bytes and once as a String.
                if ((requestCode == 600) && (data != null)) {
                    byte[] bytes = data.getByteArrayExtra("pic");
                    if (bytes != null) {
                        // decodeByteArray returns null for undecodable bytes, so the posted bitmap
                        // may be null.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        activity.runOnUiThread(new com.applovin.exoplayer2.b.f0_2(3, activity, bitmap));
                    }

                    String viewHolder = data.getStringExtra("pic");
                    if (viewHolder != null && MainActivity.isContextAlive(activity.context)) {
                        activity.runOnUiThread(new MainActivityTask(activity, 2));
                    }

                    // Defaults to false when the result has no "save" extra.
                    activity.shouldSavePicture = data.getBooleanExtra("save", false);
                }

                break;
            }
            default: {
                String receiver = (String) this.data;

                // Here requestCode carries the chat item to remove, not an activity request code.
                activity.chatItems.remove(requestCode);
                // The list is saved right after removal so stored and in-memory chats match.
                activity.preferences.setString(
                    UserDataStore.favorites,
                    activity.jsonMapper.toJson(activity.chatItems, UserDataStore.chatListType)
                );
                activity.adShown = true;
                activity.chatAdapter.setFavorite(receiver, false);

                break;
            }
        }
    }
}
