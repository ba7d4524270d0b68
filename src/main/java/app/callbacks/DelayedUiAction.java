package app.callbacks;

import android.net.Uri;

import com.dranenix.dranenix.activity.MainActivity;

/**
 * UI step of DelayedUiTask once the realm is open: sends the photo chosen in the camera editor to
 * the chat it was taken for (partner id, alias, photo colour, gender, photo and thumbnail, dominant
 * colour, timer digit).
 */
public final class DelayedUiAction implements Runnable {
    public final MainActivity activity;
    public final String userId;
    public final String alias;
    public final String picColor;
    public final String gender;
    public final Uri photoUri;
    public final Uri thumbUri;
    public final String colour;
    public final String timer;

    public DelayedUiAction(MainActivity activity, String userId, String alias, String picColor, String gender, Uri photoUri,
                           Uri thumbUri, String colour, String timer) {
        this.activity = activity;
        this.userId = userId;
        this.alias = alias;
        this.picColor = picColor;
        this.gender = gender;
        this.photoUri = photoUri;
        this.thumbUri = thumbUri;
        this.colour = colour;
        this.timer = timer;
    }

    @Override
    public void run() {
        activity.sendMediaWithUris(userId, alias, picColor, gender, photoUri, thumbUri, colour, timer);
    }
}
