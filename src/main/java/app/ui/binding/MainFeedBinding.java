package app.ui.binding;

import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appodeal.ads.BannerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dranenix.dranenix.others.CircleImageView;
import com.dranenix.dranenix.others.CustomViewPager;
import com.dranenix.dranenix.others.RichEditText;
import com.dranenix.dranenix.others.TypingDots;

/**
 * Final references to the main feed views. Every view must already exist when the constructor
 * runs, and the binding keeps all of them reachable for as long as it is itself referenced.
 */
public final class MainFeedBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final BannerView adContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageButton sendButton;

    @NonNull
    public final ImageButton mediaButton;

    @NonNull
    public final ImageButton refreshButton;

    @NonNull
    public final ImageButton primaryActionButton;

    @NonNull
    public final ImageButton multiActionButton;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ImageButton mainMenuButton;

    @NonNull
    public final ImageButton menuIcon;

    @NonNull
    public final ImageButton navButton;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final ImageButton pagerButton;

    @NonNull
    public final ImageButton optionsButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final ImageButton routeButton;

    @NonNull
    public final RichEditText messageInput;

    @NonNull
    public final LinearLayout chatLayout;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final Button menuText;

    @NonNull
    public final Button takePictureButton;

    @NonNull
    public final LinearLayout headerBar;

    /**
     * setChecked() from code fires any attached OnCheckedChangeListener just as a tap does. Set
     * the initial state before attaching the listener, or expect that callback.
     */
    @NonNull
    public final ToggleButton animatedToggle;

    @NonNull
    public final FrameLayout conversationsPage;

    @NonNull
    public final ProgressBar recentUsersProgress;

    @NonNull
    public final ProgressBar gifProgress;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button pagerTitleButton;

    @NonNull
    public final Button infoLabel;

    @NonNull
    public final FrameLayout mainPage;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView newChatsIndicator;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView sectionTitle;

    @NonNull
    public final LinearLayout gifPanel;

    @NonNull
    public final FrameLayout loadingOverlay;

    /**
     * Each of the five RecyclerViews needs its own LayoutManager and adapter. Without a
     * LayoutManager a RecyclerView lays out nothing.
     */
    @NonNull
    public final RecyclerView chatsRecycler;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final RecyclerView usersRecycler;

    @NonNull
    public final RecyclerView storiesRecycler;

    @NonNull
    public final RecyclerView userList;

    @NonNull
    public final Button appKeyLabel;

    /**
     * A HorizontalScrollView accepts only one direct child.
     */
    @NonNull
    public final HorizontalScrollView scrollContainer;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final Button detailLabel;

    @NonNull
    public final ProgressBar pollIndicator;

    @NonNull
    public final LinearLayout stickerPanel;

    /**
     * A shimmer keeps animating until stopShimmer() is called, so stop it once real content
     * replaces the placeholder.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerTop;

    @NonNull
    public final ShimmerFrameLayout shimmerBottom;

    @NonNull
    public final ShimmerFrameLayout shimmerFrameLayout3;

    @NonNull
    public final ImageButton shortcutButton1;

    @NonNull
    public final ImageButton shortcutButton2;

    @NonNull
    public final ImageButton shortcutButton3;

    @NonNull
    public final ImageButton shortcutButton4;

    @NonNull
    public final ImageButton shortcutButton5;

    @NonNull
    public final ImageButton shortcutButton6;

    @NonNull
    public final ImageButton shortcutButton7;

    @NonNull
    public final ImageButton shortcutButton8;


    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final CircleImageView menuItemButton;

    @NonNull
    public final TextView footerText;

    /**
     * After inflate() a ViewStub removes itself from its parent and the inflated layout takes its
     * place. These fields still point at the detached stubs, so keep the View that inflate()
     * returns. A second inflate() on the same stub throws, because the stub no longer has a
     * parent.
     */
    @NonNull
    public final ViewStub searchStub;

    @NonNull
    public final ViewStub storyStub;

    /**
     * The refresh indicator stays visible until setRefreshing(false) is called, and that includes
     * loads that fail.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView audioStatusText;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView optionLabel1;

    @NonNull
    public final TextView optionLabel2;

    @NonNull
    public final TextView optionLabel3;

    @NonNull
    public final TextView optionLabel4;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView optionLabel5;

    @NonNull
    public final LinearLayout quoteBar;

    @NonNull
    public final FrameLayout chatTouchArea;

    @NonNull
    public final TypingDots typingDots;

    @NonNull
    public final CustomViewPager viewPager;

    public MainFeedBinding(@NonNull FrameLayout frameLayout1,
                           @NonNull BannerView bannerView,
                            @NonNull TextView textView1,
                            @NonNull TextView textView2,
                           @NonNull ImageButton imageButton1,
                           @NonNull ImageButton imageButton2,
                           @NonNull ImageButton imageButton3,
                           @NonNull ImageButton imageButton4,
                           @NonNull ImageButton imageButton5,
                           @NonNull ProgressBar progressBar1,
                           @NonNull ImageButton imageButton6,
                           @NonNull ImageButton imageButton7,
                           @NonNull ImageButton imageButton8,
                           @NonNull ImageButton imageButton9,
                           @NonNull ImageButton imageButton10,
                           @NonNull ImageButton imageButton11,
                           @NonNull ImageButton imageButton12,
                           @NonNull ImageButton imageButton13,
                           @NonNull RichEditText richEditText,
                           @NonNull LinearLayout linearLayout1,
                           @NonNull LinearLayout linearLayout2,
                           @NonNull Button button1,
                           @NonNull Button button2,
                           @NonNull LinearLayout linearLayout3,
                           @NonNull ToggleButton toggleButton,
                           @NonNull FrameLayout frameLayout2,
                           @NonNull ProgressBar progressBar2,
                           @NonNull ProgressBar progressBar3,
                           @NonNull TextView textView3,
                           @NonNull Button button3,
                           @NonNull Button button4,
                           @NonNull FrameLayout frameLayout3,
                           @NonNull FrameLayout frameLayout4,
                            @NonNull CircleImageView circleImageView1,
                            @NonNull ImageView imageView,
                            @NonNull TextView textView4,
                            @NonNull TextView textView5,
                            @NonNull LinearLayout linearLayout4,
                            @NonNull FrameLayout frameLayout5,
                            @NonNull RecyclerView recyclerView1,
                            @NonNull RecyclerView recyclerView2,
                            @NonNull RecyclerView recyclerView3,
                            @NonNull RecyclerView recyclerView4,
                            @NonNull RecyclerView recyclerView5,
                            @NonNull Button button5,
                           @NonNull HorizontalScrollView horizontalScrollView,
                            @NonNull EditText editText,
                           @NonNull Button button6,
                            @NonNull ProgressBar progressBar4,
                            @NonNull LinearLayout linearLayout5,
                            @NonNull ShimmerFrameLayout shimmerFrameLayout1,
                            @NonNull ShimmerFrameLayout shimmerFrameLayout2,
                            @NonNull ShimmerFrameLayout shimmerFrameLayout3,
                            @NonNull ImageButton imageButton14,
                            @NonNull ImageButton imageButton15,
                            @NonNull ImageButton imageButton16,
                            @NonNull ImageButton imageButton17,
                            @NonNull ImageButton imageButton18,
                            @NonNull ImageButton imageButton19,
                            @NonNull ImageButton imageButton20,
                            @NonNull ImageButton imageButton21,
                            @NonNull TextView textView6,
                            @NonNull CircleImageView circleImageView2,
                            @NonNull TextView textView7,
                            @NonNull ViewStub viewStub1,
                            @NonNull ViewStub viewStub2,
                            @NonNull SwipeRefreshLayout swipeRefreshLayout,
                            @NonNull TextView textView8,
                            @NonNull TextView textView9,
                            @NonNull TextView textView10,
                            @NonNull TextView textView11,
                            @NonNull TextView textView12,
                            @NonNull TextView textView13,
                            @NonNull LinearLayout linearLayout6,
                            @NonNull TextView textView14,
                            @NonNull LinearLayout linearLayout7,
                            @NonNull FrameLayout frameLayout6,
                            @NonNull TypingDots typingDots,
                            @NonNull CustomViewPager customViewPager) {
        // Plain assignments in parameter order, with no side effects on the views.
        this.rootLayout = frameLayout1;
        this.adContainer = bannerView;
        this.titleText = textView1;
        this.statusText = textView2;
        this.sendButton = imageButton1;
        this.mediaButton = imageButton2;
        this.refreshButton = imageButton3;
        this.primaryActionButton = imageButton4;
        this.multiActionButton = imageButton5;
        this.loadingView = progressBar1;
        this.mainMenuButton = imageButton6;
        this.menuIcon = imageButton7;
        this.navButton = imageButton8;
        this.actionButton = imageButton9;
        this.pagerButton = imageButton10;
        this.optionsButton = imageButton11;
        this.shareButton = imageButton12;
        this.routeButton = imageButton13;
        this.messageInput = richEditText;
        this.chatLayout = linearLayout1;
        this.listLayout = linearLayout2;
        this.menuText = button1;
        this.takePictureButton = button2;
        this.headerBar = linearLayout3;
        this.animatedToggle = toggleButton;
        this.conversationsPage = frameLayout2;
        this.recentUsersProgress = progressBar2;
        this.gifProgress = progressBar3;
        this.subtitleText = textView3;
        this.pagerTitleButton = button3;
        this.infoLabel = button4;
        this.mainPage = frameLayout3;
        this.contentFrame = frameLayout4;
        this.avatarImage = circleImageView1;
        this.newChatsIndicator = imageView;
        this.headerText = textView4;
        this.sectionTitle = textView5;
        this.gifPanel = linearLayout4;
        this.loadingOverlay = frameLayout5;
        this.chatsRecycler = recyclerView1;
        this.messageList = recyclerView2;
        this.usersRecycler = recyclerView3;
        this.storiesRecycler = recyclerView4;
        this.userList = recyclerView5;
        this.appKeyLabel = button5;
        this.scrollContainer = horizontalScrollView;
        this.searchInput = editText;
        this.detailLabel = button6;
        this.pollIndicator = progressBar4;
        this.stickerPanel = linearLayout5;
        this.shimmerTop = shimmerFrameLayout1;
        this.shimmerBottom = shimmerFrameLayout2;
        this.shimmerFrameLayout3 = shimmerFrameLayout3;
        this.shortcutButton1= imageButton14;
        this.shortcutButton2 = imageButton15;
        this.shortcutButton3 = imageButton16;
        this.shortcutButton4 = imageButton17;
        this.shortcutButton5 = imageButton18;
        this.shortcutButton6 = imageButton19;
        this.shortcutButton7 = imageButton20;
        this.shortcutButton8 = imageButton21;
        this.descriptionText = textView6;
        this.menuItemButton = circleImageView2;
        this.footerText = textView7;
        this.searchStub = viewStub1;
        this.storyStub = viewStub2;
        this.swipeRefresh = swipeRefreshLayout;
        this.audioStatusText = textView8;
        this.toolbarTitle = textView9;
        this.optionLabel1 = textView10;
        this.optionLabel2 = textView11;
        this.optionLabel3 = textView12;
        this.optionLabel4 = textView13;
        this.emptyView = linearLayout6;
        this.optionLabel5 = textView14;
        this.quoteBar = linearLayout7;
        this.chatTouchArea = frameLayout6;
        this.typingDots = typingDots;
        this.viewPager = customViewPager;
    }

}
