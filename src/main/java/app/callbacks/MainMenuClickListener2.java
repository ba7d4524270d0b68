/*
 * Handles four clicks on the main screen, chosen by actionType. 0 opens the stories manager for a
 * result with request code 6666, 1 turns off the unread filter and reloads the chats, 2 pauses
 * story progress and shows a report dialog, and any other value opens the reply box over the
 * content. Each branch reads and writes shared fields on the activity, such as filterUnread,
 * progressTimer and hasPendingText.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import app.util.SessionStore;

public final class MainMenuClickListener2 implements View.OnClickListener {
	public final MainActivity activity;
	public final int actionType;

	public MainMenuClickListener2(final MainActivity activity, final int actionType) {
		this.actionType = actionType;
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		switch (actionType) {
			case 0:
			final Context c = activity.context;
			activity.startActivityForResult(new Intent(c, StoriesManagerActivity.class), 6666);
			break;
			case 1:
				// This acts only while the unread filter is on; a click while it is off does
				// nothing.
				if(activity.filterUnread) {
					// Scrolling stops and layout is suppressed before chatIds is cleared, so the
					// recycler does no layout pass against the emptied list while
					// LoadChatsTransaction rebuilds it and MainCallback mode 2 finishes the
					// reload.
					activity.binding.chatsRecycler.stopScroll();
					activity.binding.chatsRecycler.suppressLayout(true);
					activity.binding.menuText.setBackgroundResource(R.drawable.btn_underline_bg);
					activity.binding.takePictureButton.setBackground(null);
					activity.filterUnread = false;
					activity.chatIds.clear();
					if (!activity.realm.isClosed()) {
						activity.realm.executeTransactionAsync(new LoadChatsTransaction(activity), new MainCallback(activity, 2), null);
					}
				}
				break;
			case 2:
				// The progress timer is cancelled and nulled whether or not a dialog opens, so
				// later checks of progressTimer see no running timer.
				if(activity.progressTimer != null) {
					activity.progressTimer.cancel();
					activity.progressTimer = null;
				}
				if(activity.currentItem != null) {
					// The order of these five strings fixes the index ChoiceDialogListener
					// receives: 0 is violence and 4 is other.
					final String[] reasons = new String[] {
							activity.getString(R.string.reportStoryViolence),
							activity.getString(R.string.reportStoryDrugs),
							activity.getString(R.string.reportStoryNudity),
							activity.getString(R.string.reportStorySexual),
							activity.getString(R.string.reportStoryOther)
					};
					final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle(activity.getString(R.string.reportStory));
					builder.setItems(reasons, new ChoiceDialogListener(activity));
					builder.setCancelable(true);
					final Dialog reportDialog = builder.create();
					reportDialog.setOnDismissListener(new TrackPositionDismissListener(activity));
					if(!activity.isFinishing()) {
						reportDialog.show();
					}
				}
				break;
			default:
				activity.adsLoaded = false;
				activity.binding.headerBar.setVisibility(View.GONE);
				activity.replyView.container.setVisibility(View.VISIBLE);
				activity.hasPendingText = true;
				// Both casts assume the two views sit in FrameLayouts; any other parent type
				// throws ClassCastException.
				final ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) activity.binding.contentFrame.getLayoutParams();
				final ViewGroup.MarginLayoutParams layoutParams1 = (FrameLayout.LayoutParams) activity.replyView.container.getLayoutParams();
				layoutParams.setMargins(0,SessionStore.dpToPx(138),0,0);
				layoutParams1.setMargins(SessionStore.dpToPx(4),SessionStore.dpToPx(90),SessionStore.dpToPx(4),SessionStore.dpToPx(4));
				activity.binding.contentFrame.setLayoutParams(layoutParams);
				activity.binding.contentFrame.requestLayout();
				// Focus is requested before showSoftInput because the input method opens for the
				// focused view.
				activity.replyView.input.requestFocus();
				((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.replyView.input, InputMethodManager.SHOW_IMPLICIT);
				break;
		}
	}
}
