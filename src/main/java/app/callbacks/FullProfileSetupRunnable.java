package app.callbacks;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;

import app.util.SessionStore;
import http.HttpClient;
import http.HttpRequest;
import network.HttpClientHelper;
import text.StringConcat;
import viewsupport.PropertyAnimator;
import viewsupport.ViewHelper;

import java.util.WeakHashMap;

/**
 * Fills the full profile screen, starts the profile request and wires every control. The caller
 * supplies pageWidth, typeface and navColor.
 */
public final class FullProfileSetupRunnable implements Runnable {

    public final FullProfileActivity activity;
    public final int pageWidth;
    public final Typeface typeface;
    public final int navColor;

    public FullProfileSetupRunnable(FullProfileActivity fullProfileActivity, int i, Typeface typeface, int navColor) {
        this.activity = fullProfileActivity;
        this.pageWidth = i;
        this.typeface = typeface;
        this.navColor = navColor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 2 is OVER_SCROLL_NEVER, so the scroll view shows no overscroll effect.
        this.activity.binding.scrollView.setOverScrollMode(2);
        this.activity.binding.nameTitle.setText(this.activity.displayName);
        this.activity.binding.toolbarTitle.setText(this.activity.displayName);
        this.activity.binding.nameText.setText(this.activity.displayName);
        // long names get a smaller title
        if (this.activity.displayName.length() > 16) {
            // Unit 2 is scaled pixels, so 20sp follows the user's font scale. Names of 16
            // characters or fewer keep the layout's size.
            this.activity.binding.nameTitle.setTextSize(2, 20.0f);
        }
        ViewGroup.LayoutParams layoutParams = this.activity.binding.headerLayout.getLayoutParams();
        // Header height is the page width minus 66dp. For example, a 1080px page at density 3
        // gives 1080 − 198 = 882px.
        layoutParams.height = this.pageWidth - SessionStore.dpToPx(66);
        this.activity.binding.headerLayout.setLayoutParams(layoutParams);
        // "H" and "M" pick the male and female icon and background. Any other value leaves the
        // icon as laid out.
        if (this.activity.gender.equals("H")) {
            this.activity.binding.genderIcon.setImageDrawable(this.activity.maleIcon);
            ImageView imageView = this.activity.binding.genderIcon;
            Drawable drawable = this.activity.maleBackground;
            WeakHashMap<View, PropertyAnimator> weakHashMap = ViewHelper.animatorMap;
            ViewHelper.BackgroundApi.setBackground(imageView, drawable);
        }
        if (this.activity.gender.equals("M")) {
            this.activity.binding.genderIcon.setImageDrawable(this.activity.femaleIcon);
            ImageView imageView = this.activity.binding.genderIcon;
            Drawable drawable = this.activity.femaleBackground;
            WeakHashMap<View, PropertyAnimator> weakHashMap = ViewHelper.animatorMap;
            ViewHelper.BackgroundApi.setBackground(imageView, drawable);
        }
        // "N" means no photo, so the placeholder fills all three image views and the progress bar
        // is hidden. Any other value loads the photos.
        if (this.activity.photoFlag.equals("N")) {
            this.activity.binding.profileImage.setImageDrawable(this.activity.placeholderDrawable);
            this.activity.binding.backgroundImage.setImageDrawable(this.activity.placeholderDrawable);
            this.activity.binding.avatarImage.setImageDrawable(this.activity.placeholderDrawable);
            this.activity.binding.photoProgress.setVisibility(8);
        } else {
            this.activity.loadPhotos(false);
        }
        // Online, the loading bar shows and the profile is requested. Offline, the screen finishes
        // with RESULT_CANCELED and error=1 in the result intent.
        if (SessionStore.from(this.activity.context).connectionStatus == 1) {
            this.activity.binding.loadingBar.setVisibility(0);
            // Builds site_domain/usuario/i with the user id, login key, format=json, the profile
            // id and s=Y.
            String url = StringConcat.appendAll(new StringBuilder().append(this.activity.getString(R.string.site_domain)).append("/usuario/i?i=")
                    .append(this.activity.userId).append("&l=").append(this.activity.loginKey).append("&format=json&id="), this.activity.profileId, "&s=Y");
            HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
            builder.url(url);
            HttpRequest request = builder.build();
            HttpClient httpClient = this.activity.httpClient;
            HttpClientHelper.newCall(httpClient, httpClient, request, false).enqueue(new ProfileResponseCallback(this.activity));
        } else {
            this.activity.resultIntent.putExtra("error", 1);
            this.activity.setResult(0, this.activity.resultIntent);
            this.activity.finish();
        }
        // Style 1 is bold. This and everything below still runs on the offline path after
        // finish().
        this.activity.binding.nameTitle.setTypeface(this.typeface, 1);
        this.activity.binding.ageText.setTypeface(this.typeface, 1);
        this.activity.binding.toolbarTitle.setTypeface(this.typeface, 1);
        this.activity.binding.aboutTitle.setTypeface(this.typeface, 1);
        this.activity.binding.aboutText.setTypeface(this.typeface);
        this.activity.binding.locationText.setTypeface(this.typeface, 1);
        this.activity.binding.distanceText.setTypeface(this.typeface, 1);
        this.activity.binding.interestsTitle.setTypeface(this.typeface, 1);
        this.activity.binding.interestsText.setTypeface(this.typeface);
        this.activity.binding.lookingForTitle.setTypeface(this.typeface, 1);
        this.activity.binding.lookingForText.setTypeface(this.typeface);
        this.activity.binding.languagesTitle.setTypeface(this.typeface, 1);
        this.activity.binding.languagesText.setTypeface(this.typeface);
        this.activity.binding.statusText.setTypeface(this.typeface);
        this.activity.binding.chatButton.setTypeface(this.typeface, 1);
        this.activity.binding.likeButton.setTypeface(this.typeface, 1);
        this.activity.binding.nameText.setTypeface(this.typeface);
        this.activity.binding.lastSeenText.setTypeface(this.typeface);
        this.activity.binding.messageInput.setTypeface(this.typeface);
        this.activity.binding.bioTitle.setTypeface(this.typeface, 1);
        this.activity.binding.bioText.setTypeface(this.typeface);
        this.activity.getWindow().setNavigationBarColor(this.navColor);
        // Attached through the ViewTreeObserver, so the listener fires on scroll changes anywhere
        // in the view tree, not only in the scroll view.
        this.activity.binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ProfileScrollListener(this.activity));
        // Each listener gets the activity and a mode number that selects its action.
        this.activity.binding.backButton.setOnClickListener(new ActivityClickListener(this.activity, 0));
        this.activity.binding.menuButton.setOnClickListener(new com.appodeal.consent.view.d_2(this.activity, 1));
        this.activity.binding.blockButton.setOnClickListener(new ActivityClickListener2(this.activity, 0));
        this.activity.binding.reportButton.setOnClickListener(new ButtonClickListener(this.activity, 1));
        this.activity.binding.favoriteButton.setOnClickListener(new ProfileMenuClickListener(this.activity, 0));
        this.activity.binding.shareButton.setOnClickListener(new ClickActionListener(this.activity, 0));
        this.activity.binding.giftButton.setOnClickListener(new ClickHandler(this.activity, 0));
        this.activity.binding.closeButton.setOnClickListener(new MultiActionClickListener(this.activity, 0));
        this.activity.binding.chatButton.setOnClickListener(new ViewClickListener(this.activity, 0));
        this.activity.binding.sendButton.setOnClickListener(new ButtonClickListener2(this.activity, 0));
        this.activity.binding.photosButton.setOnClickListener(new ActivityClickListener3(this.activity, 0));
        this.activity.binding.likeButton.setOnClickListener(new ActivityNavClickListener(this.activity, 0));
        this.activity.binding.avatarImage.setOnClickListener(new ActivityClickListener4(this.activity, 0));
        this.activity.binding.photoPager.setOnTouchListener(new ProfileTouchListener(this.activity));
        this.activity.binding.moreButton.setOnClickListener(new FullProfileClickListener(this.activity, 0));
        this.activity.binding.messageInput.setOnFocusChangeListener(new FullProfileFocusListener(this.activity));
        this.activity.binding.messageInput.setOnEditTextImeBackListener(new com.applovin.exoplayer2.a.r0_2(this.activity));
        this.activity.binding.emojiButton.setOnClickListener(new MultiClickListener(this.activity, 0));
        this.activity.binding.videoCallButton.setOnClickListener(new ClickRouter(this.activity, 0));
    }
}
