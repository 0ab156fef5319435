/*
 * Wraps a generated data-binding object in a RecyclerView view holder, using the binding's root
 * view as the item view and keeping the binding for use at bind time.
 */
package app.paging;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder with generated binding class.
 */
public final class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public static final int DEFAULT_FLAG = 0;

    public final T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
