/*
 * Click listener that calls G on its stored a_2 instance each time the view is clicked.
 */
package app.vast;

import android.view.View;

import com.explorestack.iab.vast.activity.a_2;

public final class ExitClickListener implements View.OnClickListener {
    public final a_2 activity;

    public ExitClickListener(a_2 target) {
        this.activity = target;
    }

    @Override
    public final void onClick(View view) {
        this.activity.G();
    }
}
