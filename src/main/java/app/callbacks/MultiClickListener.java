/*
 * Dispatches clicks for several screens through one listener class, choosing the branch by type.
 * Type 0 sends a story reply from the full profile screen. Type 1 opens or closes the main chat's
 * GIF panel. Type 2 starts the camera screen from settings. Any other type fills the sign-up bio
 * with a preset text. The host is cast to the screen each branch expects, so a type that does not
 * match its host throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import app.util.SessionStore;
import db.MessageEntry;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import androidx.appcompat.app.AppCompatActivity;

public final class MultiClickListener implements View.OnClickListener {

    public final int type;
    public final AppCompatActivity host;

    public MultiClickListener(AppCompatActivity cellClickListener, int type) {
        this.type = type;
        this.host = cellClickListener;
    }

    @Override
    public final void onClick(View v) {

        switch (type) {

            case 0:

                final FullProfileActivity profileActivity = (FullProfileActivity) this.host;
                profileActivity.hideKeyboard(profileActivity);
                final String reply = profileActivity.binding.chatEditTextStory.getText().toString();

                // An empty reply leaves the screen open. A non-empty reply always finishes it, and
                // adds the story id and text only when a story is selected.
                if (reply.length() > 0) {
                    if (profileActivity.selectedStory > -1) {
                        profileActivity.resultIntent.putExtra("story_reply_sid", ((MessageEntry) profileActivity.stories.get(profileActivity.selectedStory)).id);
                        profileActivity.resultIntent.putExtra("story_reply_msg", reply);
                    }
                    profileActivity.setResult(Activity.RESULT_OK, profileActivity.resultIntent);
                    profileActivity.finish();
                }

                break;

            case 1:

                final MainActivity myself = (MainActivity) this.host;

                // uploading serves as the GIF panel's open flag: when it is true this click closes
                // the panel, otherwise it opens it.
                if (myself.uploading) {

                    myself.binding.gifPanel.setVisibility(View.GONE);
                    myself.binding.searchInput.getText().clear();
                    myself.uploading = false;

                    final ViewGroup.MarginLayoutParams messageListParams = (FrameLayout.LayoutParams) myself.binding.messageList.getLayoutParams();

                    final int leftMarginPx = 0;
                    // The top margin is 44 dp only when chatTag is anything other than the literal
                    // string "null".
                    final int topMarginPx = myself.chatTag.equals("null") ? 0 : SessionStore.dpToPx(44);
                    final int rightMarginPx = 0;
                    // With the panel closed the bottom margin is 56 dp; the open branch uses 206
                    // dp, so the list shrinks by 150 dp while the panel shows.
                    final int bottomMarginPx = SessionStore.dpToPx(56);

                    messageListParams.setMargins(leftMarginPx, topMarginPx, rightMarginPx, bottomMarginPx);
                    myself.binding.messageList.setLayoutParams(messageListParams);
                    myself.binding.messageList.requestLayout();

                    final int messageCount = myself.messageAdapter.messageCount;

                    // Scrolling to the last index keeps the newest message in view after the
                    // resize; with no messages the index would be -1, hence the check.
                    if (messageCount > 0) {
                        myself.binding.messageList.scrollToPosition(messageCount - 1);
                    }

                } else {

                    // The sticker panel is hidden so the two panels never show at once.
                    myself.binding.stickerPanel.setVisibility(View.GONE);
                    myself.binding.gifPanel.setVisibility(View.VISIBLE);
                    myself.binding.gifPanel.setVisibility(View.VISIBLE);
                    myself.uploading = true;

                    final ViewGroup.MarginLayoutParams messageListParams = (FrameLayout.LayoutParams) myself.binding.messageList.getLayoutParams();
                    final int leftMarginPx = 0;
                    final int topMarginPx = myself.chatTag.equals("null") ? 0 : SessionStore.dpToPx(44);
                    final int rightMarginPx = 0;
                    final int bottomMarginPx = SessionStore.dpToPx(206);

                    messageListParams.setMargins(leftMarginPx, topMarginPx, rightMarginPx, bottomMarginPx);
                    myself.binding.messageList.setLayoutParams(messageListParams);
                    myself.binding.messageList.requestLayout();

                    final int messageCount = myself.messageAdapter.messageCount;

                    if (messageCount > 0) {
                        myself.binding.messageList.scrollToPosition(messageCount - 1);
                    }

                    // Network status 1 leads to a live request for 12 featured GIFs in the gif and
                    // tinygif formats, answered by GifSearchCallback; any other status loads the
                    // built-in defaults.
                    if (SessionStore.getNetworkState(myself.context).status == 1) {

                        final Request.Builder builder = new Request.Builder();
                        builder.url(myself.getString(R.string.tenorFeatured) + "&limit=12&media_filter=gif,tinygif");

                        final Request request = builder.build();
                        final OkHttpClient httpClient = myself.httpClient;

                        httpClient.newCall(request).enqueue(new GifSearchCallback(myself));

                    } else {
                        myself.loadDefaultGifs();
                    }

                }

                break;

            case 2:

                final SettingsActivity settingsActivity = (SettingsActivity) this.host;

                final Intent intent = new Intent(settingsActivity.context, TakePicActivity2.class);
                // The static phase is set before the activity starts because the intent carries no
                // such value; 97 is the request code the result returns with.
                TakePicActivity2.phase = 1;
                settingsActivity.startActivityForResult(intent, 97);

                break;

            default:

                final WelcomeSignUpActivity welcomeActivity = (WelcomeSignUpActivity) this.host;

                welcomeActivity.binding.bioET.setText(welcomeActivity.getString(R.string.persistente));

                break;

        }

    }

}
