/*
 * Shows stories as cards in a RecyclerView, with a different set of visible views for status 0 and
 * status 1, and reports taps on a card's delete button. Cards are built from item_card into a
 * StoryCardBinding and bound by loading a thumbnail through the shared Glide RequestManager. A
 * StoryTouchListener registered in the constructor watches touches on the cards. It finds the
 * innermost shown view under the finger. When that view carries the "Delete" tag and the finger
 * lifts close to where it went down, the listener passes the view, the story and its position to
 * the click listener. Binding and the touch listener both read the stories field, which
 * updateStories replaces.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.o0_2;
import com.dranenix.dranenix.R;
import db.StoryItem;
import app.util.SessionStore;
import binding.StoryCardBinding;
import com.bumptech.glide.request.RequestOptions;
import app.ui.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public final class StoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final com.bumptech.glide.RequestManager requestManager;
    public final Typeface typeface;
    public final int thumbSize;
    public List<StoryItem> stories;
    public StoryClickListener clickListener;
    /**
     * Passed with every story's time to SessionStore.formatTimeLeft, so all cards use this one
     * fixed value.
     */
    public final long referenceTime;
    /**
     * Raw Y of the last ACTION_DOWN seen on a tagged view of a valid row; it is compared on
     * ACTION_UP to tell a tap from a drag.
     */
    public float touchDownY;

    public StoryAdapter2(Context context, RecyclerView recyclerView, Typeface typeface, com.bumptech.glide.RequestManager requestManager, ArrayList<StoryItem> stories, int thumbSize, long referenceTime) {
        this.context = context;
        this.typeface = typeface;
        this.requestManager = requestManager;
        this.thumbSize = thumbSize;
        this.referenceTime = referenceTime;
        this.stories = stories;
        recyclerView.addOnItemTouchListener(new StoryTouchListener(new o0_2(this)));
    }

    public final void updateStories(List<StoryItem> newStories) {
        // The old size is read before the swap, so the removal notice covers every old row and the
        // insert notice covers every new one. For example, with 3 old and 5 new stories, rows 0 to
        // 2 are removed and rows 0 to 4 are inserted.
        int i = stories.size();
        stories = newStories;
        notifyItemRangeRemoved(0, i);
        notifyItemRangeInserted(0, newStories.size());
    }

    @Override
    public final int getItemCount() {
        int i;
        if (stories == null) {
            i = 0;
        } else {
            i = stories.size();
        }
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StoryViewHolder holder = (StoryViewHolder) viewHolder;

        // Reads the holder's current adapter position rather than the position argument.
        StoryItem story = stories.get(holder.getBindingAdapterPosition());

        // Clearing first stops an earlier load for this recycled card from landing in its image.
        // For a status other than 0 or 1, the card keeps its last visibilities and shows no image.
        requestManager.clear(holder.binding.storyIV);
        // status 0: still uploading
        if (story.status == 0) {
            holder.binding.removeStory.setVisibility(View.GONE);
            holder.binding.retryStory.setVisibility(View.GONE);
            holder.binding.uploadingStory.setVisibility(View.VISIBLE);
            holder.binding.timeIcon.setVisibility(View.GONE);
            holder.binding.timeLeft.setVisibility(View.GONE);
            holder.binding.viewers.setVisibility(View.GONE);
            holder.binding.viewersIcon.setVisibility(View.GONE);
            if (story.uri != null) {
                // Thumbnails are decoded at half size in a 3:4 shape using integer division:
                // thumbSize 300 gives 150 by 200, and thumbSize 100 gives 50 by 66.
                requestManager.load(story.uri).apply(new RequestOptions().override(thumbSize / 2, (thumbSize * 4 / 3) / 2)).centerCrop().into(holder.binding.storyIV);
            }
        }
        // status 1: uploaded
        if (story.status == 1) {
            holder.binding.removeStory.setVisibility(View.VISIBLE);
            holder.binding.retryStory.setVisibility(View.GONE);
            holder.binding.uploadingStory.setVisibility(View.GONE);
            // timestamp is multiplied by the long 1000L, so the product is computed as a long and
            // cannot overflow int.
            holder.binding.timeLeft.setText(SessionStore.formatTimeLeft(story.timestamp * 1000L, context, referenceTime));
            holder.binding.timeLeft.setVisibility(View.VISIBLE);
            holder.binding.timeIcon.setVisibility(View.VISIBLE);
            holder.binding.viewers.setText(String.valueOf(story.views));
            holder.binding.viewers.setVisibility(View.VISIBLE);
            holder.binding.viewersIcon.setVisibility(View.VISIBLE);

            if (story.uri != null) {
                requestManager.load(story.uri).apply(new RequestOptions().override(thumbSize / 2, (thumbSize * 4 / 3) / 2)).centerCrop().into(holder.binding.storyIV);
            } else {
                // Without a local uri, the thumbnail URL is the stories server string resource
                // followed by the story id and ".webp".
                String url = new StringBuilder().append(context.getString(R.string.ovh_server_stories)).append(story.id).append(".webp").toString();
                requestManager.load(url).apply(new RequestOptions().override(thumbSize / 2, (thumbSize * 4 / 3) / 2)).centerCrop().into(holder.binding.storyIV);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);

        // i tracks the ID being looked up, so the exception names the first view missing from
        // item_card.
        int i = R.id.removeStory;

        ImageButton removeStory = (ImageButton) ViewFinder.findChildViewById(R.id.removeStory, v);

        if (removeStory != null) {
            i = R.id.retryStory;

            ImageButton retryStory = (ImageButton) ViewFinder.findChildViewById(R.id.retryStory, v);

            if (retryStory != null) {
                i = R.id.storyIV;

                ImageView storyIv = (ImageView) ViewFinder.findChildViewById(R.id.storyIV, v);

                if (storyIv != null) {
                    i = R.id.timeIcon;

                    ImageView timeIcon = (ImageView) ViewFinder.findChildViewById(R.id.timeIcon, v);

                    if (timeIcon != null) {
                        i = R.id.timeLeft;

                        TextView timeLeft = (TextView) ViewFinder.findChildViewById(R.id.timeLeft, v);

                        if (timeLeft != null) {
                            i = R.id.uploadingStory;

                            ProgressBar uploadingStory = (ProgressBar) ViewFinder.findChildViewById(R.id.uploadingStory, v);
                            if (uploadingStory != null) {
                                i = R.id.viewers;

                                TextView viewers = (TextView) ViewFinder.findChildViewById(R.id.viewers, v);

                                if (viewers != null) {
                                    i = R.id.viewersIcon;

                                    ImageView viewersIcon = (ImageView) ViewFinder.findChildViewById(R.id.viewersIcon, v);

                                    if (viewersIcon != null) {
                                        // The layout's root must be a CardView; it becomes the
                                        // binding root.
                                        CardView cardView = (CardView) v;

                                        StoryCardBinding binding = new StoryCardBinding(cardView, removeStory, retryStory, storyIv, timeIcon, timeLeft, uploadingStory, viewers, viewersIcon);
                                        StoryViewHolder holder = new StoryViewHolder(binding);

                                        // The typeface is applied once when a card is created, not
                                        // on every bind.
                                        holder.binding.viewers.setTypeface(typeface);
                                        holder.binding.timeLeft.setTypeface(typeface);

                                        // the touch listener recognises the delete button by this tag
                                        holder.binding.removeStory.setTag("Delete");

                                        return holder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(i));
    }

    @Override
    public final int getItemViewType(int position) {
        // Every card uses one view type, so any holder can be reused for any position.
        return 0;
    }

    public interface StoryClickListener {
        void onDeleteClick(View view, StoryItem story, int position);
    }

    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        public final StoryCardBinding binding;

        public StoryViewHolder(StoryCardBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public final class StoryTouchListener implements RecyclerView.OnItemTouchListener {

        public final StoryClickListener listener;

        public StoryTouchListener(o0_2 clickListener) {
            listener = clickListener;
        }

        // Collects the shown descendants under the given screen point, innermost first.
        public final void findViewsAt(ViewGroup group, float x, float y, ArrayList<View> views) {
            // One location buffer is created per call and reused for each child; each recursive
            // call makes its own.
            int[] location = new int[2];
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);

                // Screen coordinates are compared with the raw event point passed in, so nested
                // views need no offset arithmetic.
                child.getLocationOnScreen(location);
                int left = location[0];
                int right = left + child.getWidth();
                int top = location[1];
                int bottom = top + child.getHeight();
                if (child.isShown() && x >= left && x <= right && y >= top && y <= bottom) {
                    // Inserting at the front before recursing puts deeper hits, and later children
                    // in child order, ahead of earlier ones, so index 0 holds the last match
                    // found.
                    views.add(0, child);
                }

                // A group's children are searched even when the group itself is hidden or not
                // under the point; children of a hidden group also fail isShown.
                if (child instanceof ViewGroup) {
                    findViewsAt((ViewGroup) child, x, y, views);
                }
            }
        }

        @Override
        public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            // The cast assumes every row root is a ViewGroup, which holds for the CardView roots
            // built in onCreateViewHolder.
            ViewGroup itemView = (ViewGroup) recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (itemView != null && listener != null) {
                ArrayList<View> views = new ArrayList<View>();

                findViewsAt(itemView, event.getRawX(), event.getRawY(), views);
                View touchedView;
                if (views.size() > 0) {
                    touchedView = views.get(0);
                } else {
                    // With no hit inside the card, the card root itself is checked for a tag.
                    touchedView = itemView;
                }
                // Only tagged views go further, so an ACTION_DOWN on an untagged view leaves
                // touchDownY at its previous value.
                if (touchedView != null && touchedView.getTag() != null) {
                    int idx = recyclerView.getChildAdapterPosition(itemView);
                    // This bound rejects NO_POSITION (-1) and any position past the end of the
                    // list.
                    if (idx <= stories.size() - 1 && idx >= 0) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // For example, after a down at raw Y 400, a release at 430 moves 30 px
                            // and counts as a tap, while a release at 460 moves 60 px and does
                            // not.
                            touchDownY = event.getRawY();
                        }
                        // a release counts as a tap only if the finger barely moved vertically
                        if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getRawY() - touchDownY) < 50.0F) {
                            StoryItem story = stories.get(idx);

                            if (touchedView.getTag().equals("Delete")) {
                                listener.onDeleteClick(touchedView, story, idx);
                                // Only this release is intercepted; every other event returns
                                // false and stays with the card's views.
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

        @Override
        public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {}
    }
}
