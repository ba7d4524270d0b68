/*
 * Binds a list of SongItem rows (cover, title, artist, and either a play/stop button or a loading
 * spinner) into a RecyclerView, and turns raw touches on those rows into song-level actions. The
 * constructor registers a SongTouchInterceptor on the list, which sees each touch before the rows
 * do. A short press and release on the view tagged "Play" becomes a play click, and any other
 * single tap on a row becomes a song click. The touchDownY field carries the press height from the
 * down event to the up event. Non-empty payloads redraw only a row's loading and play state, as
 * resetPlayback does.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.SongRowBinding;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dranenix.dranenix.R;

import db.SongItem;
import app.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

public final class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Backing list, changed in place by resetPlayback and read by adapter position in the
     * interceptor, so its indices must match what the RecyclerView shows.
     */
    public List<SongItem> songs;
    /**
     * Left null by the constructor; callers assign it after construction.
     */
    public SongActionListener listener;
    public final RequestManager requestManager;
    public final Typeface typeface;
    /**
     * Raw screen Y of the last ACTION_DOWN that landed on a tagged view of a valid row; the
     * ACTION_UP check compares against it to tell a tap from a vertical drag.
     */
    public float touchDownY;
    /**
     * Each construction adds a new item touch listener to recyclerView, and positions are resolved
     * against this adapter's songs, so recyclerView should be the list this adapter is attached
     * to.
     */
    public SongAdapter(Context context, RecyclerView recyclerView, RequestManager sessionRequestManager, List<SongItem> list, Typeface typeface) {
        super();
        this.requestManager = sessionRequestManager;
        this.songs = list;
        this.typeface = typeface;
        recyclerView.addOnItemTouchListener(new SongTouchInterceptor(context, new DelegatingMessageListener(this)));
    }

    /** Marks every playing song as stopped and refreshes its row. */
    public final void resetPlayback() {
        // Scans the whole list, so several playing items are all cleared. The non-empty "" payload
        // routes the refresh to the payload bind, which redraws only the button or spinner and
        // does not reload the cover. Example: [A playing, B, C playing] triggers
        // notifyItemChanged(0, "") and notifyItemChanged(2, "").
        for (int i = 0; i < this.songs.size(); i++) {
            SongItem songItem = this.songs.get(i);
            if (songItem.playing) {
                songItem.playing = false;
                this.songs.set(i, songItem);
                notifyItemChanged(i, "");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing rather than failing.
        List<SongItem> list = this.songs;
        return list == null ? 0 : list.size();
    }

    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SongViewHolder songViewHolder = (SongViewHolder) holder;
        // The passed position is replaced by the holder's binding adapter position. The range
        // check below skips binding when that is NO_POSITION (-1) or past the end of the list.
        i = songViewHolder.getBindingAdapterPosition();
        if (i > -1 && this.songs.size() - 1 >= i) {
            SongItem songItem = this.songs.get(i);
            songViewHolder.binding.songArtist.setText(songItem.artist);
            songViewHolder.binding.songTitle.setText(songItem.title);
            ((RequestBuilder) this.requestManager.load(songItem.coverUrl).transform(new RoundedCorners(SessionStore.dpToPx(10)))).into(songViewHolder.binding.albumCover);
            // The last row has no separator below it.
            if (i + 1 == this.songs.size()) {
                songViewHolder.binding.separator.setVisibility(View.GONE);
            } else {
                songViewHolder.binding.separator.setVisibility(View.VISIBLE);
            }
            // Loading takes precedence over playing: while loading, the spinner replaces the
            // button whatever playing is. Only when not loading does the icon show stop for a
            // playing song or play otherwise.
            if (songItem.loading) {
                songViewHolder.binding.playPauseSong.setVisibility(View.GONE);
                songViewHolder.binding.trackLoading.setVisibility(View.VISIBLE);
            } else {
                songViewHolder.binding.trackLoading.setVisibility(View.GONE);
                songViewHolder.binding.playPauseSong.setVisibility(View.VISIBLE);
                if (songItem.playing) {
                    songViewHolder.binding.playPauseSong.setImageResource(R.drawable.audio_stop);
                } else {
                    songViewHolder.binding.playPauseSong.setImageResource(R.drawable.audio_play);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_song, viewGroup, false);
        // i holds the ID of the lookup in progress, so the exception at the end names the first
        // child view that was not found.
        i = R.id.albumCover;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.albumCover);
        if (imageView != null) {
            i = R.id.playPauseSong;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.playPauseSong);
            if (imageButton != null) {
                i = R.id.separator;
                View viewById = ViewBindings.findChildViewById(inflate, R.id.separator);
                if (viewById != null) {
                    i = R.id.songArtist;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.songArtist);
                    if (textView != null) {
                        i = R.id.songTitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.songTitle);
                        if (textView2 != null) {
                            i = R.id.trackLoading;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.trackLoading);
                            if (progressBar != null) {
                                // The root of item_song is cast to LinearLayout; any other root
                                // type throws ClassCastException here.
                                LinearLayout linearLayout = (LinearLayout) inflate;
                                SongRowBinding songRowBinding = new SongRowBinding(linearLayout, imageView, imageButton, viewById, textView, textView2, progressBar);
                                SongViewHolder songViewHolder = new SongViewHolder(songRowBinding);
                                // Typefaces are set once per holder because they do not vary by
                                // row: the title is bold and the artist uses the regular style.
                                songViewHolder.binding.songTitle.setTypeface(this.typeface, Typeface.BOLD);
                                songViewHolder.binding.songArtist.setTypeface(this.typeface);
                                // The touch interceptor recognizes the play button by this tag.
                                songViewHolder.binding.playPauseSong.setTag("Play");
                                return songViewHolder;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returns null. Example: if the separator is
        // absent, i still equals R.id.separator and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public int getItemViewType(int i) {
        // All rows share one layout, so there is a single view type.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> list) {
        // Any non-empty payload list is treated as a state-only update. Only the spinner and
        // button are refreshed, while the cover, text and separator keep their last full bind. An
        // empty list falls through to super, which runs the two-argument full bind.
        SongViewHolder songViewHolder = (SongViewHolder) holder;
        int position = songViewHolder.getBindingAdapterPosition();
        if (!list.isEmpty()) {
            SongItem songItem = this.songs.get(position);
            if (songItem.loading) {
                songViewHolder.binding.playPauseSong.setVisibility(View.GONE);
                songViewHolder.binding.trackLoading.setVisibility(View.VISIBLE);
                return;
            }
            songViewHolder.binding.trackLoading.setVisibility(View.GONE);
            songViewHolder.binding.playPauseSong.setVisibility(View.VISIBLE);
            if (songItem.playing) {
                songViewHolder.binding.playPauseSong.setImageResource(R.drawable.audio_stop);
            } else {
                songViewHolder.binding.playPauseSong.setImageResource(R.drawable.audio_play);
            }
        } else {
            super.onBindViewHolder(holder, i, list);
        }
    }

    /**
     * Wraps a row binding; instances are created only by onCreateViewHolder.
     */
    public final class SongViewHolder extends RecyclerView.ViewHolder {
        public final SongRowBinding binding;
        public SongViewHolder(SongRowBinding songRowBinding) {
            super(songRowBinding.rootView);
            this.binding = songRowBinding;
        }
    }

    
    
    /**
     * Sees each touch event on the list before the rows. It returns true only when it consumes an
     * up event as a play or song click; otherwise the event goes on to the rows and to scrolling.
     */
    public final class SongTouchInterceptor implements RecyclerView.OnItemTouchListener {
        public final SongActionListener listener;
        public final GestureDetector gestureDetector;

        public SongTouchInterceptor(Context context, DelegatingMessageListener delegatingMessageListener) {
            super();
            this.listener = delegatingMessageListener;
            // SimpleTapListener returns true from onSingleTapUp, so gestureDetector.onTouchEvent
            // reports true on the up event of a quick tap. Long presses do nothing.
            this.gestureDetector = new GestureDetector(context, new SimpleTapListener());
        }

        /** Collects the shown descendants containing the raw screen point, innermost views first. */
        public final void collectViewsAt(ViewGroup viewGroup, float f, float f2, ArrayList<View> arrayList) {
            // Bounds come from getLocationOnScreen, so they share a coordinate space with getRawX
            // and getRawY. All four edges count as inside. Example: a child at screen x 100 with
            // width 50 matches raw x from 100 through 150.
            int[] iArr = new int[2];
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                childAt.getLocationOnScreen(iArr);
                int i2 = iArr[0];
                int width = childAt.getWidth() + i2;
                int i3 = iArr[1];
                int height = childAt.getHeight() + i3;
                if (childAt.isShown() && f >= i2 && f <= width && f2 >= i3 && f2 <= height) {
                    // Inserting at the front while visiting parents before their children puts the
                    // deepest matching view at index 0.
                    arrayList.add(0, childAt);
                }
                if (childAt instanceof ViewGroup) {
                    collectViewsAt((ViewGroup) childAt, f, f2, arrayList);
                }
            }
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            // child and viewGroup are the same row view. The cast assumes each row root is a
            // ViewGroup, which holds for the LinearLayout root built in onCreateViewHolder.
            View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            ViewGroup viewGroup = (ViewGroup) recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (viewGroup != null && this.listener != null) {
                ArrayList<View> arrayList = new ArrayList<>();
                // Raw coordinates are passed because collectViewsAt compares them with on-screen
                // locations, not list-relative ones.
                collectViewsAt(viewGroup, motionEvent.getRawX(), motionEvent.getRawY(), arrayList);
                View touched;
                // If no descendant matches, the row itself is tested. This adapter sets no tag on
                // the row root, so the play path below is then skipped.
                if (arrayList.size() > 0) {
                    touched = arrayList.get(0);
                } else {
                    touched = viewGroup;
                }
                // Only tagged views enter the play path, and in this adapter only playPauseSong is
                // given a tag.
                if (touched != null && touched.getTag() != null) {
                    int position = recyclerView.getChildAdapterPosition(viewGroup);
                    if (position <= SongAdapter.this.songs.size() - 1 && position >= 0) {
                        // Action 0 is ACTION_DOWN: it records the press height and then returns
                        // false below, so the row still receives the press.
                        if (motionEvent.getAction() == 0) {
                            SongAdapter.this.touchDownY = motionEvent.getRawY();
                        }
                        // Action 1 is ACTION_UP. Every other action on a tagged view (down, move,
                        // cancel) returns here, so the gesture detector does not receive those
                        // events for touches on the play button.
                        if (motionEvent.getAction() != 1) {
                            return false;
                        }
                        // A release close to the press point on the play button counts as a play tap.
                        if (Math.abs(motionEvent.getRawY() - SongAdapter.this.touchDownY) < 50.0f && touched.getTag().equals("Play")) {
                            // Example: pressed at raw Y 900 and released at 930 gives a distance
                            // of 30, under 50, so this fires. Released at 960, the tap check below
                            // is tried instead.
                            this.listener.onPlayClick(SongAdapter.this.songs.get(position));
                            return true;
                        }
                    }
                }
            }
            // Fallback path: the gesture detector decides whether this event ends a single tap.
            // Together with the ACTION_UP check below, a song click fires only on the release of a
            // tap. Scrolls and long presses do not qualify.
            if (child != null && this.listener != null && this.gestureDetector.onTouchEvent(motionEvent)) {
                int childPosition = recyclerView.getChildAdapterPosition(child);
                // The range check rejects NO_POSITION (-1) and positions past the end of songs.
                if (childPosition <= SongAdapter.this.songs.size() - 1 && childPosition >= 0 && motionEvent.getAction() == 1) {
                    this.listener.onSongClick(SongAdapter.this.songs.get(childPosition));
                    return true;
                }
            }
            // Returning false leaves the event to RecyclerView and the rows, including scrolling.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean z) {
        }
    }

    /**
     * Both callbacks receive the SongItem at the adapter position of the touched row.
     */
    public interface SongActionListener {
        void onSongClick(SongItem songItem);

        void onPlayClick(SongItem songItem);
    }
}
