/*
 * Binds the search bar inflated from a ViewStub into a SearchBarBinding, stores it as replyView on
 * MainActivity, and attaches its listeners. The four child lookups are nested, so the first
 * missing view stops the binding. i always holds the ID being looked up, so the thrown message
 * names that view. After binding it also reassigns the click listeners of the main avatarImage and
 * optionsButton.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.ui.binding.SearchBarBinding;
import androidx.viewbinding.ViewBindings;

public final class MainSearchViewInflateListener implements ViewStub.OnInflateListener {

    public final MainActivity activity;

    public MainSearchViewInflateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.ViewStub.OnInflateListener
    public final void onInflate(ViewStub viewStub, View view) {
        activity.getClass();
        // For example, if btnSearchCancel is absent, i is R.id.btnSearchCancel when the throw is
        // reached, and its resource name appears in the message.
        int i = R.id.btnSearch;
        ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnSearch);
        if (searchButton != null) {
            i = R.id.btnSearchCancel;
            ImageButton cancelButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnSearchCancel);
            if (cancelButton != null) {
                i = R.id.searchEditText;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.searchEditText);
                if (editText != null) {
                    // The inflated root itself must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout linearLayout = (LinearLayout) view;
                    i = R.id.searching;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.searching);
                    if (progressBar != null) {
                        // replyView is assigned before the lines below read its fields, so this
                        // order is required.
                        activity.replyView = new SearchBarBinding(searchButton, cancelButton, editText, linearLayout, progressBar);
                        editText.setTypeface(activity.typeface);
                        activity.replyView.btnSearch.setOnClickListener(new MainClickListener(activity, 3));
                        activity.replyView.btnSearchCancel.setOnClickListener(new MenuItemClickListener(activity, 3));
                        this.activity.replyView.searchEditText.setOnEditorActionListener(new MainSearchEditorListener(this.activity));
                        this.activity.binding.avatarImage.setOnClickListener(new MainClickListener2(this.activity, 1));
                        this.activity.binding.optionsButton.setOnClickListener(new MainMenuClickListener2(this.activity, 3));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
