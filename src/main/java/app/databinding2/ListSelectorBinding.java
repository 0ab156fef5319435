/*
 * Wraps a ConstraintLayout root, its close button and its RecyclerView list as a view binding,
 * with the root returned from getRoot.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ListSelectorBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    // views
    @NonNull
    public final MaterialButton listSelectorClose;
    @NonNull
    public final RecyclerView listSelectorList;

    /**
     * All three views are stored as given; nothing here checks that the button and the list belong
     * to the root.
     */
    public ListSelectorBinding(@NonNull final ConstraintLayout rootView,
                               @NonNull final MaterialButton listSelectorClose,
                               @NonNull final RecyclerView listSelectorList) {
        this.rootView = rootView;
        this.listSelectorClose = listSelectorClose;
        this.listSelectorList = listSelectorList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
