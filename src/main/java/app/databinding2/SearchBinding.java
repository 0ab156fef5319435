/*
 * Plain view binding for the search screen. It keeps the root layout, overlay text, tab strip,
 * grid recycler, sorting button and a Compose host view as final fields. The class does no lookup
 * of its own: callers construct it with every view already found, and each view is marked
 * non-null. getRoot returns the root layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.bratebex.android.vc2.view.extensions.VPGridRecyclerView;

public final class SearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView overlayText;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final VPGridRecyclerView recyclerView;
    @NonNull
    public final MaterialButton sortingButton;
    @NonNull
    public final ComposeView composeView;

    public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView overlayText,
            @NonNull TabLayout tabs, @NonNull VPGridRecyclerView recyclerView,
            @NonNull MaterialButton sortingButton, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.overlayText = overlayText;
        this.tabs = tabs;
        this.recyclerView = recyclerView;
        this.sortingButton = sortingButton;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout passed in as rootView, which is the view to add to a parent
        // or set as content.
        return rootView;
    }
}
