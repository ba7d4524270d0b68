/*
 * Binds a randomly ordered list of recent users into rows. Each row shows the alias, gender and
 * age, online status, an optional bio bubble, a favorite star and a round profile image loaded
 * through Glide with gendered defaults. The constructor shuffles the list and attaches
 * RecentTouchListener to the RecyclerView. That listener reports taps as favorite toggles and
 * feeds a GestureDetector whose RecentLongPressListener reports long presses, all through
 * DelegatingFavoriteListener to the listener field. setFavorite updates one item and triggers a
 * payload bind that refreshes only the star, while a full bind redraws the whole row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemRecentUserBinding;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.others.CircleImageView;
import db.UserProfile;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecentUsersAdapter extends RecyclerView.Adapter {

    public final List<UserProfile> items;
    /**
     * Raw screen Y of the last ACTION_DOWN seen by RecentTouchListener. It is kept between events
     * so that the ACTION_UP can measure vertical travel.
     */
    public float touchStartY;

    public final Context context;
    public final Typeface typeface;

    /**
     * Used both to clear a recycled image view and to start that view's next thumbnail load.
     */
    public final RequestManager glideRequests;

    public final Drawable maleDrawable;
    public final Drawable femaleDrawable;
    public final Drawable favoriteDrawable;
    public final Drawable onlineDrawable;
    public final Drawable awayDrawable;

    /**
     * Border colors for the round profile image: male for gender "H", female for "M".
     */
    public final int maleBorderColor;
    public final int femaleBorderColor;

    /**
     * Receives the events that DelegatingFavoriteListener relays. It may be set after
     * construction, but it must be set before the first touch.
     */
    public RecentItemListener listener;

    public RecentUsersAdapter(MainActivity activity, RecyclerView recyclerView, RequestManager glideRequests, List items, Typeface typeface, Drawable maleDrawable, Drawable femaleDrawable, Drawable favoriteDrawable, Drawable onlineDrawable, Drawable awayDrawable, int maleBorderColor, int femaleBorderColor) {
        // Collections.shuffle reorders the caller's list in place, so the caller sees the random
        // order too, and adapter positions follow it.
        Collections.shuffle(items);
        this.context = activity;
        this.items = items;
        this.typeface = typeface;
        this.glideRequests = glideRequests;

        this.maleDrawable = maleDrawable;
        this.femaleDrawable = femaleDrawable;
        this.favoriteDrawable = favoriteDrawable;
        this.onlineDrawable = onlineDrawable;
        this.awayDrawable = awayDrawable;
        this.maleBorderColor = maleBorderColor;
        this.femaleBorderColor = femaleBorderColor;

        // Touch handling is wired up here; the relay reads the listener field later, when an event
        // arrives.
        recyclerView.addOnItemTouchListener(new RecentUsersAdapter.RecentTouchListener(activity, recyclerView, new DelegatingFavoriteListener(this)));
    }

    /**
     * Finds the first item whose id equals the given alias, sets its favorite flag and requests a
     * partial rebind with the PAYLOAD_FAVORITE payload. An id that matches no item changes
     * nothing.
     */
    public void setFavorite(final String alias, final boolean favorite) {
        int itemsPosition = -1;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(alias)) {
                itemsPosition = i;
                break;
            }
        }

        if (itemsPosition > -1) {
            UserProfile item = items.get(itemsPosition);
            item.favorite = favorite;
            // The item was changed in place, so this puts the same object back at its index.
            items.set(itemsPosition, item);
            notifyItemChanged(itemsPosition, "PAYLOAD_FAVORITE");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_user, parent, false);
        // missingId always holds the ID being looked up next, so a failed lookup names that view
        // in the exception. For example, a layout without a description view reports
        // R.id.description.
        int missingId = R.id.alias;
        TextView alias = (TextView) ViewBindings.findChildViewById(view, R.id.alias);
        if (alias != null) {
            missingId = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
                missingId = R.id.favorite;
                ImageView favorite = (ImageView) ViewBindings.findChildViewById(view, R.id.favorite);
                if (favorite != null) {
                    missingId = R.id.itemBody;
                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.itemBody) != null) {
                        missingId = R.id.ivProfile;
                        CircleImageView ivProfile = (CircleImageView) ViewBindings.findChildViewById(view, R.id.ivProfile);
                        if (ivProfile != null) {
                            missingId = R.id.lastSeenAndAge;
                            TextView lastSeenAndAge = (TextView) ViewBindings.findChildViewById(view, R.id.lastSeenAndAge);
                            if (lastSeenAndAge != null) {
                                missingId = R.id.onlineStatus;
                                ImageView onlineStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.onlineStatus);
                                if (onlineStatus != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    missingId = R.id.separator;
                                    View separator = ViewBindings.findChildViewById(view, R.id.separator);
                                    if (separator != null) {
                                        RecentViewHolder viewHolder = new RecentViewHolder(new ItemRecentUserBinding(root, alias, description, favorite, ivProfile, lastSeenAndAge, onlineStatus, separator));
                                        viewHolder.binding.alias.setTypeface(typeface);
                                        viewHolder.binding.lastSeenAndAge.setTypeface(typeface);
                                        viewHolder.binding.description.setTypeface(typeface);
                                        // The "P" tag marks the profile image. RecentTouchListener
                                        // treats a quick tap on a view tagged "P" as a favorite
                                        // toggle with the override flag set.
                                        viewHolder.binding.ivProfile.setTag("P");
                                        viewHolder.binding.favorite.setImageDrawable(favoriteDrawable);
                                        viewHolder.binding.onlineStatus.setImageDrawable(onlineDrawable);
                                        return viewHolder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        RecentViewHolder holder = (RecentViewHolder) h;
        // Indexes items by the holder's current binding position rather than by the position
        // argument.
        final int pos = holder.getBindingAdapterPosition();
        final UserProfile item = items.get(pos);

        // The last row hides its separator. For example, with 4 items the row at position 3 has
        // none.
        if (pos + 1 == holder.adapter.items.size()) {
            holder.binding.separator.setVisibility(View.GONE);
        } else {
            holder.binding.separator.setVisibility(View.VISIBLE);
        }

        // An unknown gender code leaves the label empty, so the text becomes just the spacing
        // string and the age. For "M" and age 30, the text is the woman string, then the spacing
        // string, then 30.
        String gender = "";

        if (item.gender.equals("H")) {
            gender = holder.adapter.context.getString(R.string.man);
        }

        if (item.gender.equals("M")) {
            gender = holder.adapter.context.getString(R.string.woman);
        }

        String genderAge = new StringBuilder(gender).append(holder.adapter.context.getString(R.string.spacing)).append(item.age).toString();

        holder.binding.lastSeenAndAge.setText(genderAge);
        holder.binding.lastSeenAndAge.setContentDescription(genderAge);

        // Status 0 shows the online icon, 1 shows the away icon and 2 hides the icon. Any other
        // value leaves the icon as a previous bind on this recycled view left it.
        if (item.onlineStatus == 0) {
            holder.binding.onlineStatus.setVisibility(View.VISIBLE);
            holder.binding.onlineStatus.setImageDrawable(holder.adapter.onlineDrawable);
        }

        if (item.onlineStatus == 1) {
            holder.binding.onlineStatus.setVisibility(View.VISIBLE);
            holder.binding.onlineStatus.setImageDrawable(holder.adapter.awayDrawable);
        }

        if (item.onlineStatus == 2) {
            holder.binding.onlineStatus.setVisibility(View.GONE);
        }

        // A description stored as the literal string "null" hides the bubble. Otherwise the
        // bubble's background follows the gender code.
        if (item.description.equals("null")) {
            holder.binding.description.setVisibility(View.GONE);
        } else {
            if (item.gender.equals("H")) {
                holder.binding.description.setBackgroundResource(R.drawable.bio_man);
            }

            if (item.gender.equals("M")) {
                holder.binding.description.setBackgroundResource(R.drawable.bio_woman);
            }

            holder.binding.description.setText(item.description);
            holder.binding.description.setVisibility(View.VISIBLE);
        }

        if (item.favorite) {
            holder.binding.favorite.setVisibility(View.VISIBLE);
        } else {
            holder.binding.favorite.setVisibility(View.GONE);
        }

        holder.binding.alias.setText(item.alias);
        // Cancels any earlier request on this image view, so a slow load for a previously bound
        // user cannot land on this row.
        holder.adapter.glideRequests.clear(holder.binding.ivProfile);

        // "N" or an empty photoColor means no thumbnail is requested. The image is blanked first,
        // then given the gendered default and border.
        if (item.photoColor.equals("N") || item.photoColor.isEmpty()) {
            // set default imageDrawable placeholder
            holder.binding.ivProfile.setImageResource(android.R.color.transparent);

            if (item.gender.equals("H")) {
                holder.binding.ivProfile.setImageDrawable(holder.adapter.maleDrawable);
                holder.binding.ivProfile.setBorderColor(holder.adapter.maleBorderColor);
            } else if (item.gender.equals("M")) {
                holder.binding.ivProfile.setImageDrawable(holder.adapter.femaleDrawable);
                holder.binding.ivProfile.setBorderColor(holder.adapter.femaleBorderColor);
            }

        } else {
            if (item.gender.equals("H")) {
                holder.binding.ivProfile.setBorderColor(holder.adapter.maleBorderColor);
            }

            if (item.gender.equals("M")) {
                holder.binding.ivProfile.setBorderColor(holder.adapter.femaleBorderColor);
            }

            // photoColor doubles as the placeholder color, so for example "3A7BD5" becomes
            // "#3A7BD5". Color.parseColor throws on anything that is not a valid color.
            final String colorHex = new StringBuilder("#").append(item.photoColor).toString();
            final ColorDrawable cd = new ColorDrawable(Color.parseColor(colorHex));

            // The cache signature combines the id and photoColor, so a new photoColor for the same
            // user gives a new key and the old cached thumbnail is not reused. For example, id 42
            // with color ABC gives 42ABC_thumb.
            final String thumbURLFall = new StringBuilder()
                    .append(item.id).append(item.photoColor).append("_thumb").toString();

            final RequestOptions options = ((RequestOptions) new RequestOptions()
                    .placeholder(cd))
                    .signature(new ObjectKey(thumbURLFall));

            // The URL is the server prefix from resources, then the id, then _thumb.webp.
            final String thumbURL = new StringBuilder()
                            .append(holder.adapter.context.getString(R.string.ovh_server_thumb)).append(item.id).append("_thumb.webp").toString();

            // If the load fails, ImageFallbackListener puts the gendered default into the image.
            holder.adapter.glideRequests.load(thumbURL).apply(options).listener(new ImageFallbackListener(holder, item)).into(holder.binding.ivProfile);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position, List payloads) {
        RecentViewHolder holder = (RecentViewHolder) h;
        if (!payloads.isEmpty()) {
            final int pos = holder.getBindingAdapterPosition();
            final UserProfile item = items.get(pos);
            int n = payloads.size();
            for (int i = 0; i < n; ++i) {
                Object payload = payloads.get(i);
                if (payload.equals("PAYLOAD_FAVORITE")) {
                    if (item.favorite) {
                        holder.binding.favorite.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.favorite.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Holds the row binding and a reference to the enclosing adapter. Binding code and the image
     * listener use that reference to reach the shared drawables, colors and context.
     */
    public final class RecentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final RecentUsersAdapter adapter = RecentUsersAdapter.this;

        public final ItemRecentUserBinding binding;

        public RecentViewHolder(ItemRecentUserBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
        }

    }

    /**
     * Inspects each touch before the RecyclerView handles it and decides whether it is a quick tap
     * on the profile picture, a general row tap, or part of a long press. Taps are reported
     * through listener.
     */
    public final class RecentTouchListener implements RecyclerView.OnItemTouchListener {
        final RecentUsersAdapter adapter = RecentUsersAdapter.this;

        public final GestureDetector gestureDetector;
        public final RecentItemListener listener;

        public RecentTouchListener(MainActivity activity, RecyclerView recyclerView, DelegatingFavoriteListener recentItemListener) {
            this.listener = recentItemListener;
            gestureDetector = new GestureDetector(activity, new RecentLongPressListener(this, recyclerView, recentItemListener));
        }

        /**
         * Walks the whole view tree under root depth-first and collects every shown view whose
         * screen rectangle contains the raw point. Each hit is inserted at index 0, so the last
         * view visited ends up first, usually the deepest one in the last matching branch.
         * Branches whose own view misses the point are still searched, because the recursion does
         * not depend on the hit test.
         */
        public void collectViewsAt(ViewGroup root, float x, float y, ArrayList<View> out) {
            final int location[] = new int[2];
            for (int i = 0; i < root.getChildCount(); i++) {
                final View child = root.getChildAt(i);
                child.getLocationOnScreen(location);
                final int childLeft  = location[0];
                final int childRight = childLeft  + child.getWidth();
                final int childTop   = location[1];
                final int childBottom = childTop  + child.getHeight();

                if (child.isShown() && x >= childLeft
                        && x <= childRight
                        && y >= childTop
                        && y <= childBottom) {
                    out.add(0, child);
                }

                if (child instanceof  ViewGroup) {
                    collectViewsAt((ViewGroup) child, x, y, out);
                }
            }
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // child and parent refer to the same row view; parent is the ViewGroup cast used for
            // the tree search.
            ViewGroup parent = (ViewGroup) rv.findChildViewUnder(e.getX(), e.getY());
            if (parent != null && listener != null) {
                ArrayList<View> viewList = new ArrayList<View>();
                collectViewsAt(parent, e.getRawX(), e.getRawY(), viewList);

                View view;
                // If no descendant contains the point, the row itself is used.
                if (viewList.size() > 0) {
                    // Always get first in list
                    view = viewList.get(0);
                } else {
                    view = parent;
                }

                // Only tagged views enter the quick-tap path. Untagged ones go on to the gesture
                // detector check below.
                if (view != null && view.getTag() != null) {
                    int position = rv.getChildAdapterPosition(parent);
                    if (position < items.size() && position >= 0) {
                        // The ACTION_DOWN Y is stored in the adapter field because the later
                        // events of the same gesture arrive in separate calls.
                        if (e.getAction() == MotionEvent.ACTION_DOWN) {
                            // Save starting y touch
                            touchStartY = e.getRawY();
                        }

                        // Down and move events go to the detector so that a long press can still
                        // fire, and they are not intercepted.
                        if (e.getAction() != MotionEvent.ACTION_UP) {
                            gestureDetector.onTouchEvent(e);
                            return false;
                        }

                        // Only a tap without much vertical movement counts
                        final float differenceY = Math.abs(e.getRawY() - touchStartY);

                        // On ACTION_UP the touch counts as a quick tap when vertical travel is
                        // under 50 px, the view is the "P" image, and the press was shorter than
                        // the long-press timeout. For example, down at 400 and up at 430 passes;
                        // up at 460 falls through to the general tap check below.
                        if (differenceY < 50 && view.getTag().equals("P")
                                && e.getEventTime() - e.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                            gestureDetector.onTouchEvent(e);
                            // Passing true marks this as the profile-picture tap, and returning
                            // true intercepts the rest of the gesture.
                            listener.onFavoriteToggle(view, items.get(position), true);
                            return true;
                        }
                    }
                }
            }
            // Every other event is left to the detector. It returns true for a single tap's up
            // event, which is reported with the override flag set to false.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                int position = rv.getChildAdapterPosition(child);
                if (position < items.size() && position >= 0) {
                    listener.onFavoriteToggle(child, items.get(position), false);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

    }

    /**
     * promoteTapOverride is true when the tap came through the tagged profile-picture path and
     * false for a general row tap.
     */
    public interface RecentItemListener {
        void onFavoriteToggle(View view, UserProfile userProfile, boolean promoteTapOverride);
        void onItemLongPress(View view, UserProfile userProfile);
    }
}
