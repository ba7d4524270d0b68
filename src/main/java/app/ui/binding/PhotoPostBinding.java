/*
 * Gathers sixty-eight views of one screen into final fields: a ScrollView, three PhotoViews, eight
 * ImageViews, two CircleImageViews, thirteen ImageButtons, nineteen TextViews, five ProgressBars,
 * two Buttons, an EditTextBackEvent, a Space, and FrameLayout and LinearLayout containers. The
 * constructor stores each argument under a positional name. It then gives every one of them
 * exactly one name in the first alias group, and adds twenty-two further names in the second.
 * Aliases are the same objects, so state set through any name is shared. getRoot, from
 * ViewBinding, returns rootView, which is the first FrameLayout.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.dranenix.dranenix.others.CircleImageView;
import com.dranenix.dranenix.others.EditTextBackEvent;

/**
 * Within each type, the positional numbers follow the alphabetical order of the first alias group.
 * For example, imageButton4 to imageButton9 are reactAngry, reactEnjoy, reactLove, reactNeutral,
 * reactSad and reactSurprise, the six names that sort between btnSendStoryReply (imageButton3) and
 * reportStory (imageButton10).
 */
public final class PhotoPostBinding implements ViewBinding {
    /**
     * The root returned by getRoot. rootLayout holds frameLayout4, a different FrameLayout, so the
     * two names are not interchangeable.
     */
    @NonNull
    public final FrameLayout frameLayout1;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageButton imageButton1;

    @NonNull
    public final ImageButton imageButton2;

    @NonNull
    public final ImageButton imageButton3;

    /**
     * chatEditTextStory, messageInput and textInput all name this one view, so its text and focus
     * are shared by three names plus this positional one.
     */
    @NonNull
    public final EditTextBackEvent editTextBackEvent;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final FrameLayout frameLayout2;

    /**
     * photoView1 is fullScreenPhoto, photoView2 is profilePic and photoView3 is profilePicFull.
     * These are three separate PhotoView objects, so an image or scale set on one is not seen on
     * the others.
     */
    @NonNull
    public final PhotoView photoView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    /**
     * The only ScrollView here; profilePanel is the same object.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final PhotoView photoView2;

    @NonNull
    public final PhotoView photoView3;

    @NonNull
    public final FrameLayout frameLayout3;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageButton imageButton4;

    @NonNull
    public final ImageButton imageButton5;

    @NonNull
    public final ImageButton imageButton6;

    @NonNull
    public final ImageButton imageButton7;

    @NonNull
    public final ImageButton imageButton8;

    @NonNull
    public final ImageButton imageButton9;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final ImageButton imageButton10;

    @NonNull
    public final FrameLayout frameLayout4;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageButton imageButton11;

    @NonNull
    public final Button button1;

    @NonNull
    public final LinearLayout linearLayout6;

    /**
     * A Space only takes room in the layout and draws nothing; spacer is the same object.
     */
    @NonNull
    public final Space space;

    /**
     * progressBar1 to progressBar5 are spinnerLoading, spinnerLoadingPic, storyLoading,
     * storyProgress and subscribeLoading. The second-group name progressBar holds progressBar4,
     * not progressBar1, and photoProgress holds progressBar2.
     */
    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final FrameLayout frameLayout5;

    @NonNull
    public final FrameLayout frameLayout6;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final ProgressBar progressBar3;

    /**
     * storyProfile and avatarImage are this view. storyThumb is circleImageView2, a separate
     * CircleImageView.
     */
    @NonNull
    public final CircleImageView circleImageView1;

    @NonNull
    public final ProgressBar progressBar4;

    @NonNull
    public final ImageButton imageButton12;

    @NonNull
    public final CircleImageView circleImageView2;

    @NonNull
    public final TextView textView13;

    /**
     * button2 is subscribeBtn and chatButton; button1 is sendMessageBtn and likeButton. Each
     * Button has one click listener slot shared by its two names.
     */
    @NonNull
    public final Button button2;

    @NonNull
    public final ImageButton imageButton13;

