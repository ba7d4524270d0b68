/*
 * Holds the three views of a small layout, a LinearLayout root with one Button and one TextView,
 * as public final fields set once by the constructor. getRoot, required by ViewBinding, returns
 * the same LinearLayout held in linearLayout.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView textView;

    public SimpleButtonBinding(@NonNull LinearLayout linearLayout,
                                @NonNull Button button,
                                @NonNull TextView textView){
        this.linearLayout = linearLayout;
        this.button = button;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return linearLayout;
    }
}
