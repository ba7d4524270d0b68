package androidx.emoji2.text;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import app.callbacks.SettingsRequestCallback;
import app.callbacks.SignUpResponseCallback;
import app.callbacks.VideoThumbHelper;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;
import com.nispok.snackbar.Snackbar;

/**
 * Runnable holding one target and a tag (R8 merged lambdas): 3 (SettingsRequestCallback, photo
 * removal answered): spinner off, no photo ("N") in settings, session and result, "saved" notice; 4 (TakePicActivity2 resumeTask, on the executor
 * from onResume): reopens the camera on the UI thread when camera and microphone are granted;
 * 5 (VideoThumbHelper, the recorded video can't be played): generic error and back to the
 * camera; 6 (SignUpResponseCallback, request failed): spinner off, next button back, offline
 * message.
 */
public final class n_2 implements Runnable {
    public final Object c;
    public final int d;

    public n_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public void run() {
        switch (d) {
            case 3: {
                SettingsActivity activity = ((SettingsRequestCallback) c).activity;
                activity.binding.updateSpinner.setVisibility(View.GONE);
                activity.photoUrl = "N";
                activity.sessionManager.setString(app.session.UserDataStore.photo, "N");
                activity.resultIntent.putExtra("pic", "N");
                activity.setResult(600, activity.resultIntent);
                activity.updateGenderImage();
                com.appodeal.ads.utils.u_2.notice(activity, activity.getString(R.string.updated));
                return;
            }
            case 4: {
                final TakePicActivity2 activity = (TakePicActivity2) c;
                if (ActivityCompat.checkSelfPermission(activity.appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(activity.appContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    activity.runOnUiThread(() -> {
                        if (!activity.isFinishing()) activity.binding.cameraView.open();
                    });
                }
                return;
            }
            case 5: {
                TakePicActivity2 activity = ((VideoThumbHelper) c).owner.activity;
                Snackbar.with(activity.appContext)
                        .text(activity.getString(R.string.generic_error))
                        .textColor(-1)
                        .color(-65536)
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .show(activity);
                // The failed video counts as a reviewed chat capture, which back returns from.
                TakePicActivity2.phase = 3;
                activity.reviewing = true;
                activity.onBackPressed();
                return;
            }
            case 6:
            default: {
                WelcomeSignUpActivity activity = ((SignUpResponseCallback) c).activity;
                activity.currentStep = 6;
                activity.binding.spinnerLoading.setVisibility(View.GONE);
                activity.binding.nextBtn.setVisibility(View.VISIBLE);
                activity.binding.nextBtn.setClickable(true);
                Snackbar.with(activity.context)
                        .text(activity.getString(R.string.noInternetConnection))
                        .textColor(-1)
                        .color(-65536)
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .show(activity);
                return;
            }
        }
    }
}
