/*
 * One object serves three callback interfaces, and target must match the method that is called.
 * onBool expects a MainActivity and stores the flag there. onItemClick expects an UnblockAdapter
 * and passes the click to that adapter's own listener. onSuccess reads kind to choose between a
 * MainActivity.UiTicker and a NotFoundResponseCallback. A mismatched target makes the cast throw
 * ClassCastException.
 */
package app.callbacks;

import android.view.View;

import app.adapter.UnblockAdapter;
import app.session.UserDataStore;
import com.dranenix.dranenix.activity.MainActivity;

import db.ContainsEntry;
import io.realm.Realm;

public final class MultiCallback implements UserDataStore.BoolCallback, Realm.Transaction.OnSuccess, UnblockAdapter.ItemClickListener {
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBool(boolean state) {
        ((MainActivity) this.target).storedFlag = state;
    }

    @Override
    public final void onItemClick(View view, ContainsEntry containsEntry) {
        ((UnblockAdapter) this.target).itemClickListener.onItemClick(view, containsEntry);
    }

    @Override
    public final void onSuccess() {
        // Kind 1 closes the activity's Realm only when the activity is already destroyed. Every
        // other kind, such as 0 or 2, shows stories when chatMode is 1.
        switch (this.kind) {
            default:
                MainActivity activity = ((MainActivity.UiTicker) this.target).activity;
                if (activity.chatMode == 1) {
                    activity.showStories(false);
                    break;
                }
                break;
            case 1:
                NotFoundResponseCallback callback = (NotFoundResponseCallback) this.target;
                if (callback.activity.isDestroyed()) {
                    callback.activity.realm.close();
                    break;
                }
                break;
        }
    }
}
