/*
 * Gathers the views of a large screen into final fields: a CustomViewPager, five RecyclerViews, a
 * SwipeRefreshLayout, three ShimmerFrameLayouts, two ViewStubs, a BannerView, a RichEditText, a
 * TypingDots view and many ImageButtons, TextViews and containers. The constructor takes
 * seventy-nine views in a fixed order and stores each under a positional name. It then stores most
 * of them again under aliases, in two groups. The aliases are references to the same objects, so a
 * listener, text or visibility set through one name applies to every name for that view. The class
 * declares no interface and no getRoot, so the outer FrameLayout is read from frameLayout1 or
 * rootLayout.
 */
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
 * Here the first alias group is assigned in constructor order, so the positional number is the
 * rank of that type among the constructor parameters and not an alphabetical rank. For example,
 * textView1 is titleText, imageButton1 is sendButton and progressBar1 is loadingView.
 */
public final class MainFeedBinding {
    @NonNull
    public final FrameLayout frameLayout1;

    /**
     * adContainer holds this same BannerView.
     */
    @NonNull
    public final BannerView bannerView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final ImageButton imageButton1;

    @NonNull
    public final ImageButton imageButton2;

    @NonNull
    public final ImageButton imageButton3;

    @NonNull
    public final ImageButton imageButton4;

    @NonNull
    public final ImageButton imageButton5;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final ImageButton imageButton6;

    @NonNull
    public final ImageButton imageButton7;

    @NonNull
    public final ImageButton imageButton8;

    @NonNull
    public final ImageButton imageButton9;

    @NonNull
    public final ImageButton imageButton10;

    @NonNull
    public final ImageButton imageButton11;

    @NonNull
    public final ImageButton imageButton12;

    @NonNull
    public final ImageButton imageButton13;

    /**
     * messageInput is this RichEditText. searchInput is the separate plain EditText named
     * editText, so text typed into one is not seen in the other.
     */
    @NonNull
    public final RichEditText richEditText;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final LinearLayout linearLayout3;

    /**
     * Also animatedToggle and favoriteSwitch, so checked state is shared by the three names. A
     * CompoundButton keeps a single OnCheckedChangeListener, so registering one under either alias
     * replaces one set under the other.
     */
    @NonNull
    public final ToggleButton toggleButton;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final ProgressBar progressBar3;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final Button button3;

    @NonNull
    public final Button button4;

    @NonNull
    public final FrameLayout frameLayout3;

    @NonNull
    public final FrameLayout frameLayout4;

    @NonNull
    public final CircleImageView circleImageView1;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final FrameLayout frameLayout5;

    /**
     * recyclerView1 to recyclerView5 become chatsRecycler, messageList, usersRecycler,
     * storiesRecycler and userList, in that order. A RecyclerView holds one adapter at a time, so
     * setAdapter through any alias of a list replaces the adapter seen through its other names.
     */
    @NonNull
    public final RecyclerView recyclerView1;

    @NonNull
    public final RecyclerView recyclerView2;

    @NonNull
    public final RecyclerView recyclerView3;

    @NonNull
    public final RecyclerView recyclerView4;

    @NonNull
    public final RecyclerView recyclerView5;

    @NonNull
    public final Button button5;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final Button button6;

    @NonNull
    public final ProgressBar progressBar4;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final ShimmerFrameLayout shimmerFrameLayout1;

    @NonNull
    public final ShimmerFrameLayout shimmerFrameLayout2;

    @NonNull
    public final ShimmerFrameLayout shimmerFrameLayout3;

    /**
     * imageButton14 to imageButton21 map in order to shortcutButton1 to shortcutButton8, so the
     * shortcut number is the positional number minus 13; for example, imageButton17 is
     * shortcutButton4.
     */
    @NonNull
    public final ImageButton imageButton14;

    @NonNull
    public final ImageButton imageButton15;

    @NonNull
    public final ImageButton imageButton16;

    @NonNull
    public final ImageButton imageButton17;

    @NonNull
    public final ImageButton imageButton18;

    @NonNull
    public final ImageButton imageButton19;

    @NonNull
    public final ImageButton imageButton20;

    @NonNull
    public final ImageButton imageButton21;


    @NonNull
    public final TextView textView6;

    @NonNull
    public final CircleImageView circleImageView2;

    @NonNull
    public final TextView textView7;

