package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one row of the camera music list (layout item_song), in id order.
 */
public final class SongRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView albumCover;
    @NonNull
    public final ImageButton playPauseSong;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView songArtist;
    @NonNull
    public final TextView songTitle;
    @NonNull
    public final ProgressBar trackLoading;

    public SongRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumCover,
                          @NonNull ImageButton playPauseSong, @NonNull View separator,
                          @NonNull TextView songArtist, @NonNull TextView songTitle,
                          @NonNull ProgressBar trackLoading) {
        this.rootView = rootView;
        this.albumCover = albumCover;
        this.playPauseSong = playPauseSong;
        this.separator = separator;
        this.songArtist = songArtist;
        this.songTitle = songTitle;
        this.trackLoading = trackLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
