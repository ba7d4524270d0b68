/*
 * Fills a full profile screen from data already held by FullProfileActivity and wires up its
 * controls; it is meant to run once as a Runnable. It reads alias, gender, color and the ids from
 * the activity, then sets the texts, the header size and the gender and picture images. It then
 * either starts the profile request, whose reply ProfileResponseCallback handles, or closes the
 * activity with an error result when the network check fails. Finally it applies the typeface to
 * the text views, colors the navigation bar and attaches one listener to each control, each
 * listener holding the same activity. alias, gender and color must be non-null, since each is
 * dereferenced without a check.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;

import app.util.SessionStore;
import androidx.core.view.ViewCompat;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class FullProfileSetupRunnable implements Runnable {

    public final FullProfileActivity activity;
    /**
     * Width in pixels used to size the header; the header height is this value minus a fixed 66 dp
     * offset.
     */
    public final int pageWidth;
    public final Typeface typeface;
    /**
     * Color applied to the window's navigation bar near the end of run.
     */
    public final int navColor;

    public FullProfileSetupRunnable(FullProfileActivity fullProfileActivity, int i, Typeface typeface, int navColor) {
        this.activity = fullProfileActivity;
        this.pageWidth = i;
        this.typeface = typeface;
        this.navColor = navColor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 2 is View.OVER_SCROLL_NEVER, so the profile panel shows no overscroll effect at its
        // edges.
        this.activity.binding.profilePanel.setOverScrollMode(2);
        this.activity.binding.title.setText(this.activity.alias);
        this.activity.binding.username.setText(this.activity.alias);
        this.activity.binding.storyCreator.setText(this.activity.alias);
        // long names get a smaller title
        if (this.activity.alias.length() > 16) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP; for example a 17-character alias drops the
            // title to 20 sp, while a 16-character one keeps the layout size.
            this.activity.binding.title.setTextSize(2, 20.0f);
        }
        ViewGroup.LayoutParams layoutParams = this.activity.binding.headerLayout.getLayoutParams();
        // For example, with pageWidth 1080 and dpToPx(66) returning 198, the header becomes 882
        // pixels tall; the params are set back so the new height takes effect.
        layoutParams.height = this.pageWidth - SessionStore.dpToPx(66);
        this.activity.binding.headerLayout.setLayoutParams(layoutParams);
        // The two gender checks are independent, so a value matching neither leaves genderIV with
        // the image and background from its layout.
        if (this.activity.gender.equals("H")) {
            this.activity.binding.genderIV.setImageDrawable(this.activity.placeholderA);
            ImageView imageView = this.activity.binding.genderIV;
            Drawable drawable = this.activity.placeholderB;
            ViewCompat.setBackground(imageView, drawable);
        }
        if (this.activity.gender.equals("M")) {
            this.activity.binding.genderIV.setImageDrawable(this.activity.placeholderC);
            ImageView imageView = this.activity.binding.genderIV;
            Drawable drawable = this.activity.placeholderD;
            ViewCompat.setBackground(imageView, drawable);
        }
        // Color "N" puts the same placeholder in all three avatar views and hides the photo
        // spinner at once; any other value hands loading to loadProfilePic(false).
        if (this.activity.color.equals("N")) {
            this.activity.binding.profilePic.setImageDrawable(this.activity.placeholderI);
            this.activity.binding.profilePicFull.setImageDrawable(this.activity.placeholderI);
            this.activity.binding.storyProfile.setImageDrawable(this.activity.placeholderI);
            this.activity.binding.photoProgress.setVisibility(View.GONE);
        } else {
            this.activity.loadProfilePic(false);
        }
        // Only network status 1 sends the request, and the spinner is shown before it goes out.
        if (SessionStore.getNetworkState(this.activity.context).status == 1) {
            this.activity.binding.spinnerLoading.setVisibility(View.VISIBLE);
            // The query carries myId, pass and profileId as the i, l and id parameters, plus the
            // fixed format=json and s=Y.
            String url = new StringBuilder().append(this.activity.getString(R.string.site_domain)).append("/usuario/i?i=")
                    .append(this.activity.myId).append("&l=").append(this.activity.pass).append("&format=json&id=").append(this.activity.profileId).append("&s=Y").toString();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            OkHttpClient httpClient = this.activity.httpClient;
            // enqueue returns at once and ProfileResponseCallback gets the reply on an OkHttp
            // background thread, so the rest of run continues before any profile data arrives.
            httpClient.newCall(request).enqueue(new ProfileResponseCallback(this.activity));
        } else {
            // Without a connection the caller gets result code 0 (RESULT_CANCELED) with extra
            // error=1; finish only schedules the close, so the typeface and listener setup below
            // still runs.
            this.activity.resultIntent.putExtra("error", 1);
            this.activity.setResult(0, this.activity.resultIntent);
            this.activity.finish();
        }
        this.activity.binding.title.setTypeface(this.typeface, Typeface.BOLD);
        this.activity.binding.ageTVValue.setTypeface(this.typeface, Typeface.BOLD);
        this.activity.binding.username.setTypeface(this.typeface, Typeface.BOLD);
        this.activity.binding.lookingTV.setTypeface(this.typeface);
        this.activity.binding.subscribeBtn.setTypeface(this.typeface, Typeface.BOLD);
        this.activity.binding.sendMessageBtn.setTypeface(this.typeface, Typeface.BOLD);
        this.activity.binding.storyCreator.setTypeface(this.typeface);
        this.activity.binding.lastTimeTV.setTypeface(this.typeface);
        this.activity.binding.chatEditTextStory.setTypeface(this.typeface);
        this.activity.getWindow().setNavigationBarColor(this.navColor);
        // Scroll changes of the profile panel reach ProfileScrollListener through the panel's view
        // tree observer.
        this.activity.binding.profilePanel.getViewTreeObserver().addOnScrollChangedListener(new ProfileScrollListener(this.activity));
        // The second argument is a mode number; in the listener classes shown here, such a number
        // picks a branch of a switch in onClick.
        this.activity.binding.btnBack.setOnClickListener(new ActivityClickListener(this.activity, 0));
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
        // Focus changes and the IME back key on messageInput go to separate handlers, so leaving
        // the input by either path is caught.
        this.activity.binding.messageInput.setOnFocusChangeListener(new FullProfileFocusListener(this.activity));
        this.activity.binding.messageInput.setOnEditTextImeBackListener(new com.applovin.exoplayer2.a.r0_2(this.activity));
        this.activity.binding.emojiButton.setOnClickListener(new MultiClickListener(this.activity, 0));
        this.activity.binding.videoCallButton.setOnClickListener(new ClickRouter(this.activity, 0));
    }
}
