/*
 * Click handler for the photo editor: action 0 starts the camera, and any other action leaves draw
 * mode. Before leaving, it undoes text entry when strokeMode is on, or clears every stroke when
 * the picture is flipped.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

public final class TakePicClickListener implements View.OnClickListener {
    //Final vars
    public final TakePicActivity2 activity;
    public final int action;

    @Override
    public void onClick(final View v) {
        switch (action) {
            case 0:
                activity.startCamera();
                break;
            default:
                // strokeMode is read before it is cleared below, so at most one of the two cleanup
                // branches runs per click.
                if (activity.strokeMode) {
                    activity.binding.textLabel.setText(activity.getString(R.string.text));
                    activity.binding.parche.setVisibility(View.GONE);
                    activity.textEdited = false;
                    // The content view's window token is used to hide the keyboard; without that
                    // view the keyboard is left as it is.
                    View current = activity.findViewById(android.R.id.content);
                    if (current != null) {
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(current.getWindowToken(), 0);
                    }
                } else if (activity.flipped) {
                    activity.drawingView.strokes.clear();
                    // Clearing the strokes and rewinding strokeIndex to 0 empties the drawing;
                    // invalidate makes the view redraw blank.
                    activity.drawingView.strokeIndex = 0;
                    activity.drawingView.invalidate();
                }
                activity.strokeMode = false;
                activity.exitDrawMode();
                break;
        }
    }

    public TakePicClickListener(
            final TakePicActivity2 activity,
            final int action
    ) {
        this.action = action;
        this.activity = activity;
    }
}
