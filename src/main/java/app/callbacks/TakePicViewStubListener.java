/*
 * Binds the timer options layout once its ViewStub inflates, storing the binding in the activity's
 * cropLayout and attaching typefaces and click listeners. Each required child is looked up in
 * turn, and id is updated before each lookup, so when one is missing the NullPointerException
 * names exactly that view. The binding is built only after all six children are found, so a
 * partial layout never reaches cropLayout, which TakePicClickListener3 later reads.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBindings;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

import databinding.TimerOptionsBinding;

public final class TakePicViewStubListener implements ViewStub.OnInflateListener
{
    public final TakePicActivity2 activity;
    /**
     * Applied to the four countdown buttons.
     */
    public final Typeface typeface;

    @Override
    public final void onInflate(ViewStub stub, View view)
    {
        // Bind the inflated timer options; the id of the first missing view is reported
        int id = R.id.countDownFiveSec;
        Button fiveSecButton = (Button) ViewBindings.findChildViewById(view, R.id.countDownFiveSec);
        if (fiveSecButton != null)
        {
            id = R.id.countDownInfinite;
            Button infiniteButton = (Button) ViewBindings.findChildViewById(view, R.id.countDownInfinite);
            if (infiniteButton != null)
            {
                id = R.id.countDownTenSec;
                Button tenSecButton = (Button) ViewBindings.findChildViewById(view, R.id.countDownTenSec);
                if (tenSecButton != null)
                {
                    id = R.id.countDownTwoSec;
                    Button twoSecButton = (Button) ViewBindings.findChildViewById(view, R.id.countDownTwoSec);
                    if (twoSecButton != null)
                    {
                        // The inflated root itself is cast to HorizontalScrollView and passed to
                        // the binding twice, once as the root and once as scrollView.
                        HorizontalScrollView scrollView = (HorizontalScrollView) view;
                        id = R.id.vidInfinite;
                        ImageButton vidInfiniteButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.vidInfinite);
                        if (vidInfiniteButton != null)
                        {
                            id = R.id.vidOnce;
                            ImageButton vidOnceButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.vidOnce);
                            if (vidOnceButton != null)
                            {
                                // The argument order must match TimerOptionsBinding's constructor.
                                // Several arguments share a type, so swapping them would still
                                // compile but bind the wrong views.
                                activity.cropLayout = new TimerOptionsBinding(scrollView, fiveSecButton, infiniteButton, tenSecButton, twoSecButton, scrollView, vidInfiniteButton, vidOnceButton);
                                activity.cropLayout.countDownInfinite.setTypeface(typeface);
                                activity.cropLayout.countDownTenSec.setTypeface(typeface);
                                activity.cropLayout.countDownFiveSec.setTypeface(typeface);
                                activity.cropLayout.countDownTwoSec.setTypeface(typeface);
                                // Turns off the overscroll effect at the ends of the horizontal
                                // list.
                                activity.cropLayout.scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                                // Each option gets its own listener class and mode; mode 2 of
                                // TakePicClickListener3 sets filterMode 4 and swaps the two replay
                                // icons.
                                activity.cropLayout.vidInfinite.setOnClickListener(new TakePicClickListener3(activity, 2));
                                activity.cropLayout.vidOnce.setOnClickListener(new ActionClickListener(activity, 1));
                                activity.cropLayout.countDownInfinite.setOnClickListener(new ButtonClickListener2(activity, 2));
                                activity.cropLayout.countDownTenSec.setOnClickListener(new TakePicClickListener4(activity, 1));
                                activity.cropLayout.countDownFiveSec.setOnClickListener(new TakePicClickListener5(activity, 1));
                                activity.cropLayout.countDownTwoSec.setOnClickListener(new TakePicTimerClickListener(activity, 1));
                                // Returning here skips the throw below, which is reached only when
                                // a lookup returned null.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last attempted id into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public TakePicViewStubListener(TakePicActivity2 activity1, Typeface typeface1)
    {
        activity = activity1;
        typeface = typeface1;
    }
}
