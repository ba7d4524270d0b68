package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dranenix.dranenix.others.CircleImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one row of the users list (item_recent_user).
 */
public final class ItemRecentUserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView alias;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView favorite;

    @NonNull
    public final CircleImageView ivProfile;

    @NonNull
    public final TextView lastSeenAndAge;

    @NonNull
    public final ImageView onlineStatus;

    @NonNull
    public final View separator;

    public ItemRecentUserBinding(@NonNull LinearLayout root,
            @NonNull TextView alias,
            @NonNull TextView description,
            @NonNull ImageView favorite,
            @NonNull CircleImageView ivProfile,
            @NonNull TextView lastSeenAndAge,
            @NonNull ImageView onlineStatus,
            @NonNull View separator) {
        this.root = root;
        this.alias = alias;
        this.description = description;
        this.favorite = favorite;
        this.ivProfile = ivProfile;
        this.lastSeenAndAge = lastSeenAndAge;
        this.onlineStatus = onlineStatus;
        this.separator = separator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
