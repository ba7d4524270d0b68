package callbacks;

import android.text.InputFilter;
import android.text.Spanned;

import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

/**
 * Input filter of the sign-up alias and bio fields (set before their length limits): drops every
 * character the activity does not allow (WelcomeSignUpActivity.isAllowedChar).
 */
public final class UiHelper implements InputFilter {
    public final WelcomeSignUpActivity activity;

    public UiHelper(WelcomeSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (activity.isAllowedChar(c)) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        // null keeps the typed text as it is.
        return changed ? kept.toString() : null;
    }
}
