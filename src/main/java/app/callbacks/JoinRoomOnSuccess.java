/*
 * Runs after a Realm transaction commits. Unless the activity's blocked flag is set, it sends the
 * stored text and photo URL to the user named in chatData, using that user's alias and avatar URL
 * and a final false argument.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import db.ChatMessage;
import io.realm.Realm;

public final class JoinRoomOnSuccess implements Realm.Transaction.OnSuccess {
    public final MainActivity activity;
    public final ChatMessage chatData;
    public final String text;
    public final String photoUrl;

    public JoinRoomOnSuccess(MainActivity activity, ChatMessage chatData, String text, String photoUrl) {
        this.activity = activity;
        this.chatData = chatData;
        this.text = text;
        this.photoUrl = photoUrl;
    }

    @Override
    public final void onSuccess() {
        if (!activity.blocked) {
            activity.sendText(chatData.userId, chatData.alias, text, chatData.avatarUrl, photoUrl, false);
        }
    }
}
