package y;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.callbacks.TakePicRunnable;

import com.dranenix.dranenix.activity.TakePicActivity2;

import java.util.concurrent.RejectedExecutionException;

/**
 * Merged result callbacks. Tag 5: the picture chosen from the gallery for the camera screen
 * (its permissionLauncher): kept as rawUri and loaded on the screen's executor by TakePicRunnable,
 * which hands it to the review like a captured picture. A cancelled pick changes nothing.
 */
public final class d_2 implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int tag;

    public d_2(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (tag) {
            case 5:
            default: {
                TakePicActivity2 activity = (TakePicActivity2) target;
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
                    break;
                }
                activity.rawUri = result.getData().getData();
                try {
                    activity.executor.execute(new TakePicRunnable(activity, 0));
                } catch (RejectedExecutionException ignored) {
                }
                break;
            }
        }
    }
}
