/*
 * Defers sending one chat message. The MainActivity target and a message pair are stored at
 * construction, and run() passes the pair's first and second values to the activity's sendMessage.
 * The switch has only a default branch, so kind has no effect on what runs.
 */
package app.tasks;

import android.util.Log;

import app.callbacks.TimestampComparator;

import com.dranenix.dranenix.activity.MainActivity;


import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;



// Runs one of several small tasks; kind selects which one.
public final class NetworkSendRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public NetworkSendRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                MainActivity activity = (MainActivity) this.target;
                // The argument must be a MessagePair, or this cast throws before anything is sent.
                db.MessagePair message = (db.MessagePair) this.argument;
                TimestampComparator timestampComparator = MainActivity.CHAT_COMPARATOR;
                activity.getClass();
                activity.sendMessage(message.first, message.second);
                return;
            }
        }
    }
}
