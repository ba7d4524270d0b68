/*
 * Shows a list of ContainsEntry rows, each with its alias and an unblock button, and reports a tap
 * on a row to the MultiCallback built in the constructor. A RecyclerView item-touch listener runs
 * each event through a GestureDetector whose listener returns true only for a finished single tap.
 * That tap is mapped to the row's adapter position, and the entry at that position is passed on.
 * Touches are never intercepted, so the row's own button still receives them.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.SimpleButtonBinding;
import com.dranenix.dranenix.R;
import db.ContainsEntry;
import app.callbacks.MultiCallback;

import java.util.List;

public final class UnblockAdapter extends RecyclerView.Adapter {

    public List<ContainsEntry> items;
    public ItemClickListener itemClickListener;

    public final Typeface typeface;

    public UnblockAdapter(Context context, RecyclerView recyclerView, List<ContainsEntry> items, Typeface typeface) {
        this.items = items;
        this.typeface = typeface;
        // MultiCallback must implement ItemClickListener, because ItemTouchListener stores it in a
        // field of that type.
        recyclerView.addOnItemTouchListener(new UnblockAdapter.ItemTouchListener(context, new MultiCallback(this, 3)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_block, parent, false);
        // missingId tracks the view being looked up, so the exception names the first required
        // view the layout lacks.
        int missingId = R.id.unblockBtn;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.unblockBtn);
        if (button != null) {
            missingId = R.id.username;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.username);
            if (textView != null) {
                UnblockViewHolder viewHolder = new UnblockViewHolder(new SimpleButtonBinding((LinearLayout) view, button, textView));
                viewHolder.binding.textView.setTypeface(typeface);
                viewHolder.binding.button.setTypeface(typeface);
                return viewHolder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        UnblockViewHolder holder = (UnblockViewHolder) viewHolder;
        // Only the alias text changes per row; the typefaces were set once when the holder was
        // created.
        final int position = pos;
        final ContainsEntry item = items.get(position);
        holder.binding.textView.setText(item.alias);
    }

    public static final class UnblockViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SimpleButtonBinding binding;

        public UnblockViewHolder(SimpleButtonBinding binding) {
            super(binding.linearLayout);
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
        }
    }

    public final class ItemTouchListener implements RecyclerView.OnItemTouchListener {
        public final GestureDetector gestureDetector;
        public final UnblockAdapter.ItemClickListener clickListener;

        public ItemTouchListener(Context context, MultiCallback itemClickListener) {
            clickListener = itemClickListener;
            gestureDetector = new GestureDetector(context, new TapConsumeListener());
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            // Through TapConsumeListener, onTouchEvent returns true only on the up event of a
            // single tap, so drags and long presses report nothing.
            if (childView != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                int position = rv.getChildAdapterPosition(childView);
                // NO_POSITION shows up while a row is being removed or before layout; such taps
                // are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(childView, items.get(position));
                }
            }
            // Always returns false, so the RecyclerView never takes over the gesture and child
            // views such as the unblock button still get the events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

    }

    public interface ItemClickListener {
        void onItemClick(View view, ContainsEntry transientUser);
    }

}
