/*
 * Realm success callback that sends a stored chat message as a video through the activity, unless
 * the activity is blocked. It splits the message's attributes on single spaces and passes four
 * values after the id, name and two labels: all four fields when exactly four exist, otherwise a
 * reduced set padded with fixed values.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import db.ChatMessage;

import io.realm.Realm;

public final class ThemeApplyCallback implements Realm.Transaction.OnSuccess {
    public final MainActivity activity;
    public final ChatMessage item;
    public final String labelOne;
    public final String labelTwo;

    public ThemeApplyCallback(MainActivity activity, ChatMessage item, String labelOne, String labelTwo) {
        this.activity = activity;
        this.item = item;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    @Override
    public final void onSuccess() {
        MainActivity activity = this.activity;
        ChatMessage item = this.item;
        String labelOne = this.labelOne;
        String labelTwo = this.labelTwo;
        if (!activity.blocked) {
            // split keeps a leading empty field, so an empty attributes string yields one empty
            // value rather than none.
            String[] config = item.attributes.split(" ");
            // For example, "a b c d" passes a, b, c, d; "a b c" passes a, b, #000000, 0 and drops
            // c; "a" passes a, a, #000000, 0.
            if (config.length == 4) {
                activity.sendVideo(
                        item.id,
                        item.name,
                        labelOne,
                        labelTwo,
                        config[0],
                        config[1],
                        config[2],
                        config[3]
                );
            }
            else {
                // Any other count uses only the first two fields (an absent second field falls back
                // to the first, as a camera result without a thumbnail does), with "#000000" and
                // "0" for the rest.
                activity.sendVideo(
                        item.id,
                        item.name,
                        labelOne,
                        labelTwo,
                        config[0],
                        config.length > 1 ? config[1] : config[0],
                        "#000000",
                        "0"
                );
            }
        }
    }
}
