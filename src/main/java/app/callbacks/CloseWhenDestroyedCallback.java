package app.callbacks;

import app.tasks.Job;
import app.tasks.JobListener;
import app.tasks.JobOwner;
import com.dranenix.dranenix.activity.MainActivity;

public final class CloseWhenDestroyedCallback implements io.realm.a0_2.b_2.b_3, JobListener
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
        // target must be an UploadCallback here. The realm is closed only if the activity is
        // already destroyed.
        UploadCallback cb = (UploadCallback)target;
        MainActivity main = cb.activity;
        if(main.isDestroyed()) main.realm.close();
    }
    @Override
    public final void onJob(Job task)
    {
        ((JobOwner)target).getClass();
        synchronized(task.lock)
        {
            // The task finishes only under its lock, and only while target still owns it.
            if(task.owner == target) task.finish();
        }
    }
}
