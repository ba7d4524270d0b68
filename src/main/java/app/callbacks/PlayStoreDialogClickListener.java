/*
 * Dismisses the dialog and opens the store link, preferring the Play Store app and falling back to
 * any app that can view the link. It then records a non-fatal Crashlytics event.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class PlayStoreDialogClickListener implements DialogInterface.OnClickListener
{
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Context context = activity;
        dialog.dismiss();
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(context.getString(R.string.playLink)));
            // Restricting the intent to the com.android.vending package makes startActivity throw
            // ActivityNotFoundException when that app is missing, which leads to the fallback
            // below.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // No Play Store app installed, open the link in any viewer
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(context.getString(R.string.playLink)));
            context.startActivity(intent);
        }
        // Runs after either branch and records a Throwable as a non-fatal report, so each redirect
        // appears in Crashlytics.
        FirebaseCrashlytics.getInstance().recordException(new Throwable("User was directed to the Play Store"));
    }

    public PlayStoreDialogClickListener(MainActivity activity)
    {
        this.activity = activity;
    }
}
