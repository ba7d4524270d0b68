package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the closing row of the chat list (item_end).
 */
public final class EndItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView endTV;

    public EndItemBinding(@NonNull LinearLayout root,
            @NonNull TextView endTV) {
        this.root = root;
        this.endTV = endTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
