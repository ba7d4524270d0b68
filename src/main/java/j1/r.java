package j1;

import com.dranenix.dranenix.activity.MainActivity;

import db.AudioEntry;

/**
 * Resends one voice note of the stored audio error list (tag 2, the only tag built, posted by
 * MainActivityCallbacks): the entry holds the chat partner's id and the message id.
 */
public final class r implements Runnable {
    public final int tag;
    public final Object owner;
    public final Object value;

    public r(int tag, Object owner, Object value) {
        this.tag = tag;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (tag) {
            default: {
                final MainActivity activity = (MainActivity) owner;
                final AudioEntry audio = (AudioEntry) value;
                activity.sendMessage(audio.key, audio.value);
                return;
            }
        }
    }
}
