package tasks;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import app.callbacks.WelcomeSetupRunnable;
import app.session.UserDataStore;
import app.util.SessionStore;
import okhttp3.OkHttpClient;

/**
 * Background part of the sign-up screen's start (kind 6, the only kind built), run on the
 * activity's single executor: opens the session store and the HTTP client, loads the password-toggle
 * icons, the gender-preference button backgrounds, the font and the navigation-bar colour of the
 * theme, then hands them to WelcomeSetupRunnable on the UI thread.
 */
public final class PreloadTask implements Runnable {
    public final WelcomeSignUpActivity activity;
    public final int kind;

    public PreloadTask(WelcomeSignUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                activity.sessionHelper = UserDataStore.getInstance(activity.context);
                activity.httpClient = new OkHttpClient();
                // Password hidden: the "show" eye; password shown: the lock that hides it again.
                activity.selectedBackground = ContextCompat.getDrawable(activity.context, android.R.drawable.ic_menu_view);
                activity.defaultBackground = ContextCompat.getDrawable(activity.context, android.R.drawable.ic_secure);
                final int manColor = ContextCompat.getColor(activity.context, R.color.man);
                final int womanColor = ContextCompat.getColor(activity.context, R.color.woman);
                activity.alternateBackground = roundedOutline(womanColor);
                activity.highlightBackground = roundedOutline(manColor);
                activity.inactiveBackground = roundedOutline(blend(manColor, womanColor));
                final Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font));
                final int barColor;
                if (SessionStore.getThemeMode(activity.context) == 1) {
                    barColor = ContextCompat.getColor(activity.context, R.color.style_color_primary);
                } else {
                    barColor = ContextCompat.getColor(activity.context, R.color.style_color_surface_dark);
                }
                activity.runOnUiThread(new WelcomeSetupRunnable(activity, typeface, barColor));
                return;
            }
        }
    }

    private Drawable roundedOutline(int color) {
        final float density = activity.getResources().getDisplayMetrics().density;
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(24 * density);
        drawable.setStroke(Math.round(2 * density), color);
        drawable.setColor(color & 0x33FFFFFF);
        return drawable;
    }

    private static int blend(int first, int second) {
        int result = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            result |= ((((first >> shift) & 0xFF) + ((second >> shift) & 0xFF)) / 2) << shift;
        }
        return result;
    }
}
