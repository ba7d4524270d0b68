/*
 * The taskId picks the work: 0 stores the current clock time under chattingWithKeep and blanks
 * chattingWith, and any other value calls refreshState on the activity.
 */
package app.callbacks;

import app.session.UserDataStore;

import com.dranenix.dranenix.activity.MainActivity;

public final class MainDelayedTask implements Runnable {
  public final int taskId;
  public final MainActivity activity;

  public MainDelayedTask(final MainActivity activity, final int taskId) {
    this.taskId = taskId;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (taskId) {
    case 0: {
      // Reads the activity's Kronos clock, so this must run after startup has assigned
      // activity.clock.
      activity.preferences.setLong(UserDataStore.chattingWithKeep, activity.clock.getCurrentTimeMs());
      activity.preferences.setString(UserDataStore.chattingWith, "");
      return;
    }
    default: {
      this.activity.refreshState();
      return;
    }
    }
  }
}
