package app.ui.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the handwriting colour bar (the layout inflated from stubHWSelector), in id order:
 * the six colour buttons and the clear button.
 */
public final class HwToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageButton imgHwBlack;
    @NonNull
    public final ImageButton imgHwClear;
    @NonNull
    public final ImageButton imgHwGreen;
    @NonNull
    public final ImageButton imgHwPurple;
    @NonNull
    public final ImageButton imgHwRed;
    @NonNull
    public final ImageButton imgHwWhite;
    @NonNull
    public final ImageButton imgHwYellow;

    public HwToolbarBinding(@NonNull LinearLayout root, @NonNull ImageButton imgHwBlack,
                            @NonNull ImageButton imgHwClear, @NonNull ImageButton imgHwGreen,
                            @NonNull ImageButton imgHwPurple, @NonNull ImageButton imgHwRed,
                            @NonNull ImageButton imgHwWhite, @NonNull ImageButton imgHwYellow) {
        this.root = root;
        this.imgHwBlack = imgHwBlack;
        this.imgHwClear = imgHwClear;
        this.imgHwGreen = imgHwGreen;
        this.imgHwPurple = imgHwPurple;
        this.imgHwRed = imgHwRed;
        this.imgHwWhite = imgHwWhite;
        this.imgHwYellow = imgHwYellow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
