/*
 * Turns the index of the chosen dialog item into a one-letter type code and posts a task carrying
 * the activity and that code to the UI thread.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.activity.FullProfileActivity;

public final class ProfileOptionClickListener implements DialogInterface.OnClickListener {

    public final FullProfileActivity activity;

    public ProfileOptionClickListener(FullProfileActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        String type = "";
        // Indices 0 to 4 map to "V", "D", "N", "S" and "O"; any other index, such as a negative
        // button id, leaves the code empty, and it is still passed on.
        if (which == 4) type = "O";
        else if (which == 3) type = "S";
        else if (which == 2) type = "N";
        else if (which == 1) type = "D";
        else if (which == 0) type = "V";
        activity.runOnUiThread(new com.applovin.exoplayer2.d.g0_2(2, activity, type));
    }

}
