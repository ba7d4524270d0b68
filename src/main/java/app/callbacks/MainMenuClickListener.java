/*
 * Handles taps on main-screen controls, chosen by the action number. Action 0 opens a chat options
 * dialog, action 1 asks the activity to show an ad and send with code "8", and any other action
 * opens the full profile screen for the current item. The dialog's choices go to a
 * DialogChoiceListener bound to the same activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;

public final class MainMenuClickListener implements View.OnClickListener {

  public final int action;
  public final MainActivity activity;

  public MainMenuClickListener(MainActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0: {
        // The options dialog appears only in chat mode 2; in other modes action 0 does nothing.
        if (activity.chatMode == 2) {
          String blockLabel =
              activity.getString(
                  activity.blocked ? R.string.unblock : R.string.block);
          int saveChat = activity.chatStarred ? R.string.saveChatNo : R.string.saveChat;
          String saveLabel = activity.getString(saveChat);
          // The listener is told the index of the chosen entry, so this order fixes the indexes:
          // save 0, block or unblock 1, the three reports 2 to 4. The first two labels follow
          // chatStarred and blocked.
          String[] items = {
            saveLabel,
            blockLabel,
            activity.getString(R.string.reportSpam),
            activity.getString(R.string.reportPic),
            activity.getString(R.string.reportLang)
          };
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          DialogChoiceListener listener =
              new DialogChoiceListener(activity);
          builder.setItems(items, listener);
          builder.setCancelable(true);
          // No dialog is built into a window when the activity is finishing; the created dialog is
          // kept in alertDialog.
          if (!activity.isFinishing()) {
            activity.alertDialog = builder.create();
            activity.alertDialog.show();
          }
        }
        break;
      }
      case 1: {
        activity.showAdThenSend("8");
        break;
      }
      default: {
        Intent intent = new Intent(activity, FullProfileActivity.class);
        intent.putExtra("myId", activity.userId);
        intent.putExtra("pass", activity.authToken);
        intent.putExtra("id", activity.currentItem.id);
        intent.putExtra("alias", activity.currentItem.alias);
        intent.putExtra("p", activity.currentItem.pic);
        intent.putExtra("g", activity.currentItem.gender);
        intent.putExtra("lang", activity.language);
        // Request code 2109 identifies this launch when the result comes back to the activity.
        activity.startActivityForResult(intent, 2109);
        break;
      }
    }
  }
}
