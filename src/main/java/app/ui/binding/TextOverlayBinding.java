/*
 * Wraps a layout whose root is a LinearLayout, keeping the root private behind getRoot as
 * ViewBinding requires, and exposes one TextView as a public final field set once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextOverlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    public TextOverlayBinding(@NonNull LinearLayout rootView,
                               @NonNull TextView textView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
