/*
 * Shows the payment-success screen with a watch-now action and a back-to-movies action, and turns
 * them into events on the activity-scoped PurchaseViewModel. Watch-now posts the play response
 * from this fragment's arguments on watchNowLiveData, which PurchaseActivity turns into a
 * RESULT_OK Intent. Back-to-movies and the system back key both post a close event that finishes
 * the activity with NO_RESULT_CODE.
 */
package com.bratebex.android.features.purchase

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.bratebex.android.R
import com.bratebex.android.features.player.trackselection.BaseTrackSelectionGuidedStepFragment
import com.bratebex.android.features.purchase.PurchaseSuccessActionsStylist.PurchaseSuccessGuidance
import com.bratebex.network.features.play.data.PlayResponse
import app.util2.Event as PurchaseEventWrapper
import guidedstep.GuidedStepBuilder
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PurchaseSuccessGuidedStepFragment : BaseTrackSelectionGuidedStepFragment() {

    @Inject
    lateinit var guidedStepBuilder: GuidedStepBuilder
    private val purchaseViewModel: PurchaseViewModel by activityViewModels { makeViewModelFactory(this) }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)
        actions.add(GuidedAction.Builder(requireContext()).apply {
            id(12L)
            title(getString(R.string.system_settings_parental_button_watchitnow))
            hasNext(false)
        }.build())
        actions.add(GuidedAction.Builder(requireContext()).apply {
            id(13L)
            title(getString(R.string.system_button_backtomovies))
            hasNext(false)
        }.build())
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // Uses guidance built from the purchase authorization when one is present, otherwise the
        // base class's guidance.
        return purchaseViewModel.confirmPurchaseAuthorization?.let(::PurchaseSuccessGuidance) ?: super.onCreateGuidance(savedInstanceState)
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist = PurchaseSuccessActionsStylist()

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            // The argument may be missing, so the event content may be null; the activity still
            // finishes, returning an Intent without the play response extra.
            12L -> purchaseViewModel.watchNowLiveData.value = PurchaseEventWrapper(arguments?.getParcelable<PlayResponse>("arg.play.response"))
            13L -> purchaseViewModel.closeLiveData.value = PurchaseEventWrapper(Any())
        }
    }

    override val title: String get() = getString(R.string.system_reactiverental_text_paymentsuccessful)

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                purchaseViewModel.closeLiveData.value = PurchaseEventWrapper(Any())
            }
        })
    }

}
