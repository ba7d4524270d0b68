/*
 * Runs one of several unrelated UI or setup actions chosen by taskId, on an untyped target whose
 * class each id fixes. The targets are a camera screen, settings screen, main screen, media codec,
 * toolbar or sign-up callback. run switches on the id, casts target, and does the work; a target
 * of the wrong class throws ClassCastException. Most cases act on views directly. Case 6 loads
 * stored settings, blocks on a latch until ten of them have reported, and then posts the screen
 * setup to the settings activity's mainHandler.
 */
package app.compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaCodec;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import app.callbacks.MainRequestCallback;
import app.callbacks.ResultCallbackHandler;
import app.callbacks.SettingsInitializer;
import app.callbacks.SettingsListener;
import app.callbacks.SettingsUploadCallback;
import core.DeferredTask;
import app.session.UserDataStore;
import com.nispok.snackbar.Snackbar;
import eventstore.SettingsLatchCallback;
import com.xiaopo.flying.sticker.DrawableSticker;
import handlers.SettingHandler;
import androidx.core.os.ConfigurationCompat;
import okhttp3.OkHttpClient;
import prefs.MailingPrefCallback;
import app.util.SessionStore;
import tasks.GenderPrefCallback;

public final class UiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run. Ids 0 and 3 to 9 have their own case; every other id falls to the
     * sign-up error branch.
     */
    public final int taskId;
    /**
     * Must be of the type that taskId's branch casts it to.
     */
    public final Object target;

    public UiTaskRunnable(Object target, int id) {
        this.taskId = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            // The target is a countdown task whose activity owns the sticker layout; the layout's
            // current look is captured as one sticker.
            case 9: {
                // Skips the work until the layout has been measured, because Bitmap.createBitmap
                // rejects a zero width or height.
                if (((TakePicActivity2.CountdownTask) this.target).activity.binding.stickerLayout.getWidth() <= 0 || ((TakePicActivity2.CountdownTask) this.target).activity.binding.stickerLayout.getHeight() <= 0)
                    break;
                long startTime = System.currentTimeMillis();
                // Full-size ARGB_8888 snapshot at 4 bytes per pixel; a 1080 by 1920 layout needs
                // 8,294,400 bytes, about 8.3 MB.
                Bitmap bitmap2 = Bitmap.createBitmap(((TakePicActivity2.CountdownTask) this.target).activity.binding.stickerLayout.getWidth(), ((TakePicActivity2.CountdownTask) this.target).activity.binding.stickerLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap2);
                ((TakePicActivity2.CountdownTask) this.target).activity.binding.stickerLayout.draw(canvas);
                ((TakePicActivity2.CountdownTask) this.target).activity.cameraController = new DrawableSticker(new BitmapDrawable(((TakePicActivity2.CountdownTask) this.target).activity.getResources(), bitmap2));
                ((TakePicActivity2.CountdownTask) this.target).activity.binding.stickerView.addSticker(((TakePicActivity2.CountdownTask) this.target).activity.cameraController);
                // The logged time covers bitmap creation, drawing, and adding the sticker, which
                // is kept in the activity's cameraController field.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("(UI Thread) sticker processing --> ");
                stringBuilder.append(System.currentTimeMillis() - startTime);
                stringBuilder.append("ms");
                Log.d("RandoTimer", stringBuilder.toString());
                return;
            }
            case 8: {
                Context appContext = ((TakePicActivity2) this.target).appContext;
                Snackbar builder = Snackbar.with(appContext);
                builder.text(((TakePicActivity2) this.target).getString(R.string.storagePermissionDenied));
                builder.textColor(-1);
                builder.duration(Snackbar.SnackbarDuration.LENGTH_LONG);
                builder.color(-65536);
                // The snackbar is shown before the screen is left through onBackPressed.
                builder.show((TakePicActivity2) this.target);
                ((TakePicActivity2) this.target).onBackPressed();
                return;
            }
            // Puts the update button back in place of the spinner and reports the generic error.
            case 7: {
                ((SettingsUploadCallback) this.target).activity.binding.updateSpinner.setVisibility(View.GONE);
                ((SettingsUploadCallback) this.target).activity.binding.update.setVisibility(View.VISIBLE);
                ((SettingsUploadCallback) this.target).activity.showError(((SettingsUploadCallback) this.target).activity.getString(R.string.generic_error));
                return;
            }
            case 6: {
                ((SettingsActivity) this.target).sessionManager = UserDataStore.getInstance(((SettingsActivity) this.target).context);
                // Stored theme mode, passed on unchanged to SettingsInitializer.
                int month = SessionStore.getThemeMode(((SettingsActivity) this.target).context);
                ((SettingsActivity) this.target).httpClient = new OkHttpClient();
                // The font path is itself a string resource read from assets; the same Typeface
                // goes to both posted tasks.
                Typeface typeface = Typeface.createFromAsset(((SettingsActivity) this.target).getAssets(), ((SettingsActivity) this.target).getString(R.string.font));
                ((SettingsActivity) this.target).options = new String[]{((SettingsActivity) this.target).getString(R.string.man), ((SettingsActivity) this.target).getString(R.string.woman), ((SettingsActivity) this.target).getString(R.string.both)};
                ((SettingsActivity) this.target).locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
                // Minimum selectable age by system locale, read from Resources.getSystem rather
                // than the app's configuration. It is 13 by default, 15 for any
                // Portuguese-language locale, and 18 for exactly en_US or de_DE; for example, a
                // pt_BR device gets 15.
                int minAge = 13;
                if (((SettingsActivity) this.target).locale != null) {
                    if (((SettingsActivity) this.target).locale.getLanguage().equals(new Locale("pt").getLanguage())) {
                        minAge = 15;
                    }
                    if (((SettingsActivity) this.target).locale.equals(Locale.US)) {
                        minAge = 18;
                    }
                    if (((SettingsActivity) this.target).locale.equals(Locale.GERMANY)) {
                        minAge = 18;
                    }
                }
                ArrayList<Integer> ageArray = new ArrayList<>();
                // The bound 61 is exclusive, so ages run up to 60: minAge 18 gives 43 entries and
                // minAge 13 gives 48.
                for (int x = minAge; x < 61; ++x) {
                    ageArray.add(x);
                }
                // Ten of the loads below receive the latch; the UI is built once they have counted it down
                final CountDownLatch referencedDataLatch = new CountDownLatch(10);
                ((SettingsActivity) this.target).sessionManager.getString(UserDataStore.userId, new ResultCallbackHandler(2, (SettingsActivity) this.target, referencedDataLatch));
                ((SettingsActivity) this.target).sessionManager.getString(UserDataStore.password, new com.applovin.exoplayer2.a.c_2((SettingsActivity) this.target, referencedDataLatch));
                ((SettingsActivity) this.target).sessionManager.getString(UserDataStore.alias, new com.applovin.exoplayer2.a.n_2((SettingsActivity) this.target, referencedDataLatch));
                ((SettingsActivity) this.target).sessionManager.getString(UserDataStore.gender, new com.applovin.exoplayer2.a.y_2((SettingsActivity) this.target, referencedDataLatch));
                ((SettingsActivity) this.target).sessionManager.getInt(UserDataStore.age, new com.applovin.exoplayer2.a.j0_2((SettingsActivity) this.target, referencedDataLatch));
                ((SettingsActivity) this.target).sessionManager.getString(UserDataStore.photo, new com.applovin.exoplayer2.a.v_2((SettingsActivity) this.target, referencedDataLatch));
                ((SettingsActivity) this.target).sessionManager.getString(UserDataStore.bio, new com.applovin.exoplayer2.a.w_2(6, (SettingsActivity) this.target, referencedDataLatch));
                ((SettingsActivity) this.target).sessionManager.getInt(UserDataStore.agePrefMin, new com.applovin.exoplayer2.a.n_2((SettingsActivity) this.target, referencedDataLatch));
                ((SettingsActivity) this.target).sessionManager.getInt(UserDataStore.agePrefMax, new SettingsLatchCallback((SettingsActivity) this.target, referencedDataLatch));
                ((SettingsActivity) this.target).sessionManager.getString(UserDataStore.genderPref, new GenderPrefCallback((SettingsActivity) this.target, referencedDataLatch));
                ((SettingsActivity) this.target).sessionManager.getString(UserDataStore.myTags, new SettingsListener((SettingsActivity) this.target));
                ((SettingsActivity) this.target).sessionManager.getBool(UserDataStore.settingNewUser, new SettingHandler(((SettingsActivity) this.target), 5));
                ((SettingsActivity) this.target).sessionManager.getBool(UserDataStore.settingSaveChat, new com.criteo.publisher.n0_2((SettingsActivity) this.target));
                ((SettingsActivity) this.target).sessionManager.getBool(UserDataStore.settingMailing, new MailingPrefCallback((SettingsActivity) this.target));
                ((SettingsActivity) this.target).sessionManager.getString(UserDataStore.email, new com.appodeal.ads.unified.tasks.a_2((SettingsActivity) this.target, 3));
                ((SettingsActivity) this.target).mainHandler.post(new DeferredTask(6, ((SettingsActivity) this.target), typeface));
                // await has no timeout, so this thread stays blocked until the ten latch holders
                // count down or it is interrupted. The tags, three switch settings and email loads
                // hold no latch, so setup does not wait for them. SettingsInitializer is posted
                // only after the wait, while the DeferredTask was posted before it.
                try {
                    referencedDataLatch.await();
                } catch (InterruptedException interruptedException) {
                    // Proceed even if interrupted
                }
                ((SettingsActivity) this.target).mainHandler.post(new SettingsInitializer((SettingsActivity) this.target, ageArray, typeface, minAge, month));
                return;
            }
            // Turns polling off on the main activity and hides its indicator.
            case 5: {
                ((MainActivity.UiTicker) this.target).activity.pollEnabled = false;
                ((MainActivity.UiTicker) this.target).activity.binding.pollIndicator.setVisibility(View.GONE);
                return;
            }
            // Shows the user-not-found message through the main activity.
            case 4: {
                MainActivity activity = ((MainRequestCallback) this.target).activity;
                String message = activity.getString(R.string.userNotFound);
                activity.showMessage(message);
                return;
            }
            // The codec must already be configured, or MediaCodec.start throws
            // IllegalStateException.
            case 3: {
                ((MediaCodec) this.target).start();
                return;
            }
            // Opens the toolbar's overflow menu.
            case 0: {
                ((Toolbar) this.target).showOverflowMenu();
                return;
            }
            // Reached for ids 1, 2 and any id not listed above. It calls showInitialViews on the
            // sign-up activity, then reports a network error in a short snackbar.
            default: {
                WelcomeSignUpActivity.SignUpCallback callback = (WelcomeSignUpActivity.SignUpCallback) this.target;
                WelcomeSignUpActivity.showInitialViews(callback.activity);
                Context context = callback.activity.context;
                Snackbar builder = Snackbar.with(context);
                builder.text(callback.activity.getString(R.string.network_error));
                builder.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                builder.textColor(-1);
                builder.color(-65536);
                builder.show(callback.activity);
                return;
            }
        }
    }
}
