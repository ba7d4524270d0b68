package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

/**
 * Waits until the activity has finished loading, then posts a DelayedSendTask onto the UI thread.
 */
public final class WaitForReadyRunnable implements Runnable {

  public final MainActivity activity;
  public final String first;
  public final String second;
  public final String third;
  public final String fourth;

  public WaitForReadyRunnable(
      MainActivity activity, String first, String second, String third, String fourth) {
    this.activity = activity;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public void run() {
    // Busy-waits on this thread, polling every 4 ms until hasProfile is true. There is no timeout;
    // an interrupt ends the wait.
    while (!activity.hasProfile) {
      try {
        Thread.sleep(4);
      } catch (InterruptedException ignored) {
        Thread.currentThread().interrupt();
        return;
      }
    }
    // Reached only once hasProfile is true.
    activity.runOnUiThread(new DelayedSendTask(activity, first, second, third, fourth));
  }
}
