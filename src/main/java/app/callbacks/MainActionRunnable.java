/*
 * Sends a reaction of the given numeric type from senderId to recipientId, first reopening the
 * individual chat when the activity is in chat mode 4.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

public final class MainActionRunnable implements Runnable {
    public final MainActivity activity;
    public final String senderId;
    public final String recipientId;
    public final String text;
    public final String lang;
    /**
     * Reaction type; sendReaction receives it as decimal text, so 3 is sent as "3".
     */
    public final int type;

    @Override
    public void run() {
        // In mode 4 the current screen is backed out of, isBusy2 is set, the chat for this pair is
        // shown and chatTag's tags are applied again, all before sendReaction runs.
        if (activity.chatMode == 4) {
            activity.onBackPressed();
            activity.isBusy2 = true;
            activity.showIndividualChat(senderId, recipientId, text, lang);
            activity.showTags(activity.chatTag);
        }

        //Send reaction
        activity.sendReaction(senderId, recipientId, String.valueOf(type), text, lang);
    }

    public MainActionRunnable(
            final MainActivity activity,
            final String senderId,
            final String recipientId,
            final String text,
            final String lang,
            final int type
    ) {
        this.activity = activity;
        this.senderId = senderId;
        this.recipientId = recipientId;
        this.text = text;
        this.lang = lang;
        this.type = type;
    }
}
