package com.bratebex.android.features.category.ui.sortingselection

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import com.bratebex.android.R
import com.bratebex.android.features.category.ui.CategoryViewModel
import dagger.android.support.AndroidSupportInjection
import sorting.SortingAction
import sorting.SortingActionBuilder
import sorting.SortingActionsStylist

/**
 * Modal dialog wrapper, using the Android TV Leanback library. This fragment is
 * used as a popup dialog for the user to select what sorting alternative he/she wants
 * for a category page.
 */
class SortingSelectionGuidedStepFragment : GuidedStepSupportFragment() {

    /**
     * Scoped to the activity, so the link update reaches the same view model instance that other
     * fragments of this activity get.
     */
    val viewModel: CategoryViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Create a disabled guided action and use it as a header.
        val headerAction = GuidedAction.Builder(requireContext()).apply {
            id(1L)
            enabled(false)
            title(getString(R.string.dropdown_sort_by))
        }.build()
        // Index 0 keeps the header above the options added below.
        actions.add(0, headerAction)

        // When no sortings are loaded, the dialog shows only the header.
        viewModel.sortings.value?.map { category ->
            SortingActionBuilder(requireContext()).apply {
                href = category.href
                enabled(true)
                // A shared positive check set makes the options behave as radio buttons, so
                // checking one unchecks the others.
                checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                title(category.title)
                checked(category.isActive)
            }.build()
        }?.let(actions::addAll)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return SortingActionsStylist()
    }

    // Override onProvideTheme to specify custom theme and not the default one.
    override fun onProvideTheme(): Int {
        return R.style.SortingSelectionThemeOverlay
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action) {
            is SortingAction -> {
                // Actions without a link are ignored and the dialog stays open.
                action.href?.let {
                    /**
                     * Update the stored category link.
                     */
                    viewModel.updateCategoryLink(it.url)
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }
}
