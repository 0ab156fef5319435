/*
 * Holds the views of a refreshable list screen: a nested empty-state binding, a progress bar, a
 * RecyclerView and a SwipeRefreshLayout. The static inflate method returns the concrete binding
 * built for that layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.LayoutIds;

public abstract class LoadingListBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final ImageCardBinding layoutEmpty;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final RecyclerView recyclerMyLibraryList;
    
    @NonNull
    public final SwipeRefreshLayout swipeRefreshMyList;
    
    public LoadingListBinding(DataBindingComponent bindingComponent, View root
            , ImageCardBinding layoutEmpty
            , ProgressBar loadingProgressBar
            , RecyclerView recyclerMyLibraryList
            , SwipeRefreshLayout swipeRefreshMyList
    ) {
        super((Object) bindingComponent, root, 0);
        this.layoutEmpty = layoutEmpty;
        this.loadingProgressBar = loadingProgressBar;
        this.recyclerMyLibraryList = recyclerMyLibraryList;
        this.swipeRefreshMyList = swipeRefreshMyList;

    }

    @NonNull
    public static LoadingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls ViewDataBinding.inflateInternal with the fragment_my_list layout and a null
        // binding component. root supplies layout parameters and, when attachToRoot is true,
        // becomes the parent of the inflated view.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_my_list, root, attachToRoot, null);
    }
}
