package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the camera tutorial overlay (the layout inflated from stubTutorial), in id order: one
 * hint per control and the button that closes it.
 */
public final class TutorialBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tutoDraw;
    @NonNull
    public final TextView tutoFilters;
    @NonNull
    public final Button tutoFinish;
    @NonNull
    public final TextView tutoGallery;
    @NonNull
    public final TextView tutoSong;
    @NonNull
    public final TextView tutoSwap;
    @NonNull
    public final TextView tutoText;

    public TutorialBinding(@NonNull LinearLayout root, @NonNull TextView tutoDraw,
                           @NonNull TextView tutoFilters, @NonNull Button tutoFinish,
                           @NonNull TextView tutoGallery, @NonNull TextView tutoSong,
                           @NonNull TextView tutoSwap, @NonNull TextView tutoText) {
        this.root = root;
        this.tutoDraw = tutoDraw;
        this.tutoFilters = tutoFilters;
        this.tutoFinish = tutoFinish;
        this.tutoGallery = tutoGallery;
        this.tutoSong = tutoSong;
        this.tutoSwap = tutoSwap;
        this.tutoText = tutoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
