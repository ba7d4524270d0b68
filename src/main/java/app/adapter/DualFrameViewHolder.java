package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Only holds the two frames. It does no work of its own.
 */
public final class DualFrameViewHolder extends PagerAdapter {

    public final FrameLayout firstFrame, secondFrame;

    public DualFrameViewHolder(FrameLayout firstFrame, FrameLayout secondFrame) {
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Page 0 is the first frame, page 1 the second; a frame not yet in the pager is added. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout frame = position == 0 ? firstFrame : secondFrame;
        if (frame.getParent() == null) {
            container.addView(frame);
        }
        return frame;
    }

    /** The frames stay in the pager; both pages live as long as the screen. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
