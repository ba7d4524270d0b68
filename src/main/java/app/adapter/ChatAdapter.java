/*
 * Binds a list of ChatItem rows into a RecyclerView, followed by one trailing end-marker row, and
 * turns taps on rows into ChatClickListener calls. A full bind sets every view of a chat row from
 * its ChatItem. A partial bind, keyed by payload strings, refreshes only the views each payload
 * names and repeats the same type-to-icon and profile-picture rules. Status icons and profile
 * pictures all go through one shared Glide RequestManager. ChatDiffCallback matches rows by user
 * id and a fixed set of fields, and ChatTouchListener maps touch positions back to entries of the
 * shared messages list.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChatItemBinding;
import app.ui.binding.EndItemBinding;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.others.CircleImageView;
import com.dranenix.dranenix.others.TypingDots;

import db.ChatItem;
import com.bumptech.glide.signature.ObjectKey;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions 0 to messages.size()-1 map one-to-one onto messages, and position
 * messages.size() is the end row. RecyclerView recycles holders only among rows of the same view
 * type, so a chat holder always arrives carrying some earlier chat's state. That is why every bind
 * resets visibilities and icons before applying the new item.
 */
public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for chat rows, while END_VIEW_TYPE marks the single trailing row.
     * onCreateViewHolder tests only for END_VIEW_TYPE, so any other value inflates a chat row.
     */
    public static final int MESSAGE_VIEW_TYPE = 0;
    public static final int END_VIEW_TYPE = 1;
    /**
     * Keys for partial rebinds. A payload object has an effect only if it equals one of these
     * strings. The partial bind tests every key against every payload, so one payload list can
     * refresh several parts of a row, and unknown objects are ignored.
     */
    public static final String PAYLOAD_MESSAGE = "PAYLOAD_MESSAGE";
    public static final String PAYLOAD_PIC = "PAYLOAD_PIC";
    public static final String PAYLOAD_STATUS = "PAYLOAD_STATUS";
    public static final String PAYLOAD_TYPING = "PAYLOAD_TYPING";
    public static final String PAYLOAD_WATCHING = "PAYLOAD_WATCHING";
    public static final String PAYLOAD_TIME = "PAYLOAD_TIME";
    public static final String PAYLOAD_ALIAS = "PAYLOAD_ALIAS";
    public static final String PAYLOAD_UNREAD = "PAYLOAD_UNREAD";
    public static final String PAYLOAD_FAVORITE = "PAYLOAD_FAVORITE";
    /**
     * Used only to resolve string and colour resources while binding.
     */
    public final Context context;
    /**
     * Shared Glide manager for every image in a row, including the small status icon. A new load
     * into the same view replaces the earlier request on that view.
     */
    public final RequestManager requestManager;
    /**
     * Backing list for chat rows, read by both bind methods and by the touch listener. Its size
     * drives getItemCount and getItemViewType, so it has to change in step with the matching
     * notify calls, or positions point at the wrong item.
     */
    public final ArrayList<ChatItem> messages = new ArrayList<>();
    /**
     * Profile pictures for chats without a picture colour: manPlaceholder for gender "H" and
     * womanPlaceholder for "M".
     */
    public final Drawable manPlaceholder;
    public final Drawable womanPlaceholder;
    /**
     * Status icons chosen by item.type. The number in each name is the lowest type code that
     * selects it, and several codes can share one icon; for example, textDrawable1 serves types 1,
     * 16, 33, 34, 44 and 45.
     */
    public final Drawable textDrawable0;
    public final Drawable textDrawable1;
    public final Drawable textDrawable2;
    public final Drawable photoDrawable3;
    public final Drawable audioDrawable4;
    public final Drawable audioDrawable5;
    public final Drawable photoDrawable6;
    public final Drawable photoDrawable7;
    public final Drawable photoDrawable8;
    public final Drawable mediaDrawable9;
    public final Drawable videoDrawable13;
    public final Drawable stickerDrawable17;
    public final Drawable audioDrawable19;
    public final Drawable audioDrawable20;
    public final Drawable audioDrawable21;
    public final Drawable audioDrawable22;
    public final Drawable photoDrawable51;
    public final Drawable photoDrawable52;
    public final Drawable photoDrawable53;
    public final Drawable videoDrawable55;
    public final Drawable videoDrawable56;
    public final Drawable videoDrawable57;
    public final Drawable videoDrawable58;
    /**
     * Put into the favorite image once, when each chat holder is created. The binds only toggle
     * that view's visibility.
     */
    public final Drawable defaultDrawable;
    /**
     * Applied once at holder creation, to the end-marker text and to the four chat text views. No
     * bind sets it again.
     */
    public final Typeface typeface;
    /**
     * Receives onImageLoaded from the PAYLOAD_PIC failure path, which calls it without a null
     * check, so it has to be set before such a load can fail. Row taps go to the
     * ForwardingUserListener held by ChatTouchListener, not to this field.
     */
    public ChatClickListener listener;

    /**
     * Stores each argument in the field of the same name; the parameter order differs from the
     * field order. It then registers a ChatTouchListener on the given RecyclerView, so each
     * construction adds one more touch listener to that view.
     */
    public ChatAdapter(MainActivity context, RecyclerView recyclerView, RequestManager requestManager, Typeface typeface, Drawable manPlaceholder, Drawable womanPlaceholder, Drawable textDrawable0, Drawable textDrawable2, Drawable textDrawable1, Drawable photoDrawable3, Drawable photoDrawable51, Drawable photoDrawable52, Drawable photoDrawable53, Drawable photoDrawable6, Drawable photoDrawable7, Drawable photoDrawable8, Drawable mediaDrawable9, Drawable audioDrawable4, Drawable audioDrawable5, Drawable videoDrawable13, Drawable stickerDrawable17, Drawable audioDrawable19, Drawable audioDrawable20, Drawable audioDrawable21, Drawable audioDrawable22, Drawable videoDrawable55, Drawable videoDrawable56, Drawable videoDrawable57, Drawable videoDrawable58, Drawable defaultDrawable) {
        this.context = context;
        this.requestManager = requestManager;
        this.manPlaceholder = manPlaceholder;
        this.womanPlaceholder = womanPlaceholder;
        this.typeface = typeface;
        this.textDrawable0 = textDrawable0;
        this.textDrawable1 = textDrawable1;
        this.textDrawable2 = textDrawable2;
        this.photoDrawable3 = photoDrawable3;
        this.photoDrawable6 = photoDrawable6;
        this.photoDrawable7 = photoDrawable7;
        this.photoDrawable8 = photoDrawable8;
        this.mediaDrawable9 = mediaDrawable9;
        this.videoDrawable13 = videoDrawable13;
        this.stickerDrawable17 = stickerDrawable17;
        this.audioDrawable4 = audioDrawable4;
        this.audioDrawable5 = audioDrawable5;
        this.audioDrawable19 = audioDrawable19;
        this.audioDrawable20 = audioDrawable20;
        this.audioDrawable21 = audioDrawable21;
        this.audioDrawable22 = audioDrawable22;
        this.photoDrawable51 = photoDrawable51;
        this.photoDrawable52 = photoDrawable52;
        this.photoDrawable53 = photoDrawable53;
        this.videoDrawable55 = videoDrawable55;
        this.videoDrawable56 = videoDrawable56;
        this.videoDrawable57 = videoDrawable57;
        this.videoDrawable58 = videoDrawable58;
        this.defaultDrawable = defaultDrawable;
        // The ForwardingUserListener built on this adapter becomes the touch listener's
        // ChatClickListener for tap dispatch.
        recyclerView.addOnItemTouchListener(new ChatTouchListener(context, recyclerView, new ForwardingUserListener(this)));
    }

    // One extra row for the end marker, but only when there are chats
    @Override
    public int getItemCount() {
        // Example: three chats return 4, and position 3 becomes the end row. An empty list returns
        // 0.
        if (messages.size() > 0) {
            return messages.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on getItemCount's layout: the end row always sits right after the last chat, so
        // position == size identifies it without any stored flag.
        if (position == messages.size()) {
            return END_VIEW_TYPE;
        } else return MESSAGE_VIEW_TYPE;
    }

    /**
     * Full bind: sets every view of a chat row from its ChatItem. End rows are skipped, because
     * their only text is styled at creation. RecyclerView calls this directly, and the payload
     * overload reaches it through super when its payload list is empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof ChatViewHolder) {
            final ChatViewHolder chatHolder = (ChatViewHolder) holder;
            // The item is looked up through the holder's binding adapter position, not the
            // position argument.
            final int  pos = chatHolder.getBindingAdapterPosition();
            final ChatItem item = messages.get(pos);

            chatHolder.binding.timeAgo.setText(item.timeAgo);

            chatHolder.binding.alias.setText(item.alias);

            // Watching is applied first and typing second. When both flags are true, the typing
            // dots win and the watching icon ends up hidden.
            if (item.watching) {
                chatHolder.binding.watching.setVisibility(View.VISIBLE);
            } else {
                chatHolder.binding.watching.setVisibility(View.GONE);
            }

            if (item.typing) {
                chatHolder.binding.typing.setVisibility(View.VISIBLE);
                chatHolder.binding.watching.setVisibility(View.GONE);
            } else {
                chatHolder.binding.typing.setVisibility(View.GONE);
            }

            // The badge shows only for a positive count: unreadCount 5 shows "5", and zero or a
            // negative value hides the badge.
            if (item.unreadCount > 0) {
                chatHolder.binding.quantity.setText(String.valueOf(item.unreadCount));
                chatHolder.binding.quantity.setVisibility(View.VISIBLE);
            } else {
                chatHolder.binding.quantity.setVisibility(View.GONE);
            }

            if (item.favorite) {
                chatHolder.binding.favorite.setVisibility(View.VISIBLE);
            } else {
                chatHolder.binding.favorite.setVisibility(View.GONE);
            }

            // A recycled holder may still show the pending spinner, or have its status icon or
            // preview hidden, from an earlier item. These three lines restore the defaults, and
            // the switch below then hides only what its case needs.
            chatHolder.binding.pending.setVisibility(View.GONE);
            chatHolder.binding.status.setVisibility(View.VISIBLE);
            chatHolder.binding.lastMessage.setVisibility(View.VISIBLE);

            // Picks the status icon and the preview text from item.type. Codes in one case group
            // share an icon. Some groups show item.lastMessage, while others replace it with a
            // fixed string resource. Codes that are not listed, such as 10, 11 or anything above
            // 60, hide both the icon and the preview.
            switch (item.type) {

                case 0:
                case 14:
                case 31:
                case 32:
                case 42:
                case 43:
                    requestManager
                            .load(textDrawable0)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(item.lastMessage);
                    break;

                case 1:
                case 16:
                case 33:
                case 34:
                    requestManager
                            .load(textDrawable1)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(item.lastMessage);
                    break;

                case 2:
                case 15:
                case 35:
                case 36:
                case 46:
                case 47:
                    requestManager
                            .load(textDrawable2)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(item.lastMessage);
                    break;

                // One case covers four codes, with one if per code to pick the matching icon. All
                // four replace the preview with R.string.photo; for example, type 52 loads
                // photoDrawable52 and the preview reads that photo string.
                case 3:
                case 51:
                case 52:
                case 53:
                    if (item.type == 3) {
                        requestManager
                                .load(photoDrawable3)
                                .into(chatHolder.binding.status);
                    }
                    if (item.type == 51) {
                        requestManager
                                .load(photoDrawable51)
                                .into(chatHolder.binding.status);
                    }
                    if (item.type == 52) {
                        requestManager
                                .load(photoDrawable52)
                                .into(chatHolder.binding.status);
                    }
                    if (item.type == 53) {
                        requestManager
                                .load(photoDrawable53)
                                .into(chatHolder.binding.status);
                    }
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.photo));
                    break;

                case 4:
                    requestManager
                            .load(audioDrawable4)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(item.lastMessage);
                    break;

                case 5:
                    requestManager
                            .load(audioDrawable5)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(item.lastMessage);
                    break;

                case 6:
                    requestManager
                            .load(photoDrawable6)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.photo));
                    break;

                case 7:
                    requestManager
                            .load(photoDrawable7)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.photo));
                    break;

                case 8:
                    requestManager
                            .load(photoDrawable8)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.photo));
                    break;

                case 9:
                case 18:
                case 37:
                case 38:
                case 48:
                case 49:
                    requestManager
                            .load(mediaDrawable9)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(item.lastMessage);
                    break;

                // This group hides the status icon and shows the pending spinner in its place. The
                // preview starts as item.lastMessage and is overwritten for five of the six codes;
                // only type 12 keeps item.lastMessage.
                case 12:
                case 23:
                case 29:
                case 39:
                case 41:
                case 54:
                    chatHolder.binding.status.setVisibility(View.GONE);
                    chatHolder.binding.pending.setVisibility(View.VISIBLE);
                    chatHolder.binding.lastMessage.setText(item.lastMessage);
                    if (item.type == 23) {
                        chatHolder.binding.lastMessage.setText(context.getString(R.string.listenAudio));
                    }
                    if (item.type == 29) {
                        chatHolder.binding.lastMessage.setText(context.getString(R.string.photo));
                    }
                    if (item.type == 39) {
                        chatHolder.binding.lastMessage.setText(context.getString(R.string.reactionSent));
                    }
                    if (item.type == 41) {
                        chatHolder.binding.lastMessage.setText(context.getString(R.string.stickerNew));
                    }
                    if (item.type == 54) {
                        chatHolder.binding.lastMessage.setText(context.getString(R.string.video));
                    }
                    break;

                case 13:
                case 24:
                case 30:
                case 40:
                case 50:
                case 59:
                    requestManager
                            .load(videoDrawable13)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(item.lastMessage);
                    break;

                case 17:
                    requestManager
                            .load(stickerDrawable17)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(item.lastMessage);
                    break;

                // Each audio icon has two codes; for example, 19 and 25 both load audioDrawable19.
                // The preview always shows R.string.listenAudio instead of item.lastMessage.
                case 19:
                case 25:
                    requestManager
                            .load(audioDrawable19)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.listenAudio));
                    break;

                case 20:
                case 26:
                    requestManager
                            .load(audioDrawable20)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.listenAudio));
                    break;

                case 21:
                case 27:
                    requestManager
                            .load(audioDrawable21)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.listenAudio));
                    break;

                case 22:
                case 28:
                    requestManager
                            .load(audioDrawable22)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.listenAudio));
                    break;

                // These two codes reuse textDrawable1 but replace the preview with
                // R.string.stickerNew.
                case 44:
                case 45:
                    requestManager
                            .load(textDrawable1)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.stickerNew));
                    break;

                case 55:
                    requestManager
                            .load(videoDrawable55)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.video));
                    break;

                case 56:
                    requestManager
                            .load(videoDrawable56)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.video));
                    break;

                case 57:
                    requestManager
                            .load(videoDrawable57)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.video));
                    break;

                case 58:
                    requestManager
                            .load(videoDrawable58)
                            .into(chatHolder.binding.status);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.video));
                    break;

                // Type 60 hides the icon but keeps the preview visible, showing the
                // deleted-account string.
                case 60:
                    chatHolder.binding.status.setVisibility(View.GONE);
                    chatHolder.binding.lastMessage
                            .setText(context.getString(R.string.deletedAccount));
                    break;

                default:
                    chatHolder.binding.status.setVisibility(View.GONE);
                    chatHolder.binding.lastMessage.setVisibility(View.GONE);
                    break;

            }

            // Border colour by gender code. Any value other than "H" or "M" leaves whatever border
            // colour the recycled view last had.
            if (item.gender.equals("H")) {
                chatHolder.binding.profilePic.setBorderColor(context.getResources().getColor(R.color.man));
            } else if (item.gender.equals("M")) {
                chatHolder.binding.profilePic.setBorderColor(context.getResources().getColor(R.color.woman));
            }

            // Cancels any Glide request still aimed at this recycled view, so a picture requested
            // for the previous item cannot land after the new item's load starts.
            requestManager
                    .clear(chatHolder.binding.profilePic);

            // Rows whose userId is "admin" get a bundled support picture. Gender "H" picks the man
            // version, and every other value picks the woman version.
            if (item.userId.equals("admin")) {
                if (item.gender.equals("H")) {
                    requestManager
                            .load(R.drawable.customer_support_man)
                            .into(chatHolder.binding.profilePic);
                } else {
                    requestManager
                            .load(R.drawable.customer_support_woman)
                            .into(chatHolder.binding.profilePic);
                }
            } else if (item.picColor.length() != 0 && !item.picColor.equals("N")) {
                // Thumbnail keyed by user and colour, with the colour as placeholder
                final String colorHex = new StringBuilder().append("#").append(item.picColor).toString();
                // Example: picColor "3A7BD5" for user "u42" gives a placeholder colour of #3A7BD5
                // and the cache signature "u423A7BD5_thumb". A changed colour therefore misses the
                // old cache entry. Color.parseColor throws IllegalArgumentException if picColor is
                // not a valid colour string.
                RequestOptions options = new RequestOptions()
                        .placeholder(new ColorDrawable(Color.parseColor(colorHex)))
                        .signature(new ObjectKey(new StringBuilder().append(item.userId).append(item.picColor).append("_thumb").toString()));
                // The URL is the ovh_server_thumb string resource followed by userId and
                // "_thumb.webp"; for user "u42", the base is followed by "u42_thumb.webp".
                final String thumb = new StringBuilder().append(context.getString(R.string.ovh_server_thumb)).append(item.userId).append("_thumb.webp").toString();
                // ColorPlaceholderListener is given the holder, the colour string and the item for
                // this load's callbacks.
                requestManager
                        .load(thumb)
                        .apply(options)
                        .listener(new ColorPlaceholderListener(chatHolder, colorHex, item))
                        .into(chatHolder.binding.profilePic);
            } else {
                // Clears the old picture first. A row whose gender is neither "H" nor "M" then
                // ends up transparent rather than showing a recycled face.
                chatHolder.binding.profilePic.setImageResource(android.R.color.transparent);

                if (item.gender.equals("H")) {
                    requestManager
                            .load(manPlaceholder)
                            .into(chatHolder.binding.profilePic);
                }
                if (item.gender.equals("M")) {
                    requestManager
                            .load(womanPlaceholder)
                            .into(chatHolder.binding.profilePic);
                }
            }
        }

    }
    /**
     * Inflates the layout for the requested view type and builds its binding by looking up each
     * child by id. Per-holder styling is done here once, because no bind touches it: typeface,
     * text size and the favorite icon.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == END_VIEW_TYPE) {

            // Inflated with attachToRoot false, because RecyclerView attaches row views itself.
            // The root is then cast to LinearLayout, so item_end needs a LinearLayout root.
            View endView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_end, parent, false);
            LinearLayout endLayout = (LinearLayout) endView;
            TextView endTV = (TextView) ViewBindings.findChildViewById(endView, R.id.endTV);
            // A missing endTV fails at creation, with the resource name of the id in the message,
            // rather than as a null dereference during a later bind.
            if (endTV == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(endView.getResources().getResourceName(R.id.endTV)));
            }

            EndViewHolder endViewHolder = new EndViewHolder(new EndItemBinding(endLayout, endTV));

            endViewHolder.binding.endTV.setTypeface(typeface);

            return endViewHolder;
        }

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat, parent, false);

        // Id reported when a required view is missing
        int missingId = R.id.alias;
        // Each lookup is nested inside the previous one, and missingId is advanced just before
        // each lookup, so on failure it holds the first id that was not found. Example: if alias,
        // favorite and lastMessage exist but pending does not, the exception names R.id.pending.
        TextView alias = (TextView) ViewBindings.findChildViewById(itemView, R.id.alias);
        if (alias != null) {
            // The root is cast only after alias is found. item_chat needs a LinearLayout root,
            // because BaseChatViewHolder requires one.
            LinearLayout root = (LinearLayout) itemView;
            missingId = R.id.favorite;
            ImageView favorite = (ImageView) ViewBindings.findChildViewById(itemView, R.id.favorite);
            if (favorite != null) {
                missingId = R.id.lastMessage;
                TextView lastMessage = (TextView) ViewBindings.findChildViewById(itemView, R.id.lastMessage);
                if (lastMessage != null) {
                    missingId = R.id.pending;
                    ProgressBar pending = (ProgressBar) ViewBindings.findChildViewById(itemView, R.id.pending);
                    if (pending != null) {
                        missingId = R.id.profilePic;
                        CircleImageView profilePic = (CircleImageView) ViewBindings.findChildViewById(itemView, R.id.profilePic);
                        if (profilePic != null) {
                            missingId = R.id.quantity;
                            TextView quantity = (TextView) ViewBindings.findChildViewById(itemView, R.id.quantity);
                            if (quantity != null) {
                                missingId = R.id.separator;
                                View separator = ViewBindings.findChildViewById(itemView, R.id.separator);
                                if (separator != null) {
                                    missingId = R.id.status;
                                    ImageView status = (ImageView) ViewBindings.findChildViewById(itemView, R.id.status);
                                    if (status != null) {
                                        missingId = R.id.timeAgo;
                                        TextView timeAgo = (TextView) ViewBindings.findChildViewById(itemView, R.id.timeAgo);
                                        if (timeAgo != null) {
                                            missingId = R.id.typing;
                                            TypingDots typing = (TypingDots) ViewBindings.findChildViewById(itemView, R.id.typing);
                                            if (typing != null) {
                                                missingId = R.id.watching;
                                                ImageView watching = (ImageView) ViewBindings.findChildViewById(itemView, R.id.watching);
                                                if (watching != null) {

                                                    // Reached only when all eleven child views were
                                                    // found; they go into ChatItemBinding together with
                                                    // the root.
                                                    ChatViewHolder chatViewHolder = new ChatViewHolder(
                                                            new ChatItemBinding(root, alias, favorite, lastMessage,
                                                                    pending, profilePic, quantity, separator, status,
                                                                    timeAgo, typing, watching)
                                                    );

                                                    chatViewHolder.binding.alias.setTypeface(typeface);
                                                    chatViewHolder.binding.quantity.setTypeface(typeface);
                                                    chatViewHolder.binding.timeAgo.setTypeface(typeface);
                                                    chatViewHolder.binding.lastMessage.setTypeface(typeface);

                                                    // setTextSize with a bare number uses scaled-pixel
                                                    // units, so 16 here means 16sp and follows the
                                                    // user's font scale.
                                                    chatViewHolder.binding.alias.setTextSize(16);
                                                    chatViewHolder.binding.quantity.setTextSize(16);
                                                    chatViewHolder.binding.timeAgo.setTextSize(16);
                                                    chatViewHolder.binding.lastMessage.setTextSize(16);

                                                    // Only the favorite image is set here. The full bind
                                                    // and PAYLOAD_FAVORITE change just its visibility.
                                                    chatViewHolder.binding.favorite.setImageDrawable(defaultDrawable);

                                                    return chatViewHolder;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null, with missingId naming the first missing
        // view.
        throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(missingId)));
    }

    /**
     * Partial bind. With a non-empty payload list, it refreshes only the parts named by the
     * payload keys and leaves every other view as it was. An empty list goes to super, which runs
     * the full bind. End rows are ignored in both cases.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final List<Object> payloads) {

        if (holder instanceof ChatViewHolder) {
            final ChatViewHolder chatHolder = (ChatViewHolder) holder;
            final int pos = chatHolder.getBindingAdapterPosition();

            if (!payloads.isEmpty()) {

                final ChatItem item = messages.get(pos);

                // Payloads are handled in list order, and each key is checked by its own if. A
                // list holding PAYLOAD_TIME and PAYLOAD_ALIAS therefore updates both, and a
                // repeated key simply repeats the same update.
                for (Object payload : payloads) {

                    if (payload.equals(PAYLOAD_TIME)) {
                        chatHolder.binding.timeAgo.setText(item.timeAgo);
                    }

                    // Same rule as the full bind: typing hides watching. When typing stops,
                    // watching reappears only if the item is still watching; otherwise the
                    // watching view is left as it was.
                    if (payload.equals(PAYLOAD_TYPING)) {
                        if (item.typing) {
                            chatHolder.binding.watching.setVisibility(View.GONE);
                            chatHolder.binding.typing.setVisibility(View.VISIBLE);
                        } else {
                            chatHolder.binding.typing.setVisibility(View.GONE);
                            if (item.watching) {
                                chatHolder.binding.watching.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // While the item is typing, a watching change does not reveal the icon, so the
                    // typing dots stay alone.
                    if (payload.equals(PAYLOAD_WATCHING)) {
                        if (item.watching) {
                            if (!item.typing) {
                                chatHolder.binding.watching.setVisibility(View.VISIBLE);
                            }
                        } else {
                            chatHolder.binding.watching.setVisibility(View.GONE);
                        }
                    }

                    // Refreshes the unread badge and the preview text. The text is first set from
                    // item.lastMessage, then overwritten for the photo, video, sticker and
                    // audio-clip code groups; for example, type 56 ends up showing R.string.video.
                    // Icons and visibilities are left to PAYLOAD_STATUS.
                    if (payload.equals(PAYLOAD_MESSAGE)) {
                        if (item.unreadCount > 0) {
                            chatHolder.binding.quantity.setText(String.valueOf(item.unreadCount));
                            chatHolder.binding.quantity.setVisibility(View.VISIBLE);
                        } else {
                            chatHolder.binding.quantity.setVisibility(View.GONE);
                        }
                        chatHolder.binding.lastMessage.setText(item.lastMessage);
                        if (item.type == 3 || item.type == 51 || item.type == 52 || item.type == 53 || item.type == 6 || item.type == 7 || item.type == 8) {
                            chatHolder.binding.lastMessage.setText(context.getString(R.string.photo));
                        }
                        if (item.type == 55 || item.type == 56 || item.type == 57 || item.type == 58) {
                            chatHolder.binding.lastMessage.setText(context.getString(R.string.video));
                        }
                        if (item.type == 44 || item.type == 45) {
                            chatHolder.binding.lastMessage.setText(context.getString(R.string.stickerNew));
                        }
                        if (item.type == 19 || item.type == 20 || item.type == 21 || item.type == 22 || item.type == 25 || item.type == 26 || item.type == 27 || item.type == 28) {
                            chatHolder.binding.lastMessage.setText(context.getString(R.string.listenAudio));
                        }
                    }

                    // Mirrors the icon switch of the full bind. Pending, status and lastMessage
                    // visibility are reset before the switch. Preview text is
                    // rewritten only for the photo, audio-clip, sticker, video and deleted-account
                    // groups.
                    if (payload.equals(PAYLOAD_STATUS)) {

                        // A status change also refreshes the unread badge, using the same
                        // positive-only rule as the full bind.
                        if (item.unreadCount > 0) {
                            chatHolder.binding.quantity.setText(String.valueOf(item.unreadCount));
                            chatHolder.binding.quantity.setVisibility(View.VISIBLE);
                        } else {
                            chatHolder.binding.quantity.setVisibility(View.GONE);
                        }

                        // Restores the default visibilities before the switch, as the full bind
                        // does, because the previous status may have hidden the icon or the
                        // preview.
                        chatHolder.binding.pending.setVisibility(View.GONE);
                        chatHolder.binding.status.setVisibility(View.VISIBLE);
                        chatHolder.binding.lastMessage.setVisibility(View.VISIBLE);

                        switch (item.type) {

                            case 0:
                            case 14:
                            case 31:
                            case 32:
                            case 42:
                            case 43:
                                requestManager
                                        .load(textDrawable0)
                                        .into(chatHolder.binding.status);
                                break;

                            case 1:
                            case 16:
                            case 33:
                            case 34:
                                requestManager
                                        .load(textDrawable1)
                                        .into(chatHolder.binding.status);
                                break;

                            case 2:
                            case 15:
                            case 35:
                            case 36:
                            case 46:
                            case 47:
                                requestManager
                                        .load(textDrawable2)
                                        .into(chatHolder.binding.status);
                                break;

                            // For these four codes only the icon changes here. The preview text
                            // stays as PAYLOAD_MESSAGE or the full bind last set it.
                            case 3:
                            case 51:
                            case 52:
                            case 53:
                                if (item.type == 3) {
                                    requestManager
                                            .load(photoDrawable3)
                                            .into(chatHolder.binding.status);
                                }
                                if (item.type == 51) {
                                    requestManager
                                            .load(photoDrawable51)
                                            .into(chatHolder.binding.status);
                                }
                                if (item.type == 52) {
                                    requestManager
                                            .load(photoDrawable52)
                                            .into(chatHolder.binding.status);
                                }
                                if (item.type == 53) {
                                    requestManager
                                            .load(photoDrawable53)
                                            .into(chatHolder.binding.status);
                                }
                                break;

                            case 4:
                                requestManager
                                        .load(audioDrawable4)
                                        .into(chatHolder.binding.status);
                                break;

                            case 5:
                                requestManager
                                        .load(audioDrawable5)
                                        .into(chatHolder.binding.status);
                                break;

                            case 6:
                                requestManager
                                        .load(photoDrawable6)
                                        .into(chatHolder.binding.status);
                                chatHolder.binding.lastMessage
                                .setText(context.getString(R.string.photo));
                                break;

                            case 7:
                                requestManager
                                        .load(photoDrawable7)
                                        .into(chatHolder.binding.status);
                                chatHolder.binding.lastMessage
                                        .setText(context.getString(R.string.photo));
                                break;

                            case 8:
                                requestManager
                                        .load(photoDrawable8)
                                        .into(chatHolder.binding.status);
                                chatHolder.binding.lastMessage
                                        .setText(context.getString(R.string.photo));
                                break;

                            case 9:
                            case 18:
                            case 37:
                            case 38:
                            case 48:
                            case 49:
                                requestManager
                                        .load(mediaDrawable9)
                                        .into(chatHolder.binding.status);
                                break;

                            // Same pending group as the full bind: the spinner replaces the icon,
                            // but the preview text is not touched here.
                            case 12:
                            case 23:
                            case 29:
                            case 39:
                            case 41:
                            case 54:
                                chatHolder.binding.status.setVisibility(View.GONE);
                                chatHolder.binding.pending.setVisibility(View.VISIBLE);
                                break;

                            case 13:
                            case 24:
                            case 30:
                            case 40:
                            case 50:
                            case 59:
                                requestManager
                                        .load(videoDrawable13)
                                        .into(chatHolder.binding.status);
                                break;

                            case 17:
                                requestManager
                                        .load(stickerDrawable17)
                                        .into(chatHolder.binding.status);
                                break;

                            case 19:
                            case 25:
                                requestManager
                                        .load(audioDrawable19)
                                        .into(chatHolder.binding.status);
                                chatHolder.binding.lastMessage
                                        .setText(context.getString(R.string.listenAudio));
                                break;

                            case 20:
                            case 26:
                                requestManager
                                        .load(audioDrawable20)
                                        .into(chatHolder.binding.status);
                                chatHolder.binding.lastMessage
                                        .setText(context.getString(R.string.listenAudio));
                                break;

                            case 21:
                            case 27:
                                requestManager
                                        .load(audioDrawable21)
                                        .into(chatHolder.binding.status);
                                chatHolder.binding.lastMessage
                                        .setText(context.getString(R.string.listenAudio));
                                break;

                            case 22:
                            case 28:
                                requestManager
                                        .load(audioDrawable22)
                                        .into(chatHolder.binding.status);
                                chatHolder.binding.lastMessage
                                        .setText(context.getString(R.string.listenAudio));
                                break;

                            // Shares textDrawable1 with types 1, 16, 33 and 34, but swaps the
                            // preview for the sticker string.
                            case 44:
                            case 45:
                                requestManager
                                        .load(textDrawable1)
                                        .into(chatHolder.binding.status);
                                chatHolder.binding.lastMessage
                                        .setText(context.getString(R.string.stickerNew));
                                break;

                            case 55:
                                requestManager
                                        .load(videoDrawable55)
                                        .into(chatHolder.binding.status);
                                chatHolder.binding.lastMessage
                                        .setText(context.getString(R.string.video));
                                break;

                            case 56:
                                requestManager
                                        .load(videoDrawable56)
                                        .into(chatHolder.binding.status);
                                chatHolder.binding.lastMessage
                                        .setText(context.getString(R.string.video));
                                break;

                            case 57:
                                requestManager
                                        .load(videoDrawable57)
                                        .into(chatHolder.binding.status);
                                chatHolder.binding.lastMessage
                                        .setText(context.getString(R.string.video));
                                break;

                            case 58:
                                requestManager
                                        .load(videoDrawable58)
                                        .into(chatHolder.binding.status);
                                chatHolder.binding.lastMessage
                                        .setText(context.getString(R.string.video));
                                break;

                            case 60:
                                chatHolder.binding.status.setVisibility(View.GONE);
                                chatHolder.binding.lastMessage
                                        .setText(context.getString(R.string.deletedAccount));
                                break;

                            // Codes not listed hide both the icon and the preview, matching the
                            // full bind's default.
                            default:
                                chatHolder.binding.status.setVisibility(View.GONE);
                                chatHolder.binding.lastMessage.setVisibility(View.GONE);
                                break;

                        }

                    }

                    // Only visibility changes; the icon itself was set once in onCreateViewHolder.
                    if (payload.equals(PAYLOAD_FAVORITE)) {
                        if (item.favorite) {
                            chatHolder.binding.favorite.setVisibility(View.VISIBLE);
                        } else {
                            chatHolder.binding.favorite.setVisibility(View.GONE);
                        }
                    }

                    if (payload.equals(PAYLOAD_ALIAS)) {
                        // Only the alias text changes; its typeface and size were fixed when the
                        // holder was created.
                        chatHolder.binding.alias.setText(item.alias);
                    }

                    // Cancels any pending load first, then loads the support picture, the coloured
                    // thumbnail or the gender placeholder, as the full bind does.
                    if (payload.equals(PAYLOAD_PIC)) {
                        requestManager
                                .clear(chatHolder.binding.profilePic);
                        // Same rule as the full bind: gender "H" gets the man support picture and
                        // any other value the woman one.
                        if (item.userId.equals("admin")) {
                            if (item.gender.equals("H")) {
                                requestManager
                                        .load(R.drawable.customer_support_man)
                                        .into(chatHolder.binding.profilePic);
                            } else {
                                requestManager
                                        .load(R.drawable.customer_support_woman)
                                        .into(chatHolder.binding.profilePic);
                            }
                        } else if (item.picColor.length() != 0 && !item.picColor.equals("N")) {
                            // Builds the same placeholder, signature and URL as the full bind, so
                            // both paths use one cache entry per user and colour.
                            final String colorHex = new StringBuilder().append("#").append(item.picColor).toString();
                            RequestOptions options = new RequestOptions()
                                    .placeholder(new ColorDrawable(Color.parseColor(colorHex)))
                                    .signature(new ObjectKey(new StringBuilder().append(item.userId).append(item.picColor).append("_thumb").toString()));
                            final String thumb = new StringBuilder().append(context.getString(R.string.ovh_server_thumb)).append(item.userId).append("_thumb.webp").toString();
                            requestManager
                                    .load(thumb)
                                    .apply(options)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onResourceReady(@NonNull Drawable resources, @NonNull Object model, com.bumptech.glide.request.target.Target<Drawable> target, @NonNull com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                            // Returning false lets Glide place the loaded
                                            // thumbnail into the view itself.
                                            return false;
                                        }

                                        // On failure show the plain colour and notify the listener
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, @NonNull com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                            chatHolder.binding.profilePic.setImageDrawable(new ColorDrawable(Color.parseColor(colorHex)));
                                            // Called without a null check, so listener must
                                            // already be set when a thumbnail fails to load.
                                            listener.onImageLoaded(item);
                                            // Returning true marks the failure as handled, so the
                                            // plain colour set above stays in the view.
                                            return true;
                                        }
                                    })
                                    .into(chatHolder.binding.profilePic);
                        } else {
                            // Clears the old picture first, so a gender other than "H" or "M"
                            // leaves the picture transparent.
                            chatHolder.binding.profilePic.setImageResource(android.R.color.transparent);

                            if (item.gender.equals("H")) {
                                requestManager
                                        .load(manPlaceholder)
                                        .into(chatHolder.binding.profilePic);
                            }
                            if (item.gender.equals("M")) {
                                requestManager
                                        .load(womanPlaceholder)
                                        .into(chatHolder.binding.profilePic);
                            }
                        }
                    }

                    if (payload.equals(PAYLOAD_UNREAD)) {

                        // Badge only: shows the count when it is positive and hides the badge for
                        // zero or less.
                        if (item.unreadCount > 0) {
                            chatHolder.binding.quantity.setText(String.valueOf(item.unreadCount));
                            chatHolder.binding.quantity.setVisibility(View.VISIBLE);
                        } else {
                            chatHolder.binding.quantity.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // An empty payload list means a full rebind. The base implementation forwards to
                // onBindViewHolder(holder, position).
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    /**
     * Common parent of both holders. Its constructor takes a LinearLayout, which is why both
     * layout roots are cast to LinearLayout.
     */
    public static class BaseChatViewHolder extends RecyclerView.ViewHolder {

        public BaseChatViewHolder(LinearLayout itemView) {
            super(itemView);
        }
    }

    /**
     * Inner holder for chat rows. It keeps the binding, so the binds reach each view without
     * lookups, and it holds a reference to its adapter.
     */
    public final class ChatViewHolder extends BaseChatViewHolder {

        public final ChatItemBinding binding;
        public final ChatAdapter adapter = ChatAdapter.this;

        public ChatViewHolder(ChatItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Holder for the end row; it is static because it needs nothing from the adapter.
     */
    public static final class EndViewHolder extends BaseChatViewHolder {

        public final EndItemBinding binding;

        public EndViewHolder(EndItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Callbacks out of the adapter. ChatTouchListener calls onItemTap with the tapped row's item,
     * and the PAYLOAD_PIC failure path calls onImageLoaded.
     */
    public interface ChatClickListener {

        void onItemTap(View v, ChatItem item);

        void onAliasClick(View view, String alias);

        void onImageLoaded(ChatItem item);
    }

    /**
     * Compares an old and a new chat list for DiffUtil. It keeps the list references it is given,
     * so both lists must stay unchanged until the diff has been computed.
     */
    public static final class ChatDiffCallback extends DiffUtil.Callback {

        public final List<ChatItem> oldList;
        public final List<ChatItem> newList;

        public ChatDiffCallback(ArrayList<ChatItem> oldList, List<ChatItem> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        // Same chat: same user id
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity is userId alone. The same user at a different position is matched as one
            // chat rather than treated as a removal plus an insertion.
            return oldList.get(oldItemPosition).userId.equals(
                    newList.get(newItemPosition).userId);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents are equal only if type, timeAgo, lastMessage, alias, favorite and watching
            // all match; other ChatItem fields are not compared. lastMessage counts only when both
            // sides are non-null, so an old null against a new "hi" passes that check. timeAgo and
            // alias are dereferenced, so they must not be null in the old items.
            ChatItem oldChatItem = oldList.get(oldItemPosition);
            ChatItem newChatItem = newList.get(newItemPosition);

            if (oldChatItem.type != newChatItem.type) {
                return false;
            }
            if (!oldChatItem.timeAgo.equals(newChatItem.timeAgo)) {
                return false;
            }
            if (oldChatItem.lastMessage != null && newChatItem.lastMessage != null) {
                if (!oldChatItem.lastMessage.equals(newChatItem.lastMessage)) {
                    return false;
                }
            }
            if (!oldChatItem.alias.equals(newChatItem.alias)) {
                return false;
            }
            if (oldChatItem.favorite != newChatItem.favorite) {
                return false;
            }
            return oldChatItem.watching == newChatItem.watching;
        }
    }

    /**
     * Turns gestures over the list into onItemTap calls. It only observes touches and never claims
     * them, so scrolling and child clicks keep working.
     */
    public final class ChatTouchListener implements RecyclerView.OnItemTouchListener {

        public final GestureDetector gestureDetector;
        public final ChatClickListener clickListener;
        public final ChatAdapter adapter = ChatAdapter.this;

        /**
         * The ForwardingUserListener is stored as the ChatClickListener. It is also passed, with
         * this listener and the RecyclerView, to the FavoriteLongPressListener that drives the
         * GestureDetector.
         */
        public ChatTouchListener(MainActivity context, final RecyclerView rv, ForwardingUserListener chatFragment) {

            clickListener = chatFragment;

            gestureDetector = new GestureDetector(context, new FavoriteLongPressListener(ChatTouchListener.this, rv, chatFragment));
        }

        /**
         * Left empty: nothing here depends on whether a child forbids interception.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Never reached in practice, because onInterceptTouchEvent always returns false, and
         * RecyclerView forwards later events only to a listener that intercepted.
         */
        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Because of the short-circuit order, events that land on no child, or that arrive
            // while there is no click listener, are never fed to the gesture detector.
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            // A tap is dispatched only when the detector reports the event as handled by its
            // gesture listener.
            if (childView != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                int childPosition = rv.getChildAdapterPosition(childView);
                // Accepts only positions 0 to size-1, which excludes the end row and NO_POSITION
                // (-1). Example: with three chats, the end row at position 3 fails 2 >= 3 and is
                // ignored.
                if (messages.size() - 1 >= childPosition && childPosition >= 0) {
                    clickListener.onItemTap(childView, messages.get(childPosition));
                }
            }
            // Always false, so the RecyclerView and its children still receive every touch.
            return false;
        }
    }
}
