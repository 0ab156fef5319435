/*
 * Click handler that opens a list selector dialog. It copies the sorting view model's options live
 * data into the shared events view model, then shows the dialog in the fragment's child fragment
 * manager under the tag ListSelectorFragment.
 */
package app.schedule;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import app.clicks.ListSelectorFragment;
import app.viewmodel.events.SharedEventsViewModel;
import sorting.SortingViewModel;

public final class ListSelectorClickListener implements View.OnClickListener {

    public final SectionFragment fragment;

    public ListSelectorClickListener(final SectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogFragment listSelector = new ListSelectorFragment();
        SortingViewModel sortingViewModel = fragment.getCategoryViewModel();
        // If the category view model or its options are null, no dialog is shown and the new
        // dialog instance is dropped.
        if (sortingViewModel != null) {
            MutableLiveData options = sortingViewModel.options;
            if (options != null) {
                fragment.getSharedEventsViewModel().options = options;
                listSelector.show(fragment.getChildFragmentManager(), "ListSelectorFragment");
            }
        }
    }
}
