/*
 * Abstract paged RecyclerView adapter that adds one footer row while the loading state is set and
 * not success, and turns state changes into insert, remove or change notifications. Subclasses
 * supply the footer layout and the positions of the last content row and of the footer. It also
 * acts as a LifecycleOwner, returning whatever Lifecycle was assigned to its public field.
 */
package app.paging;

import android.annotation.SuppressLint;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.tvguide.LoadingState;
import app.tvguide.TvGuideViewModel;

/**
 * Base adapter for paged lists that need a footer view to display paging state
 */
public abstract class PagedFooterAdapter<Q> extends PagedListAdapter<Q, RecyclerView.ViewHolder> implements LifecycleOwner {

    public final TvGuideViewModel viewModel;
    public LoadingState loadState;
    public Lifecycle lifecycle;
    public boolean hasPendingUpdate;
    public Runnable pendingAction;


    public PagedFooterAdapter(TvGuideViewModel viewModel) {
        super(new DiffUtil.ItemCallback<Q>() {
            @Override
            public boolean areItemsTheSame(@NonNull Q oldItem, @NonNull Q newItem) {
                // Items count as the same only when they are the very same object; content
                // equality uses equals.
                return oldItem == newItem;
            }

            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(@NonNull Q oldItem, @NonNull Q newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public final Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public int getItemCount() {
        // With 10 loaded items and a loading state, this returns 11.
        return super.getItemCount() + (isFooterVisible() ? 1 : 0);
    }

    public abstract int getLastContentPosition();

    public abstract int getFooterPosition();

    @LayoutRes
    public abstract int getFooterLayoutRes();

    public final int getRawItemCount() {
        return super.getItemCount();
    }

    // The footer is shown for every state except a finished load
    public final boolean isFooterVisible() {
        // A null state, before any is set, also hides the footer.
        return !(loadState == null || loadState.equals(LoadingState.successState));
    }

    public final void setLoadState(LoadingState loadState) {
        LoadingState previousState = this.loadState;
        // Visibility is read before and after the assignment so the transition can be classified.
        boolean hadFooter = isFooterVisible();
        this.loadState = loadState;
        boolean hasFooter = isFooterVisible();

        // Footer appears or disappears: null or success to loading inserts it, and loading to
        // success removes it at getFooterPosition().
        if (hadFooter != hasFooter) {
            if (hadFooter) {
                notifyItemRemoved(getFooterPosition());
            } else {
                notifyItemInserted(getFooterPosition());
            }
        } else if (hasFooter && previousState != this.loadState) {
            // Footer stays but the state object changed, as from loading to error: if the row at
            // getLastContentPosition() already has the footer view type it is rebound in place,
            // otherwise a footer row is inserted. Subclasses must return the footer layout id as
            // that row's view type.
            if (getItemViewType(getLastContentPosition()) == getFooterLayoutRes())
                notifyItemChanged(getLastContentPosition());
            else
                notifyItemInserted(getFooterPosition());
        }

    }
}
