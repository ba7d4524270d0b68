/*
 * Handles clicks for three main-screen buttons chosen by mode. These are: launch the camera screen
 * at its first phase, toggle voice recording, or send the typed reply to the current item. After
 * sending, if no progress timer exists, it starts one positioned at the item's place within its
 * room.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;

import db.ChatMessage;
import db.ChatRoom;
import db.MessageEntry;

public final class MainClickListener3 implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public MainClickListener3(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(activity.context, TakePicActivity2.class);
                // phase is static, so it is reset before launch; 1999 is the request code that
                // comes back in onActivityResult.
                TakePicActivity2.phase = 0;
                activity.startActivityForResult(intent, 1999);
                break;
            case 1:
                activity.toggleRecording();
                break;
            // Mode 2 and any unknown mode share the send path.
            case 2:
            default:
                activity.hideKeyboard(activity);
                String text = activity.chatBinding.replyInput.getText().toString();
                // Empty input only hides the keyboard and sends nothing.
                if (text.length() > 0) {
                    final ChatMessage chatMessage = new ChatMessage();
                    // The image name is the item id plus .webp; for example, id "abc" gives
                    // "abc.webp".
                    chatMessage.imageName = new StringBuilder().append(activity.currentItem.id).append(".webp").toString();
                    activity.currentCard = chatMessage;
                    activity.sendText(activity.currentItem.origin, activity.currentItem.alias, text, activity.currentItem.pic, activity.currentItem.gender, false);
                    activity.showMessage(activity.getString(R.string.replySent));
                    // The null check keeps at most one timer; a missing id skips the search
                    // entirely.
                    if (activity.currentItem.id != null && activity.progressTimer == null) {
                        for (int j = 0; j < activity.cards.size(); j++) {
                            ChatRoom room = activity.cards.get(j);
                            for (int k = 0; k < room.messages.size(); k++) {
                                MessageEntry entry = room.messages.get(k);
                                if (entry.id.equals(activity.currentItem.id)) {
                                    // Each message gets an equal share of 1000 ms. With 4 messages
                                    // and the match at k = 2, duration is 250 and seek is 2000 / 4
                                    // = 500. Integer division means 3 messages give 333.
                                    long duration = 1000 / room.messages.size();
                                    long seek = (k * 1000L) / room.messages.size();
                                    activity.progressTimer = new ProgressCountdownTimer(activity, duration, seek);
                                    activity.progressTimer.start();
                                    // Returning on the first match stops the search, so only one
                                    // timer is created.
                                    return;
                                }
                            }
                        }
                    }
                }
        }
    }
}
