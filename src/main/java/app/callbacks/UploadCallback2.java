/*
 * An OkHttp callback for a media upload that clears the activity's busy flag on each outcome and
 * then hands off to the UI thread. A transport failure posts MediaSendRunnable2 with the first
 * five strings and the duration. A 200 response has its body trimmed to a key and posts
 * MediaSendRunnable3 with all the values, and any other code posts MediaSendRunnable with the
 * response itself. Errors while reading or trimming a 200 body go through onFailure, so they take
 * the transport-failure path.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UploadCallback2 implements Callback {

    public final long durationMillis;
    public final MainActivity activity;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String fourthValue;
    public final String fifthValue;
    public final String sixthValue;
    public final String seventhValue;
    public final String eighthValue;
    public final String ninthValue;

    public UploadCallback2(
            MainActivity activity,
            String firstValue,
            String secondValue,
            String thirdValue,
            String fourthValue,
            String fifthValue,
            long durationMillis,
            String sixthValue,
            String seventhValue,
            String eighthValue,
            String ninthValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.durationMillis = durationMillis;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        MainActivity a = this.activity;
        a.isBusy.set(false);
        a.runOnUiThread(
                new MediaSendRunnable2(
                        this,
                        this.firstValue,
                        this.secondValue,
                        this.thirdValue,
                        this.fourthValue,
                        this.fifthValue,
                        this.durationMillis));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        MainActivity a = this.activity;
        // Cleared on entry, before any branch, so every response code leaves the flag false; the
        // catch paths call onFailure, which clears it again.
        a.isBusy.set(false);
        if (response.code() == 200) {
            try {
                ResponseBody body = response.body();
                // A null body posts no UI runnable. An IOException while reading it, or text too
                // short to hold the key, posts the failure runnable.
                if (body != null) {
                    // Strips the quotes and the surrounding wrapper from the body text.
                    String s = body.string().replace("\"", "");
                    // This keeps the text from index 7 up to, but not including, the last
                    // character. For example, 20 characters give the 12 at indexes 7 to 18. Text
                    // under 8 characters throws StringIndexOutOfBoundsException, which the
                    // catch below handles.
                    int idx = s.length() - 1;
                    String outerKey = s.substring(7, idx);
                    // In chat mode 2 the pending target's chat is opened on this callback thread,
                    // before the runnable is posted.
                    if (a.chatMode == 2) {
                        a.openChat(a.pendingTarget);
                    }
                    // MediaSendRunnable3 takes the values in a different order from this
                    // constructor: first, then sixth to ninth, then the key, then second to fifth
                    // and the duration.
                    a.runOnUiThread(
                            new MediaSendRunnable3(
                                    this,
                                    this.firstValue,
                                    this.sixthValue,
                                    this.seventhValue,
                                    this.eighthValue,
                                    this.ninthValue,
                                    outerKey,
                                    this.secondValue,
                                    this.thirdValue,
                                    this.fourthValue,
                                    this.fifthValue,
                                    this.durationMillis));
                }
            } catch (IOException e) {
                onFailure(call, e);
            } catch (StringIndexOutOfBoundsException e) {
                // Wrapping the exception lets body text that is too short use the same IOException
                // failure path.
                onFailure(call, new IOException(e));
            }
        } else {
            // Any code other than 200 posts this runnable, which receives the response object
            // itself.
            a.runOnUiThread(
                    new MediaSendRunnable(
                            this,
                            this.firstValue,
                            this.secondValue,
                            this.thirdValue,
                            this.fourthValue,
                            this.fifthValue,
                            this.durationMillis,
                            response));
        }
        // Reached after both branches and after either caught exception, releasing the body.
        response.close();
    }
}
