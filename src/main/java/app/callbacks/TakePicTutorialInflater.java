package app.callbacks;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.TutorialBinding;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;
import app.ui.ViewFinder;

/** Inflate the tutorial overlay, set its typeface and finish listener. */
public final class TakePicTutorialInflater implements ViewStub.OnInflateListener {
    public final TakePicActivity2 activity;
    public final Typeface typeface;

    public TakePicTutorialInflater(TakePicActivity2 activity, Typeface typeface) {
        this.activity = activity;
        this.typeface = typeface;
    }

    /**
     * Binds the seven tutorial views. Each id is stored before its lookup, so a missing view is
     * reported under its own name.
     */
    @Override public final void onInflate(ViewStub stub, View inflated) {

        LinearLayout layout = (LinearLayout) inflated;
        /* Id of the view being looked up, reported when it is missing */
        int id = R.id.tutoDraw;
        // Lookups run in a fixed order and stop at the first null. stickerOverlay is then left
        // unassigned and no typeface is set.
        TextView draw = (TextView) ViewFinder.findChildViewById(R.id.tutoDraw, inflated);
        if (draw != null) {
            id = R.id.tutoFilters;
            TextView filters = (TextView) ViewFinder.findChildViewById(R.id.tutoFilters, inflated);
            if (filters != null) {
                id = R.id.tutoFinish;
                Button finish = (Button) ViewFinder.findChildViewById(R.id.tutoFinish, inflated);
                if (finish != null) {
                    id = R.id.tutoGallery;
                    TextView gallery = (TextView) ViewFinder.findChildViewById(R.id.tutoGallery, inflated);
                    if (gallery != null) {
                        id = R.id.tutoSong;
                        TextView song = (TextView) ViewFinder.findChildViewById(R.id.tutoSong, inflated);
                        if (song != null) {
                            id = R.id.tutoSwap;
                            TextView swap = (TextView) ViewFinder.findChildViewById(R.id.tutoSwap, inflated);
                            if (swap != null) {
                                id = R.id.tutoText;
                                TextView text = (TextView) ViewFinder.findChildViewById(R.id.tutoText, inflated);
                                if (text != null) {
                                    // stickerOverlay is assigned before the calls below, because
                                    // they reach the views through it.
                                    activity.stickerOverlay = new TutorialBinding(layout, draw, filters, finish, gallery, song, swap, text);
                                    // All seven views, including the finish Button, get the same
                                    // typeface.
                                    text.setTypeface(typeface);
                                    activity.stickerOverlay.tutoDraw.setTypeface(typeface);
                                    activity.stickerOverlay.tutoFilters.setTypeface(typeface);
                                    activity.stickerOverlay.tutoSong.setTypeface(typeface);
                                    activity.stickerOverlay.tutoGallery.setTypeface(typeface);
                                    activity.stickerOverlay.tutoSwap.setTypeface(typeface);
                                    activity.stickerOverlay.tutoFinish.setTypeface(typeface);
                                    // Only the finish button gets a click listener.
                                    activity.stickerOverlay.tutoFinish.setOnClickListener(new SearchClickListener(activity, 1));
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
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
