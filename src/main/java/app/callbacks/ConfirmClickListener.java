/*
 * When the dialog is clicked, with any button, starts an asynchronous Realm transaction built from
 * the activity and the stored text, with MainSuccessCallback on success.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.activity.MainActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
  public final MainActivity activity;
  public final String text;

  public ConfirmClickListener(final MainActivity activity, final String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int which) {
    // A closed Realm cannot run transactions, so the click is then ignored, and no error callback
    // is given.
    if (!activity.realm.isClosed()) {
      activity.realm.executeTransactionAsync(new com.applovin.exoplayer2.a.i0_2(activity, text), new MainSuccessCallback(activity, 1), null);
    }
  }
}
