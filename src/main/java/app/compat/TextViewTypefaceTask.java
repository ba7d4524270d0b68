/*
 * Carries a TextView, a typeface and a style, and when run applies them with setTypeface, so the
 * change can be queued as a Runnable.
 */
package app.compat;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TextViewTypefaceTask
implements Runnable {
    public final TextView view;
    public final Typeface typeface;
    public final int style;

    public TextViewTypefaceTask(TextView textView, Typeface typeface, int style) {
        this.view = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public final void run() {
        this.view.setTypeface(this.typeface, this.style);
    }
}
