package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;

import db.ChatRoom;
import db.MessageEntry;

/**
 * The action value picks the handler: 0 opens the full profile, 1 calls showAdThenSend("7"), 2
 * opens stories, and any other value resets overlays.
 */
public final class MenuItemClickListener implements View.OnClickListener {

  public final int action;
  public final MainActivity activity;

  public MenuItemClickListener(MainActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0: {
        activity.openFullProfile(false);
        break;
      }
      case 1: {
        activity.showAdThenSend("7");
        break;
      }
      case 2: {
        // In chat mode 4, find the current item among the rooms and open it.
        // Here cards must hold ChatRoom objects and their items must be MessageEntry objects. The
        // first item whose itemId matches wins. showStories gets the item index, the item count
        // and the room index. Without a match, nothing happens.
        if (activity.chatMode == 4) {
          for (int i = 0; i < activity.cards.size(); i++) {
            ChatRoom room = activity.cards.get(i);
            for (int m = 0; m < room.messages.size(); m++) {
              if (room.messages.get(m).id.equals(activity.currentItem.id)) {
                activity.showStories(m, room.messages.size(), i, 0);
                return;
              }
            }
          }
        }
        break;
      }
      default: {
        activity.resetOverlays();
        break;
      }
    }
  }
}
