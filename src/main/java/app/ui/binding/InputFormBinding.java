/*
 * Holds the views of a small form rooted in a LinearLayout: two EditTexts, a submit Button, a
 * status TextView, a ProgressBar and an ImageButton. The constructor stores each argument once and
 * then adds three alias names; getRoot returns the private root.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final EditText secondEditText;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView statusText;

    // The same views under the names the screen's listener classes use.
    public final Button formLayout;
    public final EditText passwordInput;
    public final EditText passwordRepeatInput;

    /**
     * The two EditText parameters share a type, so their order alone decides that firstEditText
     * becomes passwordInput and secondEditText becomes passwordRepeatInput. Swapping them at the
     * call site still compiles.
     */
    public InputFormBinding(@NonNull LinearLayout rootView,
                             @NonNull ImageButton imageButton,
                             @NonNull ProgressBar progressBar,
                             @NonNull EditText firstEditText,
                             @NonNull EditText secondEditText,
                             @NonNull Button submitButton,
                             @NonNull TextView statusText) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.progressBar = progressBar;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.submitButton = submitButton;
        this.statusText = statusText;
        // formLayout is declared as a Button and holds submitButton itself, so any call made
        // through it acts on that button.
        this.formLayout = submitButton;
        this.passwordInput = firstEditText;
        this.passwordRepeatInput = secondEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
