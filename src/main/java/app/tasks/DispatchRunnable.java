/*
 * Packages one deferred action as a Runnable. The constructor stores a kind code, a target and one
 * argument, and run() casts both to the types that kind expects before acting. Kind 4 sets the
 * main screen's status text. Kind 5 stores a report through the activity's Realm. Every other kind
 * shows a bitmap in a picture preview. Callers must pair each kind with matching objects, or the
 * cast throws a ClassCastException before anything happens.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;


import app.callbacks.ResponseCallback;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;


import com.google.firebase.crashlytics.FirebaseCrashlytics;





// Runs one of several small tasks; kind selects which one.
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                MainActivity activity = (MainActivity) this.target;
                String text = (String) this.argument;
                activity.binding.statusText.setText(text);
                return;
            }

            case 5: {
                ResponseCallback edit = (ResponseCallback) this.target;
                String report = (String) this.argument;
                // A closed Realm can't run a transaction, so this branch records a Crashlytics
                // exception and returns without storing the report. The message carries the
                // activity's hasProfile and isDestroyCalled flags, e.g. "…Realm loaded: true
                // Destroy Called: false".
                if (edit.activity.realm.isClosed()) {
                    FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                    StringBuilder sb = new StringBuilder();
                    sb.append("Realm was CLOSED when sending report. Realm loaded: ");
                    sb.append(edit.activity.hasProfile);
                    sb.append(" Destroy Called: ");
                    Throwable error = new Throwable(sb.append(edit.activity.isDestroyCalled).toString());
                    reporter.recordException(error);
                    return;
                }
                // The write runs asynchronously, so run() returns before the report is stored.
                edit.activity.realm.executeTransactionAsync(new com.appodeal.ads.i_2(edit, report), new com.appodeal.ads.unified.tasks.a_2(edit, 2), null);
                return;
            }

            default: {
                TakePicActivity2 activity = (TakePicActivity2) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                // The scale type is set before the bitmap, and the view is made visible only after
                // the image is in place.
                activity.binding.previewImage.setScaleType(ImageView.ScaleType.FIT_START);
                activity.binding.previewImage.setImageBitmap(bitmap);
                activity.binding.previewImage.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
