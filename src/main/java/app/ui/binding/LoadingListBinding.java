/*
 * Holds the views of a list screen under a FrameLayout root: a RecyclerView, a SpinKitView, a
 * LinearLayout with a TextView, a second TextView and two ImageButtons. The constructor stores
 * each argument under a positional name and then again under aliases. getRoot returns the root
 * field, which is the frameLayout argument.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public final class LoadingListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageButton imageButton1;

    @NonNull
    public final ImageButton imageButton2;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SpinKitView spinKitView;

    @NonNull
    public final TextView textView2;

    // The same views under their layout ids, the names the screens use.
    public final FrameLayout root;
    public final ImageButton btnBack;
    public final ImageButton btnNewStory;
    public final LinearLayout noStoriesLayout;
    public final TextView noStoriesTV;
    public final RecyclerView rvStoriesManager;
    public final SpinKitView spinnerLoading;
    public final TextView title;

    // The same views under the names the screen's listener classes use.
    public final LinearLayout emptyLayout;

    /**
     * The two ImageButton parameters share a type, as do the two TextView parameters, so argument
     * order alone decides that imageButton1 is btnBack and imageButton2 is btnNewStory, and that
     * textView1 is noStoriesTV and textView2 is title.
     */
    public LoadingListBinding(@NonNull FrameLayout frameLayout,
                               @NonNull ImageButton imageButton1,
                               @NonNull ImageButton imageButton2,
                               @NonNull LinearLayout linearLayout,
                               @NonNull TextView textView1,
                               @NonNull RecyclerView recyclerView,
                               @NonNull SpinKitView spinKitView,
                                @NonNull TextView textView2) {
        this.frameLayout = frameLayout;
        this.imageButton1 = imageButton1;
        this.imageButton2 = imageButton2;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.recyclerView = recyclerView;
        this.spinKitView = spinKitView;
        this.textView2 = textView2;
        this.root = frameLayout;
        this.btnBack = imageButton1;
        this.btnNewStory = imageButton2;
        this.noStoriesLayout = linearLayout;
        this.noStoriesTV = textView1;
        this.rvStoriesManager = recyclerView;
        this.spinnerLoading = spinKitView;
        this.title = textView2;
        // emptyLayout and noStoriesLayout are the same LinearLayout, so showing or hiding it under
        // one name does so under both.
        this.emptyLayout = linearLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the stored field rather than a lookup, so every call gives the same FrameLayout
        // that was passed first.
        return root;
    }
}
