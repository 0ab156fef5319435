/*
 * Shows a purchase error as a leanback guided step with a single OK action, using the failure
 * reason last posted on the activity-scoped PurchaseViewModel. Both the OK action and the system
 * back key call dismissError(), so the two exits behave the same.
 */
package com.bratebex.android.features.purchase

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.GuidedAction
import com.bratebex.android.R
import com.bratebex.android.features.player.trackselection.BaseTrackSelectionGuidedStepFragment
import guidedstep.GuidedStepBuilder
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PurchaseErrorGuidedStepFragment : BaseTrackSelectionGuidedStepFragment() {

    @Inject
    lateinit var guidedStepBuilder: GuidedStepBuilder
    private val purchaseViewModel: PurchaseViewModel by activityViewModels { makeViewModelFactory(this) }

    /**
     * Read once, on the first use of title or subtitle: it takes the current live data value
     * whether or not that event was handled, and later posts do not change it; with no value, a
     * generic title is used.
     */
    private val failureReason by lazy {
        purchaseViewModel.failureReasonLiveData.value?.content ?: PurchaseFailureReason(title = getString(R.string.video_error_purchase_and_rendal_title))
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)

        actions.add(GuidedAction.Builder(requireContext()).apply {
            id(12L)
            title(getString(R.string.helper_settings_general_button_ok))
            hasNext(false)
        }.build())
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            12L -> {
                purchaseViewModel.dismissError()
            }
        }
    }

    override val title: String get() = failureReason.title

    override val subtitle: CharSequence? get() = failureReason.description ?: getString(R.string.error_message_retry)

    override fun onAttach(context: Context) {
        // Fields are injected before super.onAttach, so guidedStepBuilder is already set while the
        // superclass's onAttach runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                purchaseViewModel.dismissError()
            }
        })
    }

}