    @NonNull
    public final ProgressBar progressBar5;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    // The same views under their layout ids, the names the screens use.
    public final FrameLayout rootView;
    public final TextView ageTV;
    public final TextView ageTVValue;
    public final ImageView albumCover;
    public final ImageButton btnBack;
    public final ImageButton btnFullScreen;
    public final ImageButton btnSendStoryReply;
    public final EditTextBackEvent chatEditTextStory;
    public final LinearLayout footer;
    public final FrameLayout fullScreenPanel;
    public final PhotoView fullScreenPhoto;
    public final ImageView genderIV;
    public final TextView genderTV;
    public final TextView lastTimeTV;
    public final ImageView lookingIV;
    public final TextView lookingTV;
    public final TextView mediaOriginStory;
    public final ImageView newStory;
    public final LinearLayout profileInfo1;
    public final LinearLayout profileInfo2;
    public final ScrollView profilePanel;
    public final PhotoView profilePic;
    public final PhotoView profilePicFull;
    public final FrameLayout profilePicHolder;
    public final ImageView profileTutorial;
    /**
     * Each react button also has a second-group name: reactAngry is blockButton, reactEnjoy is
     * reportButton, reactLove is favoriteButton, reactNeutral is shareButton, reactSad is
     * giftButton and reactSurprise is closeButton. A View keeps one OnClickListener, so setting
     * the listener under one name of a pair replaces the one set under the other.
     */
    public final ImageButton reactAngry;
    public final ImageButton reactEnjoy;
    public final ImageButton reactLove;
    public final ImageButton reactNeutral;
    public final ImageButton reactSad;
    public final ImageButton reactSurprise;
    public final TextView reactTV;
    public final LinearLayout reactionPanel;
    public final TextView receivedMsgTV;
    public final TextView receivedMsgTVValue;
    public final TextView receivedReactionsTV;
    public final TextView receivedReactionsTVValue;
    public final LinearLayout replyStory;
    public final ImageButton reportStory;
    public final FrameLayout rootLayout;
    public final ImageView seenStory;
    public final ImageButton sendMessage;
    public final Button sendMessageBtn;
    public final LinearLayout songStory;
    public final Space spacer;
    public final ProgressBar spinnerLoading;
    public final ProgressBar spinnerLoadingPic;
    public final FrameLayout storiesContainer;
    public final FrameLayout storiesThumb;
    public final TextView storyCreator;
    public final ProgressBar storyLoading;
    public final CircleImageView storyProfile;
    public final ProgressBar storyProgress;
    public final ImageButton storyRetry;
    public final CircleImageView storyThumb;
    public final TextView storyTimeLeft;
    public final Button subscribeBtn;
    public final ImageButton subscribeImageBtn;
    public final ProgressBar subscribeLoading;
    public final TextView title;
    public final TextView trackArtist;
    public final TextView trackTitle;
    public final LinearLayout userActions;
    public final TextView username;
    public final ImageView verifiedBadge;
    public final ImageView verifiedBadge2;
    public final TextView viewsTV;
    public final TextView viewsTVValue;

    // The same views under the names the screen's listener classes use.
    public final CircleImageView avatarImage;
    /**
     * Every name in this group is the same object as a first-group name; for example, blockButton
     * is reactAngry and headerLayout is profilePicHolder.
     */
    public final ImageButton blockButton;
    public final Button chatButton;
    public final ImageButton closeButton;
    public final ImageButton emojiButton;
    public final ImageButton favoriteButton;
    public final ImageButton giftButton;
    public final FrameLayout headerLayout;
    public final Button likeButton;
    public final ImageButton menuButton;
    public final EditTextBackEvent messageInput;
    public final ImageButton moreButton;
    public final FrameLayout photoPager;
    public final ProgressBar photoProgress;
    public final ImageButton photosButton;
    public final ProgressBar progressBar;
    public final ImageButton reportButton;
    /**
     * sendButton is imageButton13, which is subscribeImageBtn. sendMessage is imageButton11, also
     * photosButton, and sendMessageBtn is button1, also likeButton. These are three different
     * views with send-like names.
     */
    public final ImageButton sendButton;
    public final ImageButton shareButton;
    public final EditTextBackEvent textInput;
    public final ImageView tutorialOverlay;
    public final ImageButton videoCallButton;

