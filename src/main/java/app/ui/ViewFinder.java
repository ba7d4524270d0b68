package app.ui;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups of the screens' binding code: the child of {@code root} with the given id, or null
 * when the layout has none (the caller then reports the missing id).
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T find(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
