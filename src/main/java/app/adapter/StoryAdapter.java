/*
 * Shows a horizontal strip of ChatRoom stories as round avatars, each with a name, a border
 * coloured by gender and a new or seen ring. The constructor installs a StoryTouchInterceptor
 * whose GestureDetector uses a StoryLongPressListener. Both map the touched row to a ChatRoom
 * through the stories list and call a StoryClickBridge, which passes the event to the adapter's
 * listener field; that field must be set before the first touch. Avatars come from a gender
 * default drawable or a Glide thumbnail request, and StoryImageCallback handles load failures. A
 * "payload_seen" payload switches a row to the seen ring without a full rebind.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.StoryRowBinding;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.others.CircleImageView;

import db.ChatRoom;
import app.util.SessionStore;

import java.util.List;

/**
 * The horizontally-scrolling row of story avatars.
 *
 * <p>Single taps and long presses are both detected through {@link StoryLongPressListener}
 * and reported as story clicks.
 */
public final class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position in the interceptor and the long-press listener; getItemCount treats null as
     * empty.
     */
    public List<ChatRoom> stories;
    /**
     * Receives every click through StoryClickBridge; the constructor does not set it.
     */
    public StoryClickListener listener;

    public final Typeface typeface;
    public final Context context;
    /**
     * Default avatars, shown when pic is "N" and read by StoryImageCallback when a thumbnail load
     * fails.
     */
    public final Drawable manDrawable;
    public final Drawable womanDrawable;
    public final RequestManager requestManager;

    /**
     * activity also serves as the Context for colour and string lookups during binding.
     */
    public StoryAdapter(MainActivity activity, RecyclerView recyclerView, RequestManager requestManager, List<ChatRoom> stories, Typeface typeface, Drawable womanDrawable, Drawable manDrawable) {
        super();
        this.context = activity;
        this.requestManager = requestManager;
        this.stories = stories;
        this.typeface = typeface;
        this.manDrawable = manDrawable;
        this.womanDrawable = womanDrawable;
        recyclerView.addOnItemTouchListener(new StoryTouchInterceptor(activity, recyclerView, new StoryClickBridge(this)));
    }

    @Override
    public final int getItemCount() {
        List<ChatRoom> list = this.stories;
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story, parent, false);
        // id holds the lookup in progress, so the exception below names the first missing child
        // view.
        int id = R.id.newStory;
        ImageView newStory = (ImageView) ViewBindings.findChildViewById(root, R.id.newStory);
        if (newStory != null) {
            id = R.id.seenStory;
            ImageView seenStory = (ImageView) ViewBindings.findChildViewById(root, R.id.seenStory);
            if (seenStory != null) {
                id = R.id.storyProfile;
                CircleImageView storyProfile = (CircleImageView) ViewBindings.findChildViewById(root, R.id.storyProfile);
                if (storyProfile != null) {
                    // The root must be a FrameLayout. It is passed to the binding both as the root
                    // and as storyContainer, the view whose margins are set during binding.
                    FrameLayout wrapper = (FrameLayout) root;
                    id = R.id.storyUser;
                    TextView storyUser = (TextView) ViewBindings.findChildViewById(root, R.id.storyUser);
                    if (storyUser != null) {
                        id = R.id.storyVerified;
                        ImageView storyVerified = (ImageView) ViewBindings.findChildViewById(root, R.id.storyVerified);
                        if (storyVerified != null) {
                            StoryRowBinding binding = new StoryRowBinding(wrapper, newStory, seenStory, storyProfile, wrapper, storyUser);
                            StoryViewHolder holder = new StoryViewHolder(binding);
                            holder.binding.storyUser.setTypeface(this.typeface);
                            return holder;
                        }
                    }
                }
            }
        }
        String missing = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Each "payload_seen" payload switches the ring to seen. Other payloads are ignored but
        // still skip the full bind, because any non-empty list returns early. An empty list falls
        // back to super, which runs the full bind below.
        if (holder instanceof StoryViewHolder) {
            StoryViewHolder h = (StoryViewHolder) holder;
            if (!payloads.isEmpty()) {
                for (Object payload : payloads) {
                    if (payload.equals("payload_seen")) {
                        h.binding.newStory.setVisibility(View.GONE);
                        h.binding.seenStory.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoryViewHolder) {
            StoryViewHolder h = (StoryViewHolder) holder;
            // The binding adapter position replaces the argument; NO_POSITION (-1) and
            // out-of-range values bind nothing.
            position = h.getBindingAdapterPosition();
            if (position > -1 && this.stories.size() - 1 >= position) {
                ChatRoom story = this.stories.get(position);
                // Copies the current params and replaces only the margins. The first item gets an
                // 85 dp left margin and all others get none. The reset matters because holders are
                // recycled: a holder that once showed item 0 would otherwise keep the offset.
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(h.binding.storyContainer.getLayoutParams());
                if (position == 0) {
                    int p = SessionStore.dpToPx(85);
                    lp.setMargins(p, 0, 0, 0);
                } else {
                    lp.setMargins(0, 0, 0, 0);
                }
                h.binding.storyContainer.setLayoutParams(lp);
                h.binding.storyUser.setText(story.alias);
                // Names longer than 11 characters are cut to 8 plus an ellipsis. Example: a
                // 12-character alias shows its first 8 characters followed by "…", while an
                // 11-character alias shows in full.
                if (story.alias.length() > 11) {
                    String truncated = story.alias.substring(0, 8) + "…";
                    h.binding.storyUser.setText(truncated);
                }
                // "H" selects the man colour and "M" the woman colour. Any other value sets no
                // border colour, so a recycled view keeps its previous one.
                if (story.gender.equals("H")) {
                    h.binding.storyProfile.setBorderColor(this.context.getResources().getColor(R.color.man));
                }
                if (story.gender.equals("M")) {
                    h.binding.storyProfile.setBorderColor(this.context.getResources().getColor(R.color.woman));
                }
                // allSeen decides which ring is visible; exactly one of the two is shown.
                if (story.allSeen) {
                    h.binding.newStory.setVisibility(View.GONE);
                    h.binding.seenStory.setVisibility(View.VISIBLE);
                } else {
                    h.binding.seenStory.setVisibility(View.GONE);
                    h.binding.newStory.setVisibility(View.VISIBLE);
                }
                // "N": no picture, show the default avatar for the gender.
                if (story.pic.equals("N")) {
                    // Clearing cancels any pending Glide request on this recycled view, so a late
                    // thumbnail from an earlier row cannot overwrite the default avatar set next.
                    this.requestManager.clear(h.binding.storyProfile);
                    if (story.gender.equals("H")) {
                        h.binding.storyProfile.setImageDrawable(this.manDrawable);
                    }
                    if (story.gender.equals("M")) {
                        h.binding.storyProfile.setImageDrawable(this.womanDrawable);
                    }
                } else {
                    // photoColor is stored without the leading '#'. The black placeholder stays
                    // when it cannot be parsed as a colour.
                    String colorHex = "#" + story.pic;
                    Drawable placeholder = new ColorDrawable(Color.BLACK);
                    try {
                        // Example: pic "FF0000" gives "#FF0000" and a red placeholder.
                        placeholder = new ColorDrawable(Color.parseColor(colorHex));
                    } catch (IllegalArgumentException ignored) {
                    }
                    // The URL is the server thumbnail base string followed by userId and
                    // "_thumb.webp".
                    String url = this.context.getString(R.string.ovh_server_thumb) + story.userId + "_thumb.webp";
                    // The signature combines userId and pic, so a changed pic makes Glide treat
                    // the thumbnail as a new image instead of serving the cached one. Example:
                    // userId "42" with pic "FF0000" gives the key "42FF0000_thumb".
                    RequestOptions options = new RequestOptions().signature(new ObjectKey(story.userId + story.pic + "_thumb"));
                    ((RequestBuilder) this.requestManager.load(url)
                            .apply(options)
                            .placeholder(placeholder))
                            .listener(new StoryImageCallback(h, story))
                            .into(h.binding.storyProfile);
                }
            }
        }
    }

    /** Long-press / single-tap interceptor for the story row. */
    public final class StoryTouchInterceptor implements RecyclerView.OnItemTouchListener {
        public final GestureDetector gestureDetector;
        public final StoryClickListener listener;

        public StoryTouchInterceptor(MainActivity activity, RecyclerView recyclerView, StoryClickBridge storyClickBridge) {
            super();
            this.listener = storyClickBridge;
            this.gestureDetector = new GestureDetector(activity, new StoryLongPressListener(this, recyclerView, storyClickBridge));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // The detector returns true from onTouchEvent on the up event of a single tap, because
            // StoryLongPressListener.onSingleTapUp returns true; long presses are reported from
            // its onLongPress instead. This method returns false in every case, so the row still
            // gets the tap and scrolling is never blocked.
            if (child != null && this.listener != null && this.gestureDetector.onTouchEvent(motionEvent)) {
                int position = recyclerView.getChildAdapterPosition(child);
                // The range check rejects NO_POSITION (-1) and positions past the end of stories.
                if (StoryAdapter.this.stories.size() - 1 >= position && position >= 0) {
                    this.listener.onStoryClick(child, StoryAdapter.this.stories.get(position), position);
                }
                return false;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean z) {
        }

        /** The adapter this interceptor belongs to. */
        StoryAdapter getStoryAdapter() {
            // Lets StoryLongPressListener reach the stories list, since it holds the interceptor
            // rather than the adapter.
            return StoryAdapter.this;
        }
    }

    /** Single user-avatar holder. */
    public final class StoryViewHolder extends StoryPlaceholderHolder {
        public final StoryRowBinding binding;

        public StoryViewHolder(StoryRowBinding storyRowBinding) {
            super(storyRowBinding.rootView);
            this.binding = storyRowBinding;
        }

        /** The adapter that created this holder. */
        StoryAdapter getStoryAdapter() {
            // StoryImageCallback uses this to reach the default avatar drawables.
            return StoryAdapter.this;
        }
    }

    /** Base holder wrapping a story row's FrameLayout. */
    public static class StoryPlaceholderHolder extends RecyclerView.ViewHolder {
        public StoryPlaceholderHolder(FrameLayout frameLayout) {
            super(frameLayout);
        }
    }

    /** Receives taps and long presses on a story. */
    public interface StoryClickListener {
        /**
         * view is the touched row root, and position is its adapter position when the gesture was
         * recognised.
         */
        void onStoryClick(View view, ChatRoom chatRoom, int position);
    }

}
