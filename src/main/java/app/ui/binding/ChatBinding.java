package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;
import com.dranenix.dranenix.others.CircleImageView;
import com.dranenix.dranenix.others.EditTextBackEvent;
import com.dranenix.dranenix.utils.ForwardTouchesView;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the full-screen media and story viewer (view_media_viewer), inflated from the main screen's storyStub.
 */
public final class ChatBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView albumCover;

    @NonNull
    public final ImageButton btnBackMedia;

    @NonNull
    public final ImageButton btnSendStoryReply;

    @NonNull
    public final EditTextBackEvent chatEditTextStory;

    @NonNull
    public final ForwardTouchesView forwardStoriesTouch;

    @NonNull
    public final SpinKitView fullScreenLoading;

    @NonNull
    public final FrameLayout fullScreenMedia;

    @NonNull
    public final PhotoView fullScreenPhoto;

    @NonNull
    public final VideoView fullScreenVideo;

    @NonNull
    public final TextView mediaOrigin;

    @NonNull
    public final TextView mediaOriginStory;

    @NonNull
    public final LinearLayout replyStory;

    @NonNull
    public final ImageButton reportStory;

    @NonNull
    public final ImageView snapCountdown;

    @NonNull
    public final LinearLayout songStory;

    @NonNull
    public final TextView storyCreator;

    @NonNull
    public final ProgressBar storyLoading;

    @NonNull
    public final ProgressBar storyProgress;

    @NonNull
    public final ImageButton storyRetry;

    @NonNull
    public final CircleImageView storyThumb;

    @NonNull
    public final TextView storyTimeLeft;

    @NonNull
    public final ScrollView sv;

    @NonNull
    public final TextView trackArtist;

    @NonNull
    public final TextView trackTitle;

    @NonNull
    public final ImageView verifiedBadge;

    // The same views under the names the screen's listener classes use.
    public final ImageView indicatorImage;
    public final SpinKitView loadingIndicator;
    public final SpinKitView loadingView;
    public final PhotoView mediaImage;
    public final TextView originLabel;
    public final TextView originText;
    public final ProgressBar progressBar;
    public final ImageView progressView;
    public final EditTextBackEvent replyInput;
    public final ImageButton sendButton;
    public final ImageView timerImage;
    public final ImageView timerView;
    public final VideoView videoView;

    public ChatBinding(@NonNull FrameLayout root,
            @NonNull ImageView albumCover,
            @NonNull ImageButton btnBackMedia,
            @NonNull ImageButton btnSendStoryReply,
            @NonNull EditTextBackEvent chatEditTextStory,
            @NonNull ForwardTouchesView forwardStoriesTouch,
            @NonNull SpinKitView fullScreenLoading,
            @NonNull FrameLayout fullScreenMedia,
            @NonNull PhotoView fullScreenPhoto,
            @NonNull VideoView fullScreenVideo,
            @NonNull TextView mediaOrigin,
            @NonNull TextView mediaOriginStory,
            @NonNull LinearLayout replyStory,
            @NonNull ImageButton reportStory,
            @NonNull ImageView snapCountdown,
            @NonNull LinearLayout songStory,
            @NonNull TextView storyCreator,
            @NonNull ProgressBar storyLoading,
            @NonNull ProgressBar storyProgress,
            @NonNull ImageButton storyRetry,
            @NonNull CircleImageView storyThumb,
            @NonNull TextView storyTimeLeft,
            @NonNull ScrollView sv,
            @NonNull TextView trackArtist,
            @NonNull TextView trackTitle,
            @NonNull ImageView verifiedBadge) {
        this.root = root;
        this.albumCover = albumCover;
        this.btnBackMedia = btnBackMedia;
        this.btnSendStoryReply = btnSendStoryReply;
        this.chatEditTextStory = chatEditTextStory;
        this.forwardStoriesTouch = forwardStoriesTouch;
        this.fullScreenLoading = fullScreenLoading;
        this.fullScreenMedia = fullScreenMedia;
        this.fullScreenPhoto = fullScreenPhoto;
        this.fullScreenVideo = fullScreenVideo;
        this.mediaOrigin = mediaOrigin;
        this.mediaOriginStory = mediaOriginStory;
        this.replyStory = replyStory;
        this.reportStory = reportStory;
        this.snapCountdown = snapCountdown;
        this.songStory = songStory;
        this.storyCreator = storyCreator;
        this.storyLoading = storyLoading;
        this.storyProgress = storyProgress;
        this.storyRetry = storyRetry;
        this.storyThumb = storyThumb;
        this.storyTimeLeft = storyTimeLeft;
        this.sv = sv;
        this.trackArtist = trackArtist;
        this.trackTitle = trackTitle;
        this.verifiedBadge = verifiedBadge;
        this.indicatorImage = snapCountdown;
        this.loadingIndicator = fullScreenLoading;
        this.loadingView = fullScreenLoading;
        this.mediaImage = fullScreenPhoto;
        this.originLabel = mediaOrigin;
        this.originText = mediaOrigin;
        this.progressBar = storyProgress;
        this.progressView = snapCountdown;
        this.replyInput = chatEditTextStory;
        this.sendButton = btnSendStoryReply;
        this.timerImage = snapCountdown;
        this.timerView = snapCountdown;
        this.videoView = fullScreenVideo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
