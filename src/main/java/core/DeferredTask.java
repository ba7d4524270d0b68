package core;

import android.graphics.Typeface;

import com.dranenix.dranenix.activity.SettingsActivity;

/**
 * UI step posted while the settings screen loads its values. Kind 6: applies the app typeface to
 * every label, field and button of the settings screen.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final SettingsActivity activity;
    public final Typeface typeface;

    public DeferredTask(int kind, SettingsActivity activity, Typeface typeface) {
        this.kind = kind;
        this.activity = activity;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
            default: {
                app.ui.binding.ProfileSettingsBinding b = activity.binding;
                android.widget.TextView[] views = {b.title, b.welcome, b.emailAddress, b.aliasTV, b.aliasET, b.ageTV,
                        b.ageET, b.bioTV, b.bioET, b.agePrefTV, b.genderPrefTV, b.madeBy, b.version, b.update,
                        b.saveTags, b.newPhoto, b.changePhoto, b.deletePhoto, b.myProfile, b.blocked,
                        b.changeLanguage, b.changePassword, b.openSuggestion, b.privacy, b.terms, b.rate, b.share,
                        b.closeSession, b.deleteAccount};
                for (android.widget.TextView view : views) view.setTypeface(typeface);
                break;
            }
        }
    }
}
