/*
 * When the story and media ViewStub is inflated, this looks up each required child of the inflated
 * layout and bundles them into a ChatBinding stored as activity.chatBinding. It then applies the
 * activity's typeface to the text views and the reply field. It also attaches click,
 * editor-action, focus, IME-back and touch listeners, each built around the activity. Other code
 * that reads activity.chatBinding, such as the story progress timer, depends on this having run
 * first.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.others.CircleImageView;
import com.dranenix.dranenix.others.EditTextBackEvent;
import com.dranenix.dranenix.utils.ForwardTouchesView;
import app.ui.binding.ChatBinding;

public final class StoryViewInflateListener implements ViewStub.OnInflateListener {
    public final MainActivity activity;

    public StoryViewInflateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Every lookup goes through requireView. A layout missing any of these ids throws before
        // the binding is built, so chatBinding is not assigned and no listener is attached.
        ImageView albumCover = (ImageView) requireView(R.id.albumCover, inflated);
        ImageButton btnBackMedia = (ImageButton) requireView(R.id.btnBackMedia, inflated);
        ImageButton btnSendStoryReply = (ImageButton) requireView(R.id.btnSendStoryReply, inflated);
        EditTextBackEvent chatEditTextStory = (EditTextBackEvent) requireView(R.id.chatEditTextStory, inflated);
        ForwardTouchesView forwardStoriesTouch = (ForwardTouchesView) requireView(R.id.forwardStoriesTouch, inflated);
        SpinKitView fullScreenLoading = (SpinKitView) requireView(R.id.fullScreenLoading, inflated);
        // The cast requires the stub's layout root to be a FrameLayout. That root is passed twice
        // to ChatBinding, first and again after fullScreenLoading.
        FrameLayout rootLayout = (FrameLayout) inflated;
        PhotoView fullScreenPhoto = (PhotoView) requireView(R.id.fullScreenPhoto, inflated);
        VideoView fullScreenVideo = (VideoView) requireView(R.id.fullScreenVideo, inflated);
        TextView mediaOrigin = (TextView) requireView(R.id.mediaOrigin, inflated);
        TextView mediaOriginStory = (TextView) requireView(R.id.mediaOriginStory, inflated);
        LinearLayout replyStory = (LinearLayout) requireView(R.id.replyStory, inflated);
        ImageButton reportStory = (ImageButton) requireView(R.id.reportStory, inflated);
        ImageView snapCountdown = (ImageView) requireView(R.id.snapCountdown, inflated);
        LinearLayout songStory = (LinearLayout) requireView(R.id.songStory, inflated);
        TextView storyCreator = (TextView) requireView(R.id.storyCreator, inflated);
        ProgressBar storyLoading = (ProgressBar) requireView(R.id.storyLoading, inflated);
        ProgressBar storyProgress = (ProgressBar) requireView(R.id.storyProgress, inflated);
        ImageButton storyRetry = (ImageButton) requireView(R.id.storyRetry, inflated);
        CircleImageView storyThumb = (CircleImageView) requireView(R.id.storyThumb, inflated);
        TextView storyTimeLeft = (TextView) requireView(R.id.storyTimeLeft, inflated);
        ScrollView sv = (ScrollView) requireView(R.id.sv, inflated);
        TextView trackArtist = (TextView) requireView(R.id.trackArtist, inflated);
        TextView trackTitle = (TextView) requireView(R.id.trackTitle, inflated);
        ImageView verifiedBadge = (ImageView) requireView(R.id.verifiedBadge, inflated);
        // Arguments must follow ChatBinding's parameter order. Several neighbours share a type,
        // such as mediaOrigin and mediaOriginStory or storyLoading and storyProgress, so a swap
        // would still compile but bind the wrong view.
        activity.chatBinding = new ChatBinding(rootLayout, albumCover, btnBackMedia, btnSendStoryReply,
                chatEditTextStory, forwardStoriesTouch, fullScreenLoading, rootLayout, fullScreenPhoto,
                fullScreenVideo, mediaOrigin, mediaOriginStory, replyStory, reportStory,
                snapCountdown, songStory, storyCreator, storyLoading, storyProgress,
                storyRetry, storyThumb, storyTimeLeft, sv, trackArtist,
                trackTitle, verifiedBadge);
        mediaOrigin.setTypeface(activity.typeface);
        activity.chatBinding.storyCreator.setTypeface(activity.typeface);
        activity.chatBinding.storyTimeLeft.setTypeface(activity.typeface);
        activity.chatBinding.chatEditTextStory.setTypeface(activity.typeface);
        // The track title uses the bold style of the same typeface, while the other text views use
        // its default style.
        activity.chatBinding.trackTitle.setTypeface(activity.typeface, Typeface.BOLD);
        activity.chatBinding.trackArtist.setTypeface(activity.typeface);
        activity.chatBinding.sv.setEnabled(false);
        // Listeners are attached only after chatBinding is assigned, so a handler that reads
        // activity.chatBinding finds the new views.
        activity.chatBinding.btnBackMedia.setOnClickListener(new MainClickListener(activity, 2));
        activity.chatBinding.storyRetry.setOnClickListener(new MenuItemClickListener(activity, 2));
        activity.chatBinding.storyThumb.setOnClickListener(new MainMenuClickListener(activity, 2));
        activity.chatBinding.chatEditTextStory.setOnEditorActionListener(new MainEditorActionListener3(activity));
        activity.chatBinding.reportStory.setOnClickListener(new MainMenuClickListener2(activity, 2));
        activity.chatBinding.chatEditTextStory.setOnFocusChangeListener(new MainFocusListener(activity));
        activity.chatBinding.chatEditTextStory.setOnEditTextImeBackListener(new SearchFocusBackHandler(activity));
        activity.chatBinding.btnSendStoryReply.setOnClickListener(new MainClickListener3(activity, 2));
        activity.chatBinding.forwardStoriesTouch.setOnTouchListener(new MainTouchListener(activity));
    }

    // Looks up a child view and fails with its resource name when the layout lacks it.
    private static View requireView(int id, View root) {
        // findChildViewById searches the root's descendant views for the id and returns null when
        // none matches.
        View found = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (found == null) {
            // getResourceName returns the full "package:type/entry" name, so the error names the
            // missing view.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }
}
