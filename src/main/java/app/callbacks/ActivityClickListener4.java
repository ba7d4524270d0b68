/*
 * Routes a click to one of four activities, chosen by the kind given at construction. Kind 0 opens
 * the story viewer of a full profile, kind 1 refreshes the main feed, kind 2 goes back from the
 * suggestion screen, and any other value retitles the sign-up screen. The host is cast to the
 * activity that kind expects, so a listener built with a mismatched kind and host throws
 * ClassCastException when clicked.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SendSuggestionActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import app.util.SessionStore;

public final class ActivityClickListener4 implements View.OnClickListener {

    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity host;

    public ActivityClickListener4(androidx.appcompat.app.AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                FullProfileActivity a = (FullProfileActivity) this.host;
                // The cache signature joins the profile id and the colour with a suffix, so a
                // change to either one makes Glide load the thumbnail again instead of reusing the
                // cached copy.
                RequestOptions options = new RequestOptions().signature(new ObjectKey(
                        new StringBuilder().append(a.profileId).append(a.color).append("_thumb").toString()));
                // The thumbnail URL is the server base from resources, then the profile id, then
                // the file suffix.
                String url = new StringBuilder().append(a.getString(R.string.ovh_server_thumb)).append(
                        a.profileId).append("_thumb.webp").toString();
                com.bumptech.glide.Glide.with(a.context).load(url).apply(options).placeholder(a.placeholderI)
                        .into(a.binding.storyThumb);
                // Slides the photo panel down from above the screen.
                a.binding.storiesContainer.setY(-SessionStore.screenHeight(a.context));
                // The panel is placed above the screen before it becomes visible, so its first
                // drawn frame is already the animation's starting position.
                a.binding.storiesContainer.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(a.binding.storiesContainer, "y",
                        -SessionStore.screenHeight(a.context), 0.0F);
                animator.setDuration(250L);
                animator.start();
                a.binding.fullScreenPanel.setVisibility(View.VISIBLE);
                // Resets the index so viewing starts at the first story, and passes the list size
                // as the story count.
                a.selectedStory = 0;
                a.showStory(0, a.stories.size());
                break;
            }
            case 1: {
                MainActivity a = (MainActivity) this.host;
                a.refreshFeed();
                break;
            }
            case 2: {
                ComponentActivity a = (SendSuggestionActivity) this.host;
                int i = SendSuggestionActivity.INITIAL_FLAG;
                a.onBackPressed();
                break;
            }
            default: {
                WelcomeSignUpActivity a = (WelcomeSignUpActivity) this.host;
                a.binding.title.setText(a.getString(R.string.cooperativo));
                break;
            }
        }
    }
}
