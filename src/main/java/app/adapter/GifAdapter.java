/*
 * Shows a list of image URLs in a RecyclerView, loading each one into its row's ImageView with
 * Glide, and reports a tap on a row by passing that row's URL to a click listener. The constructor
 * attaches a GifTouchListener to the given RecyclerView. That listener feeds touches to a
 * GestureDetector driven by TapGestureListener. Once a single tap is recognised over a row, it
 * looks up the row's URL in the adapter's urls list. Row binding and tap handling read the same
 * urls field, so replacing the field changes both what is shown and what a tap reports.
 */
package app.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.q0_2;
import com.bumptech.glide.Glide;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import app.ui.ViewFinder;
import app.ui.binding.GifItemBinding;

import java.util.List;

public final class GifAdapter extends RecyclerView.Adapter {
    public final Context context;
    public GifClickListener listener;
    public List<String> urls;

    public GifAdapter(MainActivity activity, RecyclerView recyclerView, List<String> urls) {
        this.context = activity;
        this.urls = urls;
        // The touch listener is registered here, once per adapter, so building a second adapter
        // for the same RecyclerView adds a second listener.
        recyclerView.addOnItemTouchListener(new GifTouchListener(activity, new q0_2(this, 9)));
    }

    @Override
    public final int getItemCount() {
        int i;
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (urls == null) {
            i = 0;
        } else {
            i = urls.size();
        }
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GifViewHolder holder = (GifViewHolder) viewHolder;

        String url = this.urls.get(position);

        // Glide drops any earlier load into the same ImageView, so a recycled row does not end up
        // showing the previous URL's image.
        Glide.with(this.context).load(url).into(holder.binding.gifItem);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gif, parent, false);

        // i holds the ID being looked up, so the exception below can name the missing view.
        int i = R.id.gifItem;

        ImageView gifItem = (ImageView) ViewFinder.findChildViewById(R.id.gifItem, v);

        if (gifItem != null) {

            // The inflated layout's root becomes the binding root and must be a RelativeLayout, or
            // this cast fails.
            RelativeLayout rel = (RelativeLayout) v;

            GifItemBinding binding = new GifItemBinding(rel, gifItem);
            GifViewHolder holder = new GifViewHolder(binding);
            return holder;
        }
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(i));
    }

    public interface GifClickListener {
        void onGifClick(String url);
    }

    public final class GifTouchListener implements RecyclerView.OnItemTouchListener {

        public final GifClickListener listener;
        public final GestureDetector gestureDetector;

        public GifTouchListener(MainActivity activity, q0_2 clickListener) {
            listener = clickListener;
            TapGestureListener tapListener = new TapGestureListener();
            gestureDetector = new GestureDetector(activity, tapListener);
        }

        @Override
        public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            View itemView = recyclerView.findChildViewUnder(event.getX(), event.getY());
            // The checks short-circuit, so the GestureDetector only sees events that are over a
            // row while a listener is set. It returns true on the release of a single tap because
            // TapGestureListener.onSingleTapUp returns true.
            if (itemView != null && listener != null && gestureDetector.onTouchEvent(event)) {
                int idx = recyclerView.getChildAdapterPosition(itemView);
                // Positions outside the list, such as NO_POSITION (-1) for a row that is being
                // removed, are ignored.
                if (idx < urls.size() && idx >= 0) {
                    listener.onGifClick(urls.get(idx));
                    // Returning true intercepts the gesture, so the row's own views do not handle
                    // this tap as well.
                    return true;
                }
            }

            return false;
        }

        @Override
        public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        }
    }

    /**
     * Holds the inflated binding; its onClick does nothing, and taps are handled by
     * GifTouchListener.
     */
    public static final class GifViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public final GifItemBinding binding;

        public GifViewHolder(GifItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        @Override
        public final void onClick(View view) {
        }
    }
}
