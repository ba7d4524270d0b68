/*
 * After a Realm transaction succeeds, closes the main activity's realm, but only if that activity
 * has already been destroyed.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

public final class CloseWhenDestroyedCallback implements io.realm.Realm.Transaction.OnSuccess
{
    // Either an UploadCallback (for onSuccess) or a JobOwner (for onJob).
    public final Object target;
    public CloseWhenDestroyedCallback(final Object obj)
    {
        target = obj;
    }
    @Override
    public final void onSuccess()
    {
        // target is always cast to UploadCallback here, so constructing this with any other object
        // makes onSuccess throw ClassCastException.
        UploadCallback cb = (UploadCallback)target;
        MainActivity main = cb.activity;
        if(main.isDestroyed()) main.realm.close();
    }
}
