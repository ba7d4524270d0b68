/*
 * Turns a click in a choice dialog into a one-letter code. It then posts a runnable built from the
 * activity and that code onto the UI thread.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.activity.MainActivity;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ChoiceDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Maps the chosen list position to its one-letter code.
        String selectedId = "";
        if (which == 4) {
            selectedId = "O";
        } else if (which == 3) {
            selectedId = "S";
        } else if (which == 2) {
            selectedId = "N";
        } else if (which == 1) {
            selectedId = "D";
        } else if (which == 0) {
            selectedId = "V";
        }
        // A position outside 0 to 4 leaves the code as the initial empty string, and the runnable
        // is still posted with it.
        final String finalSelectedId = selectedId;
        activity.runOnUiThread(new com.amazon.device.ads.e0_2(4, activity, finalSelectedId));
    }
}
