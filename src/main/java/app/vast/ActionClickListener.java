/*
 * Click listener that passes its stored a_2 instance to the static a_2.c method each time the view
 * is clicked.
 */
package app.vast;

import android.view.View;

import com.explorestack.iab.vast.activity.a_2;

public final class ActionClickListener implements View.OnClickListener {
    public final a_2 activity;

    public ActionClickListener(a_2 target) {
        this.activity = target;
    }

    @Override
    public final void onClick(View view) {
        a_2.c(this.activity);
    }
}
