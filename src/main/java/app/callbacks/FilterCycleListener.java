package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;

import app.effects.DuotoneFilter;
import app.effects.LevelFilter;
import app.filters.FilterPreset;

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
            activity.binding.filterPreview.setFilter(FilterPreset.FILL_LIGHT.newFilter());
        } else if (activity.filterIndex == 1) {
            activity.filterIndex = 2;
            activity.binding.filterPreview.setFilter(FilterPreset.GRAYSCALE.newFilter());
        } else if (activity.filterIndex == 2) {
            activity.filterIndex = 3;
            LevelFilter levelFilter = new LevelFilter();
            // Indexes 3 and 4 share LevelFilter with opposite levels, -0.7 and 0.7.
            levelFilter.setLevel(-0.7f);
            activity.binding.filterPreview.setFilter(levelFilter);
        } else if (activity.filterIndex == 3) {
            activity.filterIndex = 4;
            LevelFilter levelFilter = new LevelFilter();
            levelFilter.setLevel(0.7f);
            activity.binding.filterPreview.setFilter(levelFilter);
        } else if (activity.filterIndex == 4) {
            activity.filterIndex = 5;
            activity.binding.filterPreview.setFilter(FilterPreset.CROSS_PROCESS.newFilter());
        } else if (activity.filterIndex == 5) {
            activity.filterIndex = 6;
            DuotoneFilter duotoneFilter = new DuotoneFilter();
            // Rebuilding from the components of an opaque color gives the same color back.
            // 0xFFFF00FF splits into 255, 0, 255, and Color.rgb returns 0xFFFF00FF again.
            duotoneFilter.firstColor = Color.rgb(
                    Color.red(0xFFFF00FF),
                    Color.green(0xFFFF00FF),
                    Color.blue(0xFFFF00FF)
            );
            // Likewise 0xFFFFFF00 splits into 255, 255, 0 and comes back as 0xFFFFFF00.
            duotoneFilter.secondColor = Color.rgb(
                    Color.red(0xFFFFFF00),
                    Color.green(0xFFFFFF00),
                    Color.blue(0xFFFFFF00)
            );
            activity.binding.filterPreview.setFilter(duotoneFilter);
        } else if (activity.filterIndex == 6) {
            activity.filterIndex = 0;
            activity.binding.filterPreview.setFilter(FilterPreset.NONE.newFilter());
        }

        // With a single value, ofFloat animates from the label's current scaleX to 1 over 100 ms.
        ObjectAnimator
                .ofFloat(activity.binding.filterLabel, "scaleX", 1)
                .setDuration(100)
                .start();
    }
}
