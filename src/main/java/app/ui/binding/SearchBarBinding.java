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

    // The same views under the names the screen's listener classes use.
    public final ImageButton actionButton;
    public final LinearLayout container;
    public final ImageButton contentLayout;
    public final EditText input;
    public final ProgressBar loadingIndicator;
    public final ProgressBar progressBar;
    public final EditText searchInput;
    public final ImageButton sendButton;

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
        this.actionButton = btnSearch;
        this.container = root;
        this.contentLayout = btnSearch;
        this.input = searchEditText;
        this.loadingIndicator = searching;
        this.progressBar = searching;
        this.searchInput = searchEditText;
        this.sendButton = btnSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
