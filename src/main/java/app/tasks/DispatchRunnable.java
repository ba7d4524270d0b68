package app.tasks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.s0_2;

import app.callbacks.ResponseCallback;

import com.appodeal.ads.i2_2;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.v2_2$a;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;

import components.DeferredProvider;

import crash.ErrorReporter;

import executors.ScheduledTask;

import inject.Deferred;
import inject.ValueProvider;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import lang.VoidResult;

// Runs one of several small tasks; kind selects which one.
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    /**
     * kind picks the case in run(), and target and argument are cast there to the types that case
     * expects. A mismatched pair fails with ClassCastException when run, not when constructed.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any kind other than 0 to 5 falls to default, which treats target as a TakePicActivity2.
        switch (this.kind) {
            case 0: {
                TrackerClient client = (TrackerClient) this.target;
                String[] changedTables = (String[]) this.argument;
                runtime.Checks.checkParameter(client, "this$0");
                runtime.Checks.checkParameter(changedTables, "$tables");
                TableChangeTracker tracker = client.tracker;
                // Observers are given a copy, so the caller's array can change after this runnable
                // is posted without changing what is notified.
                String[] tables = Arrays.copyOf(changedTables, changedTables.length);
                tracker.getClass();
                runtime.Checks.checkParameter(tables, "tables");
                // The whole iteration holds observerMap's monitor, so code that changes the map
                // under the same monitor waits until every wrapper has been notified.
                synchronized (tracker.observerMap) {
                    Iterator<Map.Entry<TableChangeTracker.Observer, TableChangeTracker.ObserverWrapper>> iterator = tracker.observerMap.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry next = (Map.Entry) iterator.next();
                        runtime.Checks.checkValue(next, "(observer, wrapper)");
                        TableChangeTracker.Observer observer = (TableChangeTracker.Observer) next.getKey();
                        TableChangeTracker.ObserverWrapper wrapper = (TableChangeTracker.ObserverWrapper) next.getValue();
                        observer.getClass();
                        // The client's own observer is not notified
                        if (!(observer instanceof TrackerClient.ClientObserver)) {
                            wrapper.notifyTables(tables);
                        }
                    }
                    VoidResult result = VoidResult.INSTANCE;
                }
                return;
            }

            case 1: {
                i2_2.a_2 callback = (i2_2.a_2) this.target;
                ((v2_2$a) callback).a(LoadingError.AdTypeNotSupportedInAdapter);
                return;
            }

            case 2: {
                DeferredProvider provider = (DeferredProvider) this.target;
                ValueProvider valueProvider = (ValueProvider) this.argument;
                // Once delegate is no longer EMPTY, this case throws. provide() may succeed only
                // once per provider.
                if (provider.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.Handler handler;
                // Taking the handler, clearing it and setting delegate happen in one locked block,
                // so no thread can see the new delegate while the old handler is still stored.
                synchronized (provider) {
                    handler = provider.handler;
                    provider.handler = null;
                    provider.delegate = valueProvider;
                }
                // The handler is called after the lock is released, so it runs without holding the
                // provider's monitor.
                handler.handle(valueProvider);
                return;
            }

            case 3: {
                Runnable task = (Runnable) this.target;
                ScheduledTask.Completer completer = (ScheduledTask.Completer) this.argument;
                // Only Exception is passed to the completer. An Error propagates to whoever called
                // run(), and on success nothing is set here.
                try {
                    task.run();
                } catch (Exception e) {
                    ((ScheduledTask.FutureCompleter) completer).setException(e);
                }
                return;
            }

            case 4: {
                MainActivity activity = (MainActivity) this.target;
                String text = (String) this.argument;
                activity.binding.statusText.setText(text);
                return;
            }

            case 5: {
                ResponseCallback edit = (ResponseCallback) this.target;
                String report = (String) this.argument;
                // When the realm is closed, the report is not sent. An error carrying the profile
                // state is reported instead, and the case returns.
                if (edit.activity.realm.isClosed()) {
                    ErrorReporter reporter = ErrorReporter.getInstance();
                    StringBuilder sb = new StringBuilder();
                    sb.append("Realm was CLOSED when sending report. Realm loaded: ");
                    sb.append(edit.activity.hasProfile);
                    sb.append(" Destroy Called: ");
                    Throwable error = new Throwable(s0_2.d(edit.activity, sb));
                    reporter.report(error);
                    return;
                }
                edit.activity.realm.C(new com.appodeal.ads.i_2(edit, report), new com.appodeal.ads.unified.tasks.a_2(edit, 2), null);
                return;
            }

            default: {
                TakePicActivity2 activity = (TakePicActivity2) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                // The scale type is set before the bitmap. FIT_START keeps the aspect ratio and
                // aligns the image to the top-left.
                activity.binding.previewImage.setScaleType(ImageView.ScaleType.FIT_START);
                activity.binding.previewImage.setImageBitmap(bitmap);
                activity.binding.previewImage.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
