package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;

import com.otaliastudios.cameraview.filter.Filters;
import com.otaliastudios.cameraview.filters.DuotoneFilter;
import com.otaliastudios.cameraview.filters.TemperatureFilter;

import com.dranenix.dranenix.activity.TakePicActivity2;

/** Switches to the next camera filter and scales the filter label back */
public final class FilterCycleListener extends AnimatorListenerAdapter {
    /** Context reference */
    public final TakePicActivity2 activity;

    public FilterCycleListener (TakePicActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Advances filterIndex 0→1→…→6→0 and installs the filter for the new index. An index outside
     * 0–6 matches no branch, so the filter stays and only the label animation runs.
     */
    @Override public final void onAnimationEnd (Animator animation) {
        TakePicActivity2 activity = this.activity;
        if (activity.filterIndex == 0) {
            activity.filterIndex = 1;
            activity.binding.cameraView.setFilter(Filters.FILL_LIGHT.newInstance());
        } else if (activity.filterIndex == 1) {
            activity.filterIndex = 2;
            activity.binding.cameraView.setFilter(Filters.GRAYSCALE.newInstance());
        } else if (activity.filterIndex == 2) {
            activity.filterIndex = 3;
            TemperatureFilter levelFilter = new TemperatureFilter();
            // Indexes 3 and 4 share TemperatureFilter with opposite levels, -0.7 and 0.7.
            levelFilter.setTemperature(-0.7f);
            activity.binding.filterPreview.setFilter(levelFilter);
        } else if (activity.filterIndex == 3) {
            activity.filterIndex = 4;
            TemperatureFilter levelFilter = new TemperatureFilter();
            levelFilter.setTemperature(0.7f);
            activity.binding.filterPreview.setFilter(levelFilter);
        } else if (activity.filterIndex == 4) {
            activity.filterIndex = 5;
            activity.binding.cameraView.setFilter(Filters.CROSS_PROCESS.newInstance());
        } else if (activity.filterIndex == 5) {
            activity.filterIndex = 6;
            DuotoneFilter duotoneFilter = new DuotoneFilter();
            // Rebuilding from the components of an opaque color gives the same color back.
            // 0xFFFF00FF splits into 255, 0, 255, and Color.rgb returns 0xFFFF00FF again.
            duotoneFilter.setFirstColor(Color.rgb(
                    Color.red(0xFFFF00FF),
                    Color.green(0xFFFF00FF),
                    Color.blue(0xFFFF00FF)
            ));
            // Likewise 0xFFFFFF00 splits into 255, 255, 0 and comes back as 0xFFFFFF00.
            duotoneFilter.setSecondColor(Color.rgb(
                    Color.red(0xFFFFFF00),
                    Color.green(0xFFFFFF00),
                    Color.blue(0xFFFFFF00)
            ));
            activity.binding.filterPreview.setFilter(duotoneFilter);
        } else if (activity.filterIndex == 6) {
            activity.filterIndex = 0;
            activity.binding.cameraView.setFilter(Filters.NONE.newInstance());
        }

        // With a single value, ofFloat animates from the label's current scaleX to 1 over 100 ms.
        ObjectAnimator
                .ofFloat(activity.binding.filterLabel, "scaleX", 1)
                .setDuration(100)
                .start();
    }
}
