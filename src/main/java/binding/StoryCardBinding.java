package binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one own-story card (layout item_card), in id order.
 */
public final class StoryCardBinding implements ViewBinding {
    @NonNull
    public final CardView root;
    @NonNull
    public final ImageButton removeStory;
    @NonNull
    public final ImageButton retryStory;
    @NonNull
    public final ImageView storyIV;
    @NonNull
    public final ImageView timeIcon;
    @NonNull
    public final TextView timeLeft;
    @NonNull
    public final ProgressBar uploadingStory;
    @NonNull
    public final TextView viewers;
    @NonNull
    public final ImageView viewersIcon;

    public StoryCardBinding(@NonNull CardView root, @NonNull ImageButton removeStory,
                            @NonNull ImageButton retryStory, @NonNull ImageView storyIV,
                            @NonNull ImageView timeIcon, @NonNull TextView timeLeft,
                            @NonNull ProgressBar uploadingStory, @NonNull TextView viewers,
                            @NonNull ImageView viewersIcon) {
        this.root = root;
        this.removeStory = removeStory;
        this.retryStory = retryStory;
        this.storyIV = storyIV;
        this.timeIcon = timeIcon;
        this.timeLeft = timeLeft;
        this.uploadingStory = uploadingStory;
        this.viewers = viewers;
        this.viewersIcon = viewersIcon;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return root;
    }
}
