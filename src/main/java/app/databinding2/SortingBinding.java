/*
 * Plain view binding for a sorting list with its loading spinner and an included empty-state
 * binding. The constructor only stores the views it is given, and getRoot returns the
 * RelativeLayout root.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SortingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Held as a nested binding object rather than as a view.
     */
    @NonNull
    public final ConstraintRootBinding includeRequestEmpty;
    @NonNull
    public final ProgressBar rowLoadingSpinner;
    @NonNull
    public final RecyclerView sortingRecyclerview;

    public SortingBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintRootBinding includeRequestEmpty,
            @NonNull ProgressBar rowLoadingSpinner, @NonNull RecyclerView sortingRecyclerview) {
        this.rootView = rootView;
        this.includeRequestEmpty = includeRequestEmpty;
        this.rowLoadingSpinner = rowLoadingSpinner;
        this.sortingRecyclerview = sortingRecyclerview;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
