package app.tasks;

import android.util.Log;

import app.callbacks.TimestampComparator;

import com.dranenix.dranenix.activity.MainActivity;

import config.EventConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import payload.EventPayload;

import sender.EventSender;

// Runs one of several small tasks; kind selects which one.
public final class NetworkSendRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    /**
     * kind picks the case in run(). Any value other than 0 and 1 sends a message through
     * MainActivity.
     */
    public NetworkSendRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                InterceptingDatabase database = (InterceptingDatabase) this.target;
                String str = (String) this.argument;
                runtime.Checks.checkParameter(database, "this$0");
                runtime.Checks.checkParameter(str, "$query");
                database.getClass();
                throw null;
            }

            case 1: {
                EventSender sender = (EventSender) this.target;
                EventPayload payload = (EventPayload) this.argument;
                EventSender instance = EventSender.INSTANCE;
                sender.getClass();
                HttpsURLConnection connection = null;
                BufferedOutputStream output = null;
                BufferedInputStream input = null;
                try {
                    connection = (HttpsURLConnection) (new URL(EventConfig.ENDPOINT_URL)).openConnection();
                    // On a false result the case returns early. The finally block still runs
                    // closeQuietly with null streams.
                    if (!EventSender.prepareConnection(connection)) {
                        return;
                    }

                    output = new BufferedOutputStream(connection.getOutputStream());
                    String data = payload.serialize();
                    // getBytes() uses the platform default charset, which is UTF-8 on Android.
                    output.write(data.getBytes());
                    output.flush();
                    Log.d("a", "Sending the event data: " + data);
                    // This blocks until the server responds. The body is read only for a 200
                    // response.
                    int responseCode = connection.getResponseCode();
                    Log.d("a", "Response code received : " + responseCode);
                    if (responseCode == 200) {
                        // At most 1024 bytes are read, in a single read call. The string is built
                        // from the whole buffer regardless of the count read returned.
                        byte[] buffer = new byte[1024];
                        input = new BufferedInputStream(connection.getInputStream());
                        input.read(buffer);
                        String response = new String(buffer);
                        Log.d("a", "Response received: " + response);
                    }
                } catch (IOException | RuntimeException e) {
                    Log.e("a", "Error in sendData: ", e);
                } finally {
                    // This runs on every path, including the early return when preparation fails.
                    EventSender.closeQuietly(input, output, connection);
                }
                return;
            }

            default: {
                MainActivity activity = (MainActivity) this.target;
                db.MessagePair message = (db.MessagePair) this.argument;
                TimestampComparator timestampComparator = MainActivity.CHAT_COMPARATOR;
                activity.getClass();
                // first and second are passed to sendMessage in that order.
                activity.sendMessage(message.first, message.second);
                return;
            }
        }
    }
}
