/*
 * Shows a loaded chat media item and sets its view timer. It puts the drawable in place, hides the
 * loader, labels the origin, and starts an async Realm transaction for the item. It then either
 * records an unlimited entry for the sender and saves the list to preferences, or starts a
 * countdown whose length depends on the origin code.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.session.UserDataStore;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.LongViewCountdown;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.MediumViewCountdown;
import com.dranenix.dranenix.activity.ShortViewCountdown;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadingStateUpdater implements Runnable {
    public final MainActivity.MediaLoader holder;
    public final Drawable drawable;
    public final db.ProgressData progressDrawable;
    public final String origin;
    public final db.ChatMessage item;

    public LoadingStateUpdater(MainActivity.MediaLoader holder, Drawable drawable, db.ProgressData progressDrawable, String origin, db.ChatMessage item) {
        this.holder = holder;
        this.drawable = drawable;
        this.progressDrawable = progressDrawable;
        this.origin = origin;
        this.item = item;
    }

    @Override
    public void run() {
        holder.activity.chatBinding.mediaImage.setImageDrawable(drawable);
        holder.activity.chatBinding.loadingView.setVisibility(View.GONE);
        // -1 is the ARGB int for opaque white, so the progress ring is drawn in white.
        progressDrawable.paint.setColor(-1);
        holder.activity.chatBinding.timerImage.setImageDrawable(progressDrawable);
        // Origin codes "4" to "7" are labelled as camera, and every other code, including unknown
        // ones, is labelled as gallery.
        if (!origin.equals("4") && !origin.equals("5") && !origin.equals("6") && !origin.equals("7")) {
            holder.activity.chatBinding.originText.setText(holder.activity.getString(R.string.origin_gallery));
        } else {
            holder.activity.chatBinding.originText.setText(holder.activity.getString(R.string.origin_camera));
        }
        holder.activity.chatBinding.originText.setVisibility(View.VISIBLE);

        // The flag and the item are shared by the transaction body and ProfileOpenCallback. If the
        // Realm is already closed, no transaction runs and the flag stays false.
        AtomicBoolean result = new AtomicBoolean(false);
        if (!holder.activity.realm.isClosed()) {
            holder.activity.realm.executeTransactionAsync(new com.applovin.exoplayer2.a.x(holder, result, item),
                    new ProfileOpenCallback(holder, result, item), null);
        }
        // Kinds 6 and 7 and origins "0" and "4" get no countdown. Instead the sender's entry is
        // replaced, or appended if missing, with remaining set to 100000, and the whole list is
        // saved as JSON under countDown.
        if (item.kind == 6 || item.kind == 7 || origin.equals("0") || origin.equals("4")) {
            holder.activity.chatBinding.timerImage.setVisibility(View.GONE);

            int pos = -1;
            for (int i = 0; i < holder.activity.messageList.size(); i++) {
                if (holder.activity.messageList.get(i).userId.equals(item.senderId)) {
                    pos = i;
                    break;
                }
            }
            db.VideoEntry data = new db.VideoEntry();
            data.userId = item.senderId;
            data.remaining = 100000;
            if (pos != -1) {
                holder.activity.messageList.set(pos, data);
            } else {
                holder.activity.messageList.add(data);
            }
            holder.activity.preferences.setString(UserDataStore.countDown,
                    holder.activity.jsonMapper.toJson(holder.activity.messageList, UserDataStore.videoListType));
            return;
        }

        // The sender's saved remaining time is used if one exists, otherwise 100000. Each origin
        // pair below caps it: "1"/"5" at 10000, "2"/"6" at 5000, "3"/"7" at 2000. For example, a
        // saved 3500 with origin "2" stays 3500, while a new sender with origin "3" gets 2000.
        long durationValue = 100000;
        if (holder.activity.messageList != null) {
            for (db.VideoEntry userData : holder.activity.messageList) {
                if (userData.userId.equals(item.senderId)) {
                    durationValue = userData.remaining;
                    break;
                }
            }
        }
        // Each timed branch shows the ring filled to level 100 before starting its countdown,
        // which is stored in progressTimer. Origin codes outside "0" to "7" start no timer.
        if (origin.equals("1") || origin.equals("5")) {
            holder.activity.chatBinding.timerImage.setVisibility(View.VISIBLE);
            progressDrawable.setLevel(100);
            holder.activity.chatBinding.timerImage.invalidate();
            if (durationValue > 10000) {
                durationValue = 10000;
            }
            holder.activity.progressTimer = new LongViewCountdown(holder, durationValue, progressDrawable, item).start();
        }

        if (origin.equals("2") || origin.equals("6")) {
            holder.activity.chatBinding.timerImage.setVisibility(View.VISIBLE);
            progressDrawable.setLevel(100);
            holder.activity.chatBinding.timerImage.invalidate();
            if (durationValue > 5000) {
                durationValue = 5000;
            }
            holder.activity.progressTimer = new MediumViewCountdown(holder, durationValue, progressDrawable, item).start();
        }

        if (origin.equals("3") || origin.equals("7")) {
            holder.activity.chatBinding.timerImage.setVisibility(View.VISIBLE);
            progressDrawable.setLevel(100);
            holder.activity.chatBinding.timerImage.invalidate();
            if (durationValue > 2000) {
                durationValue = 2000;
            }
            holder.activity.progressTimer = new ShortViewCountdown(holder, durationValue, progressDrawable, item).start();
        }
    }
}
