package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SimpleButtonBinding {
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView textView;

    public SimpleButtonBinding(@NonNull LinearLayout linearLayout,
                                @NonNull Button button,
                                @NonNull TextView textView){
        this.linearLayout = linearLayout;
        this.button = button;
        this.textView = textView;
    }
}
