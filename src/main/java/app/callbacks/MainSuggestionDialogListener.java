/*
 * A dialog button handler that closes the dialog and opens the suggestion screen for a result,
 * using request code 0.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SendSuggestionActivity;

public final class MainSuggestionDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainSuggestionDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        // The dialog is dismissed before the new screen starts, so it is not left open underneath.
        d.dismiss();
        Intent suggestionIntent = new Intent(activity.context, SendSuggestionActivity.class);
        activity.startActivityForResult(suggestionIntent, 0);
    }
}
