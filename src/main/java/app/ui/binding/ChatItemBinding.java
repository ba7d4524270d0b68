package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.dranenix.dranenix.others.CircleImageView;
import com.dranenix.dranenix.others.TypingDots;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one chat-list row (item_chat).
 */
public final class ChatItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView alias;

    @NonNull
    public final ImageView favorite;

    @NonNull
    public final TextView lastMessage;

    @NonNull
    public final ProgressBar pending;

    @NonNull
    public final CircleImageView profilePic;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final View separator;

    @NonNull
    public final ImageView status;

    @NonNull
    public final TextView timeAgo;

    @NonNull
    public final TypingDots typing;

    @NonNull
    public final ImageView watching;

    public ChatItemBinding(@NonNull LinearLayout root,
            @NonNull TextView alias,
            @NonNull ImageView favorite,
            @NonNull TextView lastMessage,
            @NonNull ProgressBar pending,
            @NonNull CircleImageView profilePic,
            @NonNull TextView quantity,
            @NonNull View separator,
            @NonNull ImageView status,
            @NonNull TextView timeAgo,
            @NonNull TypingDots typing,
            @NonNull ImageView watching) {
        this.root = root;
        this.alias = alias;
        this.favorite = favorite;
        this.lastMessage = lastMessage;
        this.pending = pending;
        this.profilePic = profilePic;
        this.quantity = quantity;
        this.separator = separator;
        this.status = status;
        this.timeAgo = timeAgo;
        this.typing = typing;
        this.watching = watching;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
