package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import db.ChatMessage;

/**
 * Adapter of the open conversation: one row per message of {@link #messages} (oldest first), own
 * messages on the right with their delivery mark, the partner's on the left. Rows are built in
 * code (a bubble and a line with time, mark and reaction). Partial updates by payload: audio
 * play/stop/loading redraw the voice-note label, reaction and status redraw the bottom line.
 * Touches go through {@link ChatFilterTouchListener}: a tap is onMessageItemClick, a long press
 * onMessageLongPress (or onSpecialMessageLongPress for a failed message).
 */
public class ChatFilterView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String PAYLOAD_AUDIO_PLAY = "PAYLOAD_AUDIO_PLAY";
    public static final String PAYLOAD_AUDIO_STOP = "PAYLOAD_AUDIO_STOP";
    public static final String PAYLOAD_AUDIO_LOADING = "PAYLOAD_AUDIO_LOADING";
    public static final String PAYLOAD_REACTION = "PAYLOAD_REACTION";
    public static final String PAYLOAD_STATUS = "PAYLOAD_STATUS";

    /** Status types of the messages the user sent (pending, sent, seen, failed). */
    public static final List<Integer> OWN_TYPES = Arrays.asList(0, 1, 5, 6, 7, 12, 13, 14, 16, 19, 20, 23, 24, 25, 26,
            29, 30, 31, 32, 33, 34, 39, 40, 41, 42, 43, 50, 54, 55, 56, 59);
    private static final List<Integer> PENDING = Arrays.asList(12, 23, 29, 39, 41, 54);
    private static final List<Integer> FAILED = Arrays.asList(13, 24, 30, 40, 50, 59);
    private static final List<Integer> SEEN = Arrays.asList(1, 7, 16, 20, 26, 33, 34, 43, 56);

    public final MainActivity activity;
    public final RecyclerView recyclerView;
    public List<ChatMessage> messages = new ArrayList<>();
    public ChatFilterListener listener;
    public int playingPosition = -1;
    public int loadingAudioPosition = -1;
    public int selectedPosition = -1;
    public int messageCount;
    /** Rows whose bottom line shows a delivery mark (own messages): they get PAYLOAD_STATUS. */
    public final List<Integer> statusTypes = new ArrayList<>(OWN_TYPES);
    /** Own messages still waiting for the "seen" mark. */
    public final List<Integer> sentStatusTypes = new ArrayList<>(Arrays.asList(0, 6, 14, 19, 25, 31, 32, 42, 55));

    public ChatFilterView(MainActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(new ChatFilterTouchListener(this, recyclerView));
    }

    /** Replaces all rows. */
    public void setMessages(List<ChatMessage> list) {
        messages = new ArrayList<>(list);
        messageCount = messages.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return OWN_TYPES.contains(messages.get(position).type) ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(parent.getContext(), viewType == 1, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageHolder h = (MessageHolder) holder;
        ChatMessage m = messages.get(position);
        h.content.setText(contentOf(m, position));
        h.footer.setText(footerOf(m));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        MessageHolder h = (MessageHolder) holder;
        ChatMessage m = messages.get(position);
        for (Object p : payloads) {
            if (PAYLOAD_AUDIO_PLAY.equals(p) || PAYLOAD_AUDIO_STOP.equals(p) || PAYLOAD_AUDIO_LOADING.equals(p)) {
                if (PAYLOAD_AUDIO_STOP.equals(p) && position == playingPosition) playingPosition = -1;
                if (!PAYLOAD_AUDIO_LOADING.equals(p) && position == loadingAudioPosition) loadingAudioPosition = -1;
                h.content.setText(contentOf(m, position));
            } else {
                h.footer.setText(footerOf(m));
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** The text a row shows for its message type. */
    private String contentOf(ChatMessage m, int position) {
        Context c = activity;
        int t = m.type;
        if (t == 60) return c.getString(R.string.deletedAccount);
        if (t == 4 || t == 5 || t == 17) return c.getString(R.string.chatScreenshot);
        if (t == 3 || t == 6 || t == 7 || t == 8 || t == 29 || t == 30 || (t >= 51 && t <= 53)) return "\uD83D\uDCF7 " + c.getString(R.string.photo);
        if (t >= 54 && t <= 59) return "\uD83C\uDFA5 " + c.getString(R.string.video);
        if (t >= 19 && t <= 28) {
            String[] parts = m.content == null ? new String[0] : m.content.split(" ");
            String length = parts.length > 1 ? " " + parts[parts.length - 1] + " s" : "";
            String mark = position == loadingAudioPosition ? "\u2026 " : position == playingPosition ? "\u25A0 " : "\u25B6 ";
            return mark + c.getString(R.string.listenAudio) + length;
        }
        if ((t >= 41 && t <= 50)) return c.getString(R.string.stickerNew) + " " + (m.content == null ? "" : m.content);
        if (t >= 31 && t <= 40) {
            String value = m.content == null ? "" : m.content;
            return (OWN_TYPES.contains(t) ? c.getString(R.string.reactionSent) : c.getString(R.string.reactionReceived))
                    + " " + (value.matches("[1-6]") ? c.getString(PROFILE_REACTIONS[value.charAt(0) - '1']) : value);
        }
        if (m.content != null && m.content.matches("https?://\\S*\\.gif\\S*")) return "GIF"; // a GIF goes as its address
        return m.content == null ? "" : m.content;
    }

    /** Time, delivery mark (own messages) and reaction value. */
    private String footerOf(ChatMessage m) {
        StringBuilder sb = new StringBuilder(m.timeLabel == null ? "" : m.timeLabel);
        if (OWN_TYPES.contains(m.type)) {
            sb.append(PENDING.contains(m.type) ? "  \u23F1" : FAILED.contains(m.type) ? "  \u2757" : SEEN.contains(m.type) ? "  \u2713\u2713" : "  \u2713");
        }
        if (m.reaction > 0) sb.append("  ").append(reactionEmoji(m.reaction));
        return sb.toString();
    }

    /** Profile reactions 1 to 6, in the order of the full profile's buttons. */
    private static final int[] PROFILE_REACTIONS = {R.string.desc_reactAngry, R.string.desc_reactEnjoy, R.string.desc_reactLove,
            R.string.desc_reactNeutral, R.string.desc_reactSad, R.string.desc_reactSurprise};

    private static String reactionEmoji(int r) {
        switch (r) {
            case 1: return "\uD83D\uDE0D";
            case 2: return "\uD83D\uDC4D";
            case 3: return "\uD83D\uDC4E";
            case 4: return "\uD83D\uDE21";
            default: return "";
        }
    }

    /** One row: a bubble with the content and a small line under it. */
    public static final class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView content;
        public final TextView footer;

        public MessageHolder(Context context, boolean own, MainActivity activity) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setGravity(own ? Gravity.END : Gravity.START);
            int pad = dp(context, 8);
            root.setPadding(pad, pad / 2, pad, pad / 2);
            content = new TextView(context);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setPadding(pad + pad / 2, pad, pad + pad / 2, pad);
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(dp(context, 16));
            bubble.setColor(own ? Color.parseColor("#1b2143") : Color.parseColor("#e8e8ee"));
            content.setBackground(bubble);
            content.setTextColor(own ? Color.WHITE : Color.BLACK);
            footer = new TextView(context);
            footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            if (activity.typeface != null) {
                content.setTypeface(activity.typeface);
                footer.setTypeface(activity.typeface);
            }
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private static int dp(Context c, int v) {
            return (int) (v * c.getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    /** Receives the gestures on the message rows. */
    public interface ChatFilterListener {
        void onSpecialMessageLongPress(View view, ChatMessage chatMessage);
        void onMessageLongPress(View view, ChatMessage chatMessage);
        void onMessageContentClick(View view, ChatMessage chatMessage);
        void onMessageSenderClick(View view, ChatMessage chatMessage);
        void onMessageClick(View view, ChatMessage chatMessage);
        void onMessageItemSelect(View view, ChatMessage chatMessage, int position);
        void onMessageItemClick(View view, ChatMessage chatMessage, int position);
    }

    /** Feeds the touches of the message list to a GestureDetector: long presses and taps on rows. */
    public static final class ChatFilterTouchListener implements RecyclerView.OnItemTouchListener {
        public final ChatFilterView filterView;
        public final GestureDetector gestureDetector;

        public ChatFilterTouchListener(ChatFilterView filterView, RecyclerView recyclerView) {
            this.filterView = filterView;
            this.gestureDetector = new GestureDetector(recyclerView.getContext(),
                    new ActionLongPressListener(this, recyclerView, new DelegatingActionListener(filterView)));
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector reports a single tap-up as true; long presses go to ActionLongPressListener.
            if (gestureDetector.onTouchEvent(e) && child != null && filterView.listener != null) {
                int position = rv.getChildAdapterPosition(child);
                if (position >= 0 && position < filterView.messages.size()) {
                    filterView.listener.onMessageItemClick(child, filterView.messages.get(position), position);
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
