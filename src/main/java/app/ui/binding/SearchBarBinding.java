package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the user search bar (view_search_bar), inflated from the main screen's searchStub.
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnSearch;

    @NonNull
    public final ImageButton btnSearchCancel;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ProgressBar searching;

    public SearchBarBinding(@NonNull ImageButton btnSearch,
            @NonNull ImageButton btnSearchCancel,
            @NonNull EditText searchEditText,
            @NonNull LinearLayout root,
            @NonNull ProgressBar searching) {
        this.btnSearch = btnSearch;
        this.btnSearchCancel = btnSearchCancel;
        this.searchEditText = searchEditText;
        this.root = root;
        this.searching = searching;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
