package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Exposes a single text view through a final field that is set once here and never reassigned.
 */
public final class TextOverlayBinding {
    @NonNull
    public final TextView textView;

    public TextOverlayBinding(@NonNull LinearLayout rootView,
                               @NonNull TextView textView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
        this.textView = textView;
    }
}