    /**
     * searchStub and storyStub keep pointing at these ViewStub objects even after inflation. Under
     * the ViewStub contract, inflate() takes the stub out of the hierarchy and returns the new
     * view, and calling it again on the same stub throws IllegalStateException. The returned view,
     * not the stub field, is what later code must use.
     */
    @NonNull
    public final ViewStub viewStub1;

    @NonNull
    public final ViewStub viewStub2;

    /**
     * swipeRefresh is the same SwipeRefreshLayout. Its refresh indicator stays shown until
     * setRefreshing(false) is called on it under either name.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * textView8 is audioStatusText and textView9 is toolbarTitle. optionLabelN is textView(N+9)
     * for every N from 1 to 5; for example, optionLabel3 is textView12 and optionLabel5 is
     * textView14, even though emptyView is declared between optionLabel4 and optionLabel5.
     */
    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final FrameLayout frameLayout6;

    @NonNull
    public final TypingDots typingDots;

    /**
     * viewPager holds this same CustomViewPager, so the current page is one state whichever name
     * is used.
     */
    @NonNull
    public final CustomViewPager customViewPager;

    // The same views under their layout ids, the names the screens use.
    public final FrameLayout rootLayout;
    public final BannerView adContainer;
    public final TextView titleText;
    public final TextView statusText;
    public final ImageButton sendButton;
    public final ImageButton mediaButton;
    public final ImageButton refreshButton;
    public final ImageButton primaryActionButton;
    public final ImageButton multiActionButton;
    public final ProgressBar loadingView;
    public final ImageButton mainMenuButton;
    public final ImageButton menuIcon;
    public final ImageButton navButton;
    public final ImageButton actionButton;
    public final ImageButton pagerButton;
    public final ImageButton optionsButton;
    public final ImageButton shareButton;
    public final ImageButton routeButton;
    public final RichEditText messageInput;
    public final LinearLayout chatLayout;
    public final LinearLayout listLayout;
    public final Button menuText;
    /**
     * menuText is button1 and takePictureButton is button2. The second group also calls them
     * allChatsTab and unreadChatsTab, so a click handler set under a tab name replaces the one set
     * under the other name for that button.
     */
    public final Button takePictureButton;
    public final LinearLayout headerBar;
    public final ToggleButton animatedToggle;
    public final FrameLayout conversationsPage;
    public final ProgressBar recentUsersProgress;
    public final ProgressBar gifProgress;
    public final TextView subtitleText;
    public final Button pagerTitleButton;
    public final Button infoLabel;
    public final FrameLayout mainPage;
    public final FrameLayout contentFrame;
    /**
     * avatarImage is circleImageView1. menuItemButton below is typed CircleImageView because it
     * holds circleImageView2, a different view from avatarImage.
     */
    public final CircleImageView avatarImage;
    public final ImageView newChatsIndicator;
    public final TextView headerText;
    public final TextView sectionTitle;
    public final LinearLayout gifPanel;
    public final FrameLayout loadingOverlay;
    public final RecyclerView chatsRecycler;
    public final RecyclerView messageList;
    public final RecyclerView usersRecycler;
    public final RecyclerView storiesRecycler;
    public final RecyclerView userList;
    public final Button appKeyLabel;
    public final HorizontalScrollView scrollContainer;
    public final EditText searchInput;
    public final Button detailLabel;
    public final ProgressBar pollIndicator;
    public final LinearLayout stickerPanel;
    public final ShimmerFrameLayout shimmerTop;
    public final ShimmerFrameLayout shimmerBottom;
    public final ImageButton shortcutButton1;
    public final ImageButton shortcutButton2;
    public final ImageButton shortcutButton3;
    public final ImageButton shortcutButton4;
    public final ImageButton shortcutButton5;
    public final ImageButton shortcutButton6;
    public final ImageButton shortcutButton7;
    public final ImageButton shortcutButton8;
    public final TextView descriptionText;
    public final CircleImageView menuItemButton;
    public final TextView footerText;
    public final ViewStub searchStub;
    public final ViewStub storyStub;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView audioStatusText;
    public final TextView toolbarTitle;
    public final TextView optionLabel1;
    public final TextView optionLabel2;
    public final TextView optionLabel3;
    public final TextView optionLabel4;
    public final LinearLayout emptyView;
    public final TextView optionLabel5;
    public final LinearLayout quoteBar;
    public final FrameLayout chatTouchArea;
    public final CustomViewPager viewPager;

