package app.callbacks;

import android.view.View;
import android.widget.TextView;

import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

/**
 * Trait chip of the sign-up bio step (kind 2, the only kind built, on the "creativo" chip): puts
 * the chip's word into the bio field, as the other trait chips do with theirs.
 */
public final class TextClearListener implements View.OnClickListener {
    public final WelcomeSignUpActivity activity;
    public final int kind;

    public TextClearListener(WelcomeSignUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                activity.binding.bioET.setText(((TextView) view).getText());
                return;
        }
    }
}
