package app.callbacks;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.HwToolbarBinding;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;
import app.ui.ViewFinder;

/** Inflate the drawing color buttons, set onClick listeners. */
public final class TakePicHwInflater implements ViewStub.OnInflateListener {
    public final TakePicActivity2 activity;

    public TakePicHwInflater(TakePicActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Binds the seven color buttons. Each id is stored before its lookup, so a missing view is
     * reported under its own name.
     */
    @Override public final void onInflate(ViewStub stub, View inflated) {
        LinearLayout layout = (LinearLayout) inflated;
        /* Id of the view being looked up, reported when it is missing */
        int id = R.id.imgHwBlack;
        // Lookups run in a fixed order and stop at the first null. songOverlay is then left
        // unassigned and no listener is set.
        ImageButton black = (ImageButton) ViewFinder.findChildViewById(R.id.imgHwBlack, inflated);
        if (black != null) {
            id = R.id.imgHwClear;
            ImageButton clear = (ImageButton) ViewFinder.findChildViewById(R.id.imgHwClear, inflated);
            if (clear != null) {
                id = R.id.imgHwGreen;
                ImageButton green = (ImageButton) ViewFinder.findChildViewById(R.id.imgHwGreen, inflated);
                if (green != null) {
                    id = R.id.imgHwPurple;
                    ImageButton purple = (ImageButton) ViewFinder.findChildViewById(R.id.imgHwPurple, inflated);
                    if (purple != null) {
                        id = R.id.imgHwRed;
                        ImageButton red = (ImageButton) ViewFinder.findChildViewById(R.id.imgHwRed, inflated);
                        if (red != null) {
                            id = R.id.imgHwWhite;
                            ImageButton white = (ImageButton) ViewFinder.findChildViewById(R.id.imgHwWhite, inflated);
                            if (white != null) {
                                id = R.id.imgHwYellow;
                                ImageButton yellow = (ImageButton) ViewFinder.findChildViewById(R.id.imgHwYellow, inflated);
                                if (yellow != null) {
                                    // songOverlay is assigned before the listeners below, because
                                    // they reach the buttons through it.
                                    activity.songOverlay = new HwToolbarBinding(layout, black, clear, green, purple, red, white, yellow);
                                    green.setOnClickListener(new TakePicActionClickListener(activity, 1));
                                    activity.songOverlay.imgHwWhite.setOnClickListener(new ClickRouter(activity, 3));
                                    activity.songOverlay.imgHwBlack.setOnClickListener(new ActivityClickListener(activity, 3));
                                    activity.songOverlay.imgHwClear.setOnClickListener(new com.appodeal.consent.view.d_2(activity, 4));
                                    activity.songOverlay.imgHwRed.setOnClickListener(new ActivityClickListener2(activity, 3));
                                    activity.songOverlay.imgHwYellow.setOnClickListener(new TakePicClickListener2(activity, 1));
                                    activity.songOverlay.imgHwPurple.setOnClickListener(new TakePicToggleClickListener(activity, 1));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that missing view.
        // getResourceName throws Resources.NotFoundException for an unknown id.
        String resourceName = inflated.getResources().getResourceName(id);
        // The exception carries the resource name instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
