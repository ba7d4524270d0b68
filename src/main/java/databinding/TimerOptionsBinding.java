package databinding;

import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the camera timer options (the layout inflated from stubCountDown), in id order: the
 * four countdown buttons, the scroll view that is also the root, and the two replay buttons.
 */
public final class TimerOptionsBinding implements ViewBinding {
    @NonNull
    public final HorizontalScrollView root;
    @NonNull
    public final Button countDownFiveSec;
    @NonNull
    public final Button countDownInfinite;
    @NonNull
    public final Button countDownTenSec;
    @NonNull
    public final Button countDownTwoSec;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final ImageButton vidInfinite;
    @NonNull
    public final ImageButton vidOnce;

    public TimerOptionsBinding(@NonNull HorizontalScrollView root, @NonNull Button countDownFiveSec,
                               @NonNull Button countDownInfinite, @NonNull Button countDownTenSec,
                               @NonNull Button countDownTwoSec, @NonNull HorizontalScrollView scrollView,
                               @NonNull ImageButton vidInfinite, @NonNull ImageButton vidOnce) {
        this.root = root;
        this.countDownFiveSec = countDownFiveSec;
        this.countDownInfinite = countDownInfinite;
        this.countDownTenSec = countDownTenSec;
        this.countDownTwoSec = countDownTwoSec;
        this.scrollView = scrollView;
        this.vidInfinite = vidInfinite;
        this.vidOnce = vidOnce;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return root;
    }
}
