/*
 * Click listener that acts only when D on its stored a_2 instance returns true.
 */
package app.vast;

import android.view.View;

import com.explorestack.iab.vast.activity.a_2;

public final class RestartClickListener implements View.OnClickListener {
    public final a_2 activity;

    public RestartClickListener(a_2 target) {
        this.activity = target;
    }

    @Override
    public final void onClick(View view) {
        a_2 target = this.activity;
        // When D returns false nothing happens; otherwise l and f in w are reset before J and B
        // run, then M gets "restartPlayback".
        if (target.D()) {
            a_2.e_2 state = target.w;
            state.l = false;
            state.f = 0;
            target.J();
            target.B(target.v.d.l);
            target.M("restartPlayback");
        }
    }
}
