package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.dranenix.dranenix.others.CircleImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one entry of the stories strip (item_story); the root is also the story container.
 */
public final class StoryRowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView newStory;

    @NonNull
    public final ImageView seenStory;

    @NonNull
    public final CircleImageView storyProfile;

    @NonNull
    public final FrameLayout storyContainer;

    @NonNull
    public final TextView storyUser;

    public StoryRowBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView newStory,
            @NonNull ImageView seenStory,
            @NonNull CircleImageView storyProfile,
            @NonNull FrameLayout storyContainer,
            @NonNull TextView storyUser) {
        this.rootView = rootView;
        this.newStory = newStory;
        this.seenStory = seenStory;
        this.storyProfile = storyProfile;
        this.storyContainer = storyContainer;
        this.storyUser = storyUser;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
