package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one GIF in the GIF panel (item_gif).
 */
public final class GifItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView gifItem;

    public GifItemBinding(@NonNull RelativeLayout root,
            @NonNull ImageView gifItem) {
        this.root = root;
        this.gifItem = gifItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