    /**
     * The argument order is the contract: nineteen TextViews, thirteen ImageButtons and eight
     * ImageViews share types, and swapping two arguments of one type compiles but binds each name
     * to the other's view.
     */
    public PhotoPostBinding(@NonNull FrameLayout frameLayout1,
                             @NonNull TextView textView1,
                             @NonNull TextView textView2,
                             @NonNull ImageView imageView1,
                             @NonNull ImageButton imageButton1,
                             @NonNull ImageButton imageButton2,
                             @NonNull ImageButton imageButton3,
                             @NonNull EditTextBackEvent editTextBackEvent,
                             @NonNull LinearLayout linearLayout1,
                             @NonNull FrameLayout frameLayout2,
                             @NonNull PhotoView photoView1,
                             @NonNull ImageView imageView2,
                             @NonNull TextView textView3,
                             @NonNull TextView textView4,
                             @NonNull ImageView imageView3,
                             @NonNull TextView textView5,
                             @NonNull TextView textView6,
                             @NonNull ImageView imageView4,
                             @NonNull LinearLayout linearLayout2,
                             @NonNull LinearLayout linearLayout3,
                             @NonNull ScrollView scrollView,
                             @NonNull PhotoView photoView2,
                             @NonNull PhotoView photoView3,
                             @NonNull FrameLayout frameLayout3,
                             @NonNull ImageView imageView5,
                             @NonNull ImageButton imageButton4,
                             @NonNull ImageButton imageButton5,
                             @NonNull ImageButton imageButton6,
                             @NonNull ImageButton imageButton7,
                             @NonNull ImageButton imageButton8,
                             @NonNull ImageButton imageButton9,
                             @NonNull TextView textView7,
                             @NonNull LinearLayout linearLayout4,
                             @NonNull TextView textView8,
                             @NonNull TextView textView9,
                             @NonNull TextView textView10,
                             @NonNull TextView textView11,
                             @NonNull LinearLayout linearLayout5,
                             @NonNull ImageButton imageButton10,
                             @NonNull FrameLayout frameLayout4,
                             @NonNull ImageView imageView6,
                             @NonNull ImageButton imageButton11,
                             @NonNull Button button1,
                             @NonNull LinearLayout linearLayout6,
                             @NonNull Space space,
                             @NonNull ProgressBar progressBar1,
                             @NonNull ProgressBar progressBar2,
                             @NonNull FrameLayout frameLayout5,
                             @NonNull FrameLayout frameLayout6,
                             @NonNull TextView textView12,
                             @NonNull ProgressBar progressBar3,
                             @NonNull CircleImageView circleImageView1,
                             @NonNull ProgressBar progressBar4,
                             @NonNull ImageButton imageButton12,
                             @NonNull CircleImageView circleImageView2,
                             @NonNull TextView textView13,
                             @NonNull Button button2,
                             @NonNull ImageButton imageButton13,
                             @NonNull ProgressBar progressBar5,
                             @NonNull TextView textView14,
                             @NonNull TextView textView15,
                             @NonNull TextView textView16,
                             @NonNull LinearLayout linearLayout7,
                             @NonNull TextView textView17,
                             @NonNull ImageView imageView7,
                             @NonNull ImageView imageView8,
                             @NonNull TextView textView18,
                             @NonNull TextView textView19) {
        this.frameLayout1 = frameLayout1;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.imageView1 = imageView1;
        this.imageButton1 = imageButton1;
        this.imageButton2 = imageButton2;
        this.imageButton3 = imageButton3;
        this.editTextBackEvent = editTextBackEvent;
        this.linearLayout1 = linearLayout1;
        this.frameLayout2 = frameLayout2;
        this.photoView1 = photoView1;
        this.imageView2 = imageView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.imageView3 = imageView3;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.imageView4 = imageView4;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.scrollView = scrollView;
        this.photoView2 = photoView2;
        this.photoView3 = photoView3;
        this.frameLayout3 = frameLayout3;
        this.imageView5 = imageView5;
        this.imageButton4 = imageButton4;
        this.imageButton5 = imageButton5;
        this.imageButton6 = imageButton6;
        this.imageButton7 = imageButton7;
        this.imageButton8 = imageButton8;
        this.imageButton9 = imageButton9;
        this.textView7 = textView7;
        this.linearLayout4 = linearLayout4;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.linearLayout5 = linearLayout5;
        this.imageButton10 = imageButton10;
        this.frameLayout4 = frameLayout4;
        this.imageView6 = imageView6;
        this.imageButton11 = imageButton11;
        this.button1 = button1;
        this.linearLayout6 = linearLayout6;
        this.space = space;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.frameLayout5 = frameLayout5;
        this.frameLayout6 = frameLayout6;
        this.textView12 = textView12;
        this.progressBar3 = progressBar3;
        this.circleImageView1 = circleImageView1;
        this.progressBar4 = progressBar4;
        this.imageButton12 = imageButton12;
        this.circleImageView2 = circleImageView2;
        this.textView13 = textView13;
        this.button2 = button2;
        this.imageButton13 = imageButton13;
        this.progressBar5 = progressBar5;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.linearLayout7 = linearLayout7;
        this.textView17 = textView17;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.textView18 = textView18;
        this.textView19 = textView19;
        // The first group is assigned one name per parameter in constructor order, with rootView
        // first.
        this.rootView = frameLayout1;
        this.ageTV = textView1;
        this.ageTVValue = textView2;
        this.albumCover = imageView1;
        this.btnBack = imageButton1;
        this.btnFullScreen = imageButton2;
        this.btnSendStoryReply = imageButton3;
        this.chatEditTextStory = editTextBackEvent;
        this.footer = linearLayout1;
        this.fullScreenPanel = frameLayout2;
        this.fullScreenPhoto = photoView1;
        this.genderIV = imageView2;
        this.genderTV = textView3;
        this.lastTimeTV = textView4;
        this.lookingIV = imageView3;
        this.lookingTV = textView5;
        this.mediaOriginStory = textView6;
        this.newStory = imageView4;
        this.profileInfo1 = linearLayout2;
        this.profileInfo2 = linearLayout3;
        this.profilePanel = scrollView;
        this.profilePic = photoView2;
        this.profilePicFull = photoView3;
        this.profilePicHolder = frameLayout3;
        this.profileTutorial = imageView5;
        this.reactAngry = imageButton4;
        this.reactEnjoy = imageButton5;
        this.reactLove = imageButton6;
        this.reactNeutral = imageButton7;
        this.reactSad = imageButton8;
        this.reactSurprise = imageButton9;
        this.reactTV = textView7;
        this.reactionPanel = linearLayout4;
        this.receivedMsgTV = textView8;
        this.receivedMsgTVValue = textView9;
        this.receivedReactionsTV = textView10;
        this.receivedReactionsTVValue = textView11;
        this.replyStory = linearLayout5;
        this.reportStory = imageButton10;
        this.rootLayout = frameLayout4;
        this.seenStory = imageView6;
        this.sendMessage = imageButton11;
        this.sendMessageBtn = button1;
        this.songStory = linearLayout6;
        this.spacer = space;
        this.spinnerLoading = progressBar1;
        this.spinnerLoadingPic = progressBar2;
        this.storiesContainer = frameLayout5;
        this.storiesThumb = frameLayout6;
        this.storyCreator = textView12;
        this.storyLoading = progressBar3;
        this.storyProfile = circleImageView1;
        this.storyProgress = progressBar4;
        this.storyRetry = imageButton12;
        this.storyThumb = circleImageView2;
        this.storyTimeLeft = textView13;
        this.subscribeBtn = button2;
        this.subscribeImageBtn = imageButton13;
        this.subscribeLoading = progressBar5;
        this.title = textView14;
        this.trackArtist = textView15;
        this.trackTitle = textView16;
        this.userActions = linearLayout7;
        this.username = textView17;
        this.verifiedBadge = imageView7;
        this.verifiedBadge2 = imageView8;
        this.viewsTV = textView18;
        this.viewsTVValue = textView19;
        // Twenty-two assignments reuse twenty-one parameters: editTextBackEvent appears twice, as
        // messageInput and as textInput.
        this.avatarImage = circleImageView1;
        this.blockButton = imageButton4;
        this.chatButton = button2;
        this.closeButton = imageButton9;
        this.emojiButton = imageButton3;
        this.favoriteButton = imageButton6;
        this.giftButton = imageButton8;
        this.headerLayout = frameLayout3;
        this.likeButton = button1;
        this.menuButton = imageButton10;
        this.messageInput = editTextBackEvent;
        this.moreButton = imageButton2;
        this.photoPager = frameLayout5;
        this.photoProgress = progressBar2;
        this.photosButton = imageButton11;
        this.progressBar = progressBar4;
        this.reportButton = imageButton5;
        this.sendButton = imageButton13;
        this.shareButton = imageButton7;
        this.textInput = editTextBackEvent;
        this.tutorialOverlay = imageView5;
        this.videoCallButton = imageButton12;
    }

    /**
     * Returns the stored field, so each call gives the same FrameLayout, the one passed as
     * frameLayout1.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
