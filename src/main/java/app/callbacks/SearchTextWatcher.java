/*
 * Watches the chat message field and does three things on each change. It saves the current text
 * as the draft for chatUserId. It reports typing to the server at certain lengths. It swaps the
 * media button for the send button when text appears, and back again when the field is cleared.
 * lastTextLength and sendButtonVisible live on MainActivity and carry state between calls, so
 * growth is measured against the previous change and each swap animation starts only once per
 * transition.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.util.SessionStore;
import com.dranenix.dranenix.activity.NoOpCallback;
import okhttp3.FormBody;
import okhttp3.Request;

public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public SearchTextWatcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int length = charSequence.length();
        if (length > 0) {
            // Growth is judged against the last length seen, not against the start, before or
            // count arguments. Shrinking only stores the new length, so a report fires again only
            // when the text grows back to a listed length, for example after clearing the field
            // and typing one character.
            int previousLength = activity.lastTextLength;
            if (previousLength < length) {
                activity.lastTextLength = length;
                // Report typing to the server only at a few lengths.
                if (length == 1 || length == 50 || length == 100 || length == 200) {
                    String chatUserId = activity.chatUserId;
                    // Skipped unless the network state reports status 1; no later retry is queued.
                    if (SessionStore.getNetworkState(activity.context).status == 1) {
                        String url = activity.getString(R.string.site_domain).concat("/chats/esc");
                        FormBody.Builder formBodyBuilder = new FormBody.Builder();
                        formBodyBuilder.add("i", activity.userId);
                        formBodyBuilder.add("k", activity.authToken);
                        formBodyBuilder.add("d", chatUserId);
                        // Fire-and-forget: NoOpCallback leaves the reply and any failure
                        // unhandled.
                        activity.httpClient.newCall(new Request.Builder().url(url).method("POST", formBodyBuilder.build()).build()).enqueue(new NoOpCallback());
                    }
                }
                if (!activity.sendButtonVisible) {
                    // Set before the animation starts, so keystrokes during the two 60 ms steps do
                    // not start the swap again.
                    activity.sendButtonVisible = true;
                    // Shrinks mediaButton horizontally to 0 over 60 ms. The listener then hides it
                    // and grows sendButton from 0 to full width over another 60 ms.
                    ObjectAnimator duration = ObjectAnimator.ofFloat(activity.binding.mediaButton, "scaleX", new float[]{0.0f}).setDuration(60);
                    duration.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator animator) {
                            SearchTextWatcher.this.activity.binding.mediaButton.setVisibility(View.GONE);
                            SearchTextWatcher.this.activity.binding.sendButton.setScaleX(0.0f);
                            SearchTextWatcher.this.activity.binding.sendButton.setVisibility(View.VISIBLE);
                            ObjectAnimator.ofFloat(SearchTextWatcher.this.activity.binding.sendButton, "scaleX", new float[]{1.0f}).setDuration(60).start();
                        }
                    });
                    duration.start();
                }
            } else {
                activity.lastTextLength = length;
            }
            // Saves the whole current text as the draft, not just the characters that changed.
            MainActivity.upsertStringEntry(activity, activity.chatUserId, activity.binding.messageInput.getText().toString());
            return;
        }
        // Resetting to 0 makes the next typed character count as growth, which sends the length-1
        // report.
        activity.lastTextLength = 0;
        MainActivity.upsertStringEntry(activity, activity.chatUserId, "");
        if (activity.sendButtonVisible) {
            activity.sendButtonVisible = false;
            // The reverse of the swap above: sendButton shrinks and hides, then mediaButton grows
            // back from 0.
            ObjectAnimator duration2 = ObjectAnimator.ofFloat(activity.binding.sendButton, "scaleX", new float[]{0.0f}).setDuration(60);
            duration2.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    SearchTextWatcher.this.activity.binding.sendButton.setVisibility(View.GONE);
                    SearchTextWatcher.this.activity.binding.mediaButton.setScaleX(0.0f);
                    SearchTextWatcher.this.activity.binding.mediaButton.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(SearchTextWatcher.this.activity.binding.mediaButton, "scaleX", new float[]{1.0f}).setDuration(60).start();
                }
            });
            duration2.start();
        }
    }
}
