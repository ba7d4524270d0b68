/*
 * A click listener for two camera-screen buttons, chosen by kind. Kind 0 goes back; any other kind
 * sets filterMode and highlights the ten-second countdown button.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

public final class TakePicClickListener4 implements View.OnClickListener {

    public final int kind;
    public final TakePicActivity2 activity;

    public TakePicClickListener4(TakePicActivity2 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                int i = TakePicActivity2.phase;
                activity.onBackPressed();
                break;
            }
            default: {
                // filterMode becomes 1, or 5 when flashMode is 0; for example, flashMode 0 gives 5
                // and flashMode 2 gives 1.
                activity.filterMode = 1;
                if (activity.flashMode == 0) {
                    activity.filterMode = 5;
                }
                // Only the ten-second button gets black text on a white background; the other
                // three are reset to white on black, so a single button stands out.
                activity.cropLayout.countDownInfinite.setTextColor(Color.WHITE);
                activity.cropLayout.countDownTenSec.setTextColor(Color.BLACK);
                activity.cropLayout.countDownFiveSec.setTextColor(Color.WHITE);
                activity.cropLayout.countDownTwoSec.setTextColor(Color.WHITE);
                activity.cropLayout.countDownInfinite.setBackgroundResource(R.drawable.btn_timer_black);
                activity.cropLayout.countDownTenSec.setBackgroundResource(R.drawable.btn_timer_white);
                activity.cropLayout.countDownFiveSec.setBackgroundResource(R.drawable.btn_timer_black);
                activity.cropLayout.countDownTwoSec.setBackgroundResource(R.drawable.btn_timer_black);
                break;
            }
        }
    }
}
