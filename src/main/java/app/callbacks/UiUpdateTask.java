/*
 * Runs one of two UI updates on the thread it is posted to, chosen by type. Type 0 marks a message
 * in the main chat list as loading audio. Any other type ends the reply view's loading state.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

public final class UiUpdateTask implements Runnable {

    public final int type;
    public final Object obj;
    public final int position;

    public UiUpdateTask(int position, int type, Object obj) {
        this.type = type;
        this.obj = obj;
        // For type 0, position is an adapter index; for other types it is a result code.
        this.position = position;
    }

    @Override
    public final void run() {

        switch (type) {

            case 0:

                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.messageAdapter.loadingAudioPosition = position;
                // The payload goes to the adapter's partial bind for that row instead of a full
                // rebind.
                mainActivity.messageAdapter.notifyItemChanged(position, "PAYLOAD_AUDIO_LOADING");
                break;

            default:

                ResponseStringCallback callback = (ResponseStringCallback) obj;
                callback.activity.replyView.loadingIndicator.setVisibility(View.GONE);
                callback.activity.replyView.actionButton.setVisibility(View.VISIBLE);
                callback.activity.bannerShown = false;
                // Only 404 adds the not-found message; other codes just restore the button.
                if (position == 404) {
                    callback.activity.showMessage(callback.activity.getString(R.string.searchNotFound));
                }
                break;

        }

    }

}
