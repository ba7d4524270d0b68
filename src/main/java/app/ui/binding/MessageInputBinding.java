/*
 * Holds the views of a small input row rooted in a LinearLayout: an ImageButton, two TextViews, a
 * Button and an EditText. The constructor stores each argument once, suggestionInput is a second
 * name for the same EditText, and getRoot returns the private root.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MessageInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;


    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final Button button;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView textView2;

    // The same views under the names the screen's listener classes use.
    public final EditText suggestionInput;

    /**
     * textView1 and textView2 share a type, so only the argument order decides which is which.
     */
    public MessageInputBinding(@NonNull LinearLayout rootView,
                                @NonNull ImageButton imageButton,
                                @NonNull TextView textView1,
                                @NonNull Button button,
                                @NonNull EditText editText,
                                @NonNull TextView textView2
                                ) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.textView1 = textView1;
        this.button = button;
        this.editText = editText;
        this.textView2 = textView2;
        // suggestionInput and editText are one object, so text typed into the field reads the same
        // through either name.
        this.suggestionInput = editText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
