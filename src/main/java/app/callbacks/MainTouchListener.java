/*
 * Handles touches on the chat's full-screen area: it claims every event and acts only when the
 * finger lifts. In chat mode 3 the lift closes the full-screen media and video and returns to mode
 * 2. In mode 4, when no image is loading, it stops the countdown and moves to the adjacent
 * message.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;

import app.util.SessionStore;

public final class MainTouchListener implements View.OnTouchListener {

    public final MainActivity activity;

    public MainTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override  // android.view.View$OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        MainActivity a = this.activity;
        // Action 0 is ACTION_DOWN; returning true claims the gesture so that the lift is delivered
        // here.
        if (event.getAction() == 0) {
            return true;
        }
        // Action 1 is ACTION_UP. Mode 3 is checked first and switches to mode 2, so a single lift
        // never runs both branches.
        if (event.getAction() == 1) {
            if (a.chatMode == 3) {
                a.chatMode = 2;
                a.restoreChatView();
                a.chatBinding.fullScreenMedia.setVisibility(View.GONE);
                a.chatBinding.fullScreenVideo.stopPlayback();
                a.chatBinding.fullScreenVideo.setVisibility(View.GONE);
                a.chatBinding.forwardStoriesTouch.setVisibility(View.GONE);
            }
            if (a.chatMode == 4 && !a.isImageLoading) {
                if (a.progressTimer != null) {
                    a.progressTimer.cancel();
                    a.progressTimer = null;
                }
                // A tap on the left half goes back, on the right half forward.
                a.moveToAdjacentMessage(((int) event.getX())
                        < SessionStore.screenWidth(a.context) / 2);
            }
            return true;
        }
        return true;
    }
}
