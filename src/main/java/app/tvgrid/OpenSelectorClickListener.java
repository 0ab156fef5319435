/*
 * On each click, points the category view model's options at the sorting view model's options
 * LiveData, then shows a new ListSelectorFragment.
 */
package app.tvgrid;

import android.view.View;

import app.clicks.ListSelectorFragment;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.events.SharedEventsViewModel;

/**
 * Opens the list selector filled with the category options of the genre button.
 */
public final class OpenSelectorClickListener implements View.OnClickListener {
    public final CategorySortingFragment fragment;

    public OpenSelectorClickListener(CategorySortingFragment categorySortingFragment) {
        this.fragment = categorySortingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the reference is shared, not a copy. It replaces whatever options the category view
        // model held, such as sorting items set by the sort button.
        fragment.getCategoryViewModel().options = (MutableLiveData) fragment.getSortingViewModel().options;
        // A new selector instance is shown on every click, tagged ListSelectorFragment in the
        // child fragment manager.
        new ListSelectorFragment().show(fragment.getChildFragmentManager(), "ListSelectorFragment");
    }
}
