package app.tasks;

import com.dranenix.dranenix.activity.MainActivity;

/**
 * UI steps of the main screen that follow a value read at start-up; kind selects the step.
 */
public final class MainUiTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainUiTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 2 (and any other): the own alias read into sessionId is shown in the bold
            // account label of the main screen.
            default: {
                activity.binding.appKeyLabel.setText(activity.sessionId);
                break;
            }
        }
    }
}
