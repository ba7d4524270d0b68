/*
 * Carries up to three objects with a kind code so one Runnable can do several jobs. Kind 1 hands
 * an Intent to an IntentHandlerService and then completes a TaskCompletionSource. Kinds other than
 * 0 and 1 forward a Context, an AnalyticsConfig and an InitializeListener to a static helper.
 * run() casts each field to the type its kind expects, so the constructor arguments must be chosen
 * to match the kind.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;

import app.async.IntentHandlerService;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.InitializeListener;

import sqlite.Query;

// Runs one of several small tasks; kind selects which one.
public final class InitRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final int kind;

    public InitRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                InterceptingDatabase database = (InterceptingDatabase) this.target;
                Query query = (Query) this.argument;
                QueryInterceptorProgram program = (QueryInterceptorProgram) this.extra;
                runtime.Checks.checkParameter(database, "this$0");
                runtime.Checks.checkParameter(query, "$query");
                runtime.Checks.checkParameter(program, "$queryInterceptorProgram");
                database.getClass();
                query.getSql();
                throw null;
            }

            case 1: {
                IntentHandlerService eventQueue = (IntentHandlerService) this.target;
                Intent intent = (Intent) this.argument;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.extra;
                int i = IntentHandlerService.SERVICE_STATE;
                eventQueue.getClass();
                // setResult sits in finally, so the Task completes with a null result even when
                // handleIntent throws. Anything waiting on the Task is released either way, while
                // the exception still leaves run().
                try {
                    eventQueue.handleIntent(intent);
                } finally {
                    taskCompletionSource.setResult(null);
                }
                return;
            }

            default: {
                io.bidmachine.j_2.a((Context) this.target, (AnalyticsConfig) this.argument, (InitializeListener) this.extra);
                return;
            }
        }
    }
}