    // The same views under the names the screen's listener classes use.
    public final Button allChatsTab;
    public final ToggleButton favoriteSwitch;
    public final RecyclerView messagesList;
    /**
     * micButton holds imageButton4, the same ImageButton as primaryActionButton.
     */
    public final ImageButton micButton;
    public final RecyclerView recentUsersList;
    /**
     * This alias is recyclerView3, the same list as usersRecycler and recentUsersList, and not
     * recyclerView1 (chatsRecycler), despite the similar name.
     */
    public final RecyclerView recyclerView;
    public final Button unreadChatsTab;

    /**
     * Seventy-nine parameters, many sharing a type: twenty-one ImageButtons, fourteen TextViews,
     * seven LinearLayouts, six FrameLayouts, six Buttons, five RecyclerViews and four
     * ProgressBars. The call site must follow this order exactly, because swapping two parameters
     * of one type compiles and silently rebinds both names. The body writes the positional fields
     * first, then the first alias group, then the second.
     */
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
        this.frameLayout1 = frameLayout1;
        this.bannerView = bannerView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.imageButton1 = imageButton1;
        this.imageButton2 = imageButton2;
        this.imageButton3 = imageButton3;
        this.imageButton4 = imageButton4;
        this.imageButton5 = imageButton5;
        this.progressBar1 = progressBar1;
        this.imageButton6 = imageButton6;
        this.imageButton7 = imageButton7;
        this.imageButton8 = imageButton8;
        this.imageButton9 = imageButton9;
        this.imageButton10 = imageButton10;
        this.imageButton11 = imageButton11;
        this.imageButton12 = imageButton12;
        this.imageButton13 = imageButton13;
        this.richEditText = richEditText;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.button1 = button1;
        this.button2 = button2;
        this.linearLayout3 = linearLayout3;
        this.toggleButton = toggleButton;
        this.frameLayout2 = frameLayout2;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.textView3 = textView3;
        this.button3 = button3;
        this.button4 = button4;
        this.frameLayout3 = frameLayout3;
        this.frameLayout4 = frameLayout4;
        this.circleImageView1 = circleImageView1;
        this.imageView = imageView;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.linearLayout4 = linearLayout4;
        this.frameLayout5 = frameLayout5;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
        this.recyclerView5 = recyclerView5;
        this.button5 = button5;
        this.horizontalScrollView = horizontalScrollView;
        this.editText = editText;
        this.button6 = button6;
        this.progressBar4 = progressBar4;
        this.linearLayout5 = linearLayout5;
        this.shimmerFrameLayout1 = shimmerFrameLayout1;
        this.shimmerFrameLayout2 = shimmerFrameLayout2;
        this.shimmerFrameLayout3 = shimmerFrameLayout3;
        this.imageButton14= imageButton14;
        this.imageButton15 = imageButton15;
        this.imageButton16 = imageButton16;
        this.imageButton17 = imageButton17;
        this.imageButton18 = imageButton18;
        this.imageButton19 = imageButton19;
        this.imageButton20 = imageButton20;
        this.imageButton21 = imageButton21;
        this.textView6 = textView6;
        this.circleImageView2 = circleImageView2;
        this.textView7 = textView7;
        this.viewStub1 = viewStub1;
        this.viewStub2 = viewStub2;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.linearLayout6 = linearLayout6;
        this.textView14 = textView14;
        this.linearLayout7 = linearLayout7;
        this.frameLayout6 = frameLayout6;
        this.typingDots = typingDots;
        this.customViewPager = customViewPager;
        // rootLayout is the outer FrameLayout. With no getRoot in this class, this field or
        // frameLayout1 is how callers reach the whole tree.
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
        this.shortcutButton1 = imageButton14;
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
        this.viewPager = customViewPager;
        // The second group has seven names, and each re-points at a view that already has a
        // first-group name: button1, toggleButton, recyclerView2, imageButton4, recyclerView3
        // twice, and button2.
        this.allChatsTab = button1;
        this.favoriteSwitch = toggleButton;
        this.messagesList = recyclerView2;
        this.micButton = imageButton4;
        this.recentUsersList = recyclerView3;
        this.recyclerView = recyclerView3;
        this.unreadChatsTab = button2;
    }

}
