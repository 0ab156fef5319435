package app.tvgrid;

import android.view.View;

import app.clicks.ListSelectorFragment;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.events.SharedEventsViewModel;

/**
 * Opens the list selector filled with the sorting options of the sorting button.
 */
public final class OpenFilterClickListener implements View.OnClickListener {
    public final CategorySortingFragment fragment;

    public OpenFilterClickListener(CategorySortingFragment categorySortingFragment) {
        this.fragment = categorySortingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The items must be put in the shared view model before showing, because the selector
        // reads them from there. This overwrites any category options.
        fragment.getCategoryViewModel().options = (MutableLiveData) fragment.getSortingViewModel().getSortingItems();
        // Uses the same tag as the sort selector.
        new ListSelectorFragment().show(fragment.getChildFragmentManager(), "ListSelectorFragment");
    }
}
