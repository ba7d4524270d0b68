package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.lyft.kronos.AndroidClockFactory;

import app.callbacks.FullProfileSetupRunnable;
import app.callbacks.GifSearchCallback;
import app.callbacks.NotFoundResponseCallback;
import app.callbacks.SettingsHttpCallback;
import app.callbacks.SettingsResponseCallback;
import app.session.UserDataStore;
import app.util.SessionStore;
import okhttp3.OkHttpClient;

/**
 * Runnable holding one target and a tag that says what to do with it (R8 merged lambdas):
 * 4 (FullProfileActivity, its backgroundTask): loads the screen's clock, HTTP client, image
 * loader, drawables, stored seen stories and tutorial flag, and the typeface off the UI thread,
 * then posts FullProfileSetupRunnable; 5 (GifSearchCallback, failure): GIF spinner off,
 * no-connection notice; 6 (NotFoundResponseCallback): user-not-found message; 9
 * (SettingsResponseCallback, premium "Y"): tells the user premium is active; 10
 * (SettingsHttpCallback, failure): save spinner off, saveTags enabled again, generic error.
 */
public final class b_2 implements Runnable {
    public final Object c;
    public final int d;

    public b_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 4: {
                FullProfileActivity a = (FullProfileActivity) this.c;
                Context context = a.context;
                a.clock = AndroidClockFactory.createKronosClock(context);
                a.httpClient = new OkHttpClient();
                a.imageRequests = Glide.with(context);
                UserDataStore store = UserDataStore.getInstance(context);
                // The seen-stories list (blockedUsers) and the tutorial flag arrive on callbacks.
                store.getString(UserDataStore.story, new com.applovin.exoplayer2.a.q0_2(a, 0));
                store.getBool(UserDataStore.tutorialProfile, new com.applovin.exoplayer2.a.s_2(a));
                // A-D: gender icon and its background for "H" and "M"; E-G: looking-for icon for
                // "H", "M" and "A"; I: the picture shown when there is no photo.
                a.placeholderA = ContextCompat.getDrawable(context, R.drawable.silhouette_man_mini);
                a.placeholderB = ContextCompat.getDrawable(context, R.drawable.bio_man);
                a.placeholderC = ContextCompat.getDrawable(context, R.drawable.silhouette_woman_mini);
                a.placeholderD = ContextCompat.getDrawable(context, R.drawable.bio_woman);
                a.placeholderE = ContextCompat.getDrawable(context, R.drawable.silhouette_man_mini);
                a.placeholderF = ContextCompat.getDrawable(context, R.drawable.silhouette_woman_mini);
                a.placeholderG = ContextCompat.getDrawable(context, R.drawable.favorito);
                a.placeholderI = ContextCompat.getDrawable(context,
                        "M".equals(a.gender) ? R.drawable.silhouette_woman : R.drawable.silhouette_man);
                Typeface typeface = Typeface.createFromAsset(a.getAssets(), a.getString(R.string.font));
                int themeMode = SessionStore.getThemeMode(context);
                int navColor = a.getWindow().getNavigationBarColor();
                if (themeMode == 1) {
                    navColor = ContextCompat.getColor(context, R.color.style_color_primary);
                }
                if (themeMode == 2) {
                    navColor = ContextCompat.getColor(context, R.color.style_color_surface_dark);
                }
                a.runOnUiThread(new FullProfileSetupRunnable(a, SessionStore.screenWidth(context), typeface, navColor));
                return;
            }
            case 5: {
                GifSearchCallback callback = (GifSearchCallback) this.c;
                callback.activity.binding.gifProgress.setVisibility(View.GONE);
                callback.activity.showNoConnection();
                return;
            }
            case 6: {
                NotFoundResponseCallback callback = (NotFoundResponseCallback) this.c;
                callback.activity.showMessage(callback.activity.getString(R.string.userNotFound));
                return;
            }
            case 9: {
                SettingsResponseCallback callback = (SettingsResponseCallback) this.c;
                callback.activity.showError(callback.activity.getString(R.string.premiumActive));
                return;
            }
            default: {
                SettingsHttpCallback callback = (SettingsHttpCallback) this.c;
                callback.activity.binding.updateSpinner.setVisibility(View.GONE);
                callback.activity.binding.saveTags.setEnabled(true);
                callback.activity.showError(callback.activity.getString(R.string.generic_error));
                return;
            }
        }
    }
}
