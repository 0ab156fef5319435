package com.bratebex.android.features.household

import J9.PurchaseStateListener
import Ja.PurchaseEventObserver
import Ja.PurchaseEventObserver2
import Ja.PurchaseStateObserver
import Q9.ProfileSharedViewModel
import T8.FragmentInjector
import X9.EmailFormatter
import X9.EmailSentClickListener
import X9.EmailSentCountDownTimer
import X9.FocusListener
import X9.HouseholdEmailSentArgs
import X9.HouseholdViewModel
import Va.ErrorReporter
import Va.trackEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.bratebex.android.R
import com.bratebex.network.getUrl
import com.bratebex.tracking.dto.VPTrackingErrorDto
import c6.TrackingPayloadBuilder
import f9.PurchaseObserverWrapper
import f9.PurchaseUiModelMapper
import g9.FocusTracker
import javax.inject.Inject
import oc.TrackingAction
import oc.TrackingEvent
import q6.ViewUtils
import q9.ConfirmationViewModel
import r9.HouseholdEmailSentBinding

class HouseholdEmailSentFragment : Hilt_HouseholdEmailSentFragment<HouseholdEmailSentBinding>() {

    companion object {
        fun reportError(message: String) {
            val trackingPayload = TrackingPayloadBuilder.build(
                VPTrackingErrorDto.DisplayType.INLINE_TEXT.value
            )
            ErrorReporter.report(
                name = message,
                errorId = VPTrackingErrorDto.ErrorId.HOUSEHOLD_ERROR_ID_UNKNOWN.value,
                description = message,
                trackingPayload = trackingPayload,
                null
            )
        }
    }

    /**
     * These view models are activity-scoped and shared with other fragments, so their state
     * outlives this screen's view.
     */
    private val householdViewModel: HouseholdViewModel by activityViewModels()
    private val emailSentViewModel: ProfileSharedViewModel by activityViewModels()
    private val sharedViewModel: ConfirmationViewModel by activityViewModels()

    private val navArgs by navArgs<HouseholdEmailSentArgs>()

    private var countDownTimer: EmailSentCountDownTimer? = null

    @Inject
    lateinit var dialogHandler: PurchaseUiModelMapper

    @Inject
    lateinit var tracker: FragmentInjector

    override fun setupBinding(inflater: LayoutInflater, container: ViewGroup?): HouseholdEmailSentBinding {
        return HouseholdEmailSentBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated(binding: HouseholdEmailSentBinding, savedInstanceState: Bundle?) {
        sharedViewModel.confirmationEvents.observe(
            viewLifecycleOwner,
            PurchaseObserverWrapper(PurchaseStateListener(8, this))
        )

        householdViewModel.loadingState.observe(viewLifecycleOwner, Observer(PurchaseEventObserver(5, this)))

        householdViewModel.navigationEvent.observe(viewLifecycleOwner, Observer(PurchaseEventObserver2(7, this)))

        householdViewModel.errorEvent.observe(viewLifecycleOwner, Observer(PurchaseStateObserver(1, this)))

        // An empty address skips EmailFormatter and leaves an empty string in the description.
        val emailAddress = navArgs.email.takeIf { it.isNotEmpty() }
            ?.let { EmailFormatter.format(it) }
            ?: ""

        binding.description.text = getString(R.string.pf_account_sharing_resend_title, emailAddress)

        // Disable resend button at start
        ViewUtils.hide(binding.emailSentLoading)
        val resendButton = binding.resendButton
        resendButton.apply {
            isEnabled = false
            // Drawable alpha runs from 0 to 255, so 64 shows the background at about a quarter
            // opacity while disabled.
            background.alpha = 64
            setTextColor(ContextCompat.getColor(requireContext(), 2131100581))
        }

        // Start countdown timer
        countDownTimer = EmailSentCountDownTimer(navArgs.seconds * 1000, this)
        countDownTimer?.start()

        // Button setup - focus listener & resend click
        val focusTracker = FocusTracker()
        resendButton.apply {
            onFocusChangeListener = FocusListener(focusTracker, 0, this)
            setOnClickListener(EmailSentClickListener(this@HouseholdEmailSentFragment, binding, this))
        }
    }

    override fun onDestroyView() {
        // A new timer is created every time the view is bound, so the old one is cancelled with
        // its view.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the load started in onResume, so no page load keeps running while the
        // screen is paused.
        householdViewModel.loadJob?.cancel(null)
    }

    override fun onResume() {
        super.onResume()

        // This is null if any link along the chain is missing.
        val pendingUrl = emailSentViewModel.sectionResponse.value?.pageLinks?.accountSharingGetHousehold?.getUrl()
        if (pendingUrl != null) {
            householdViewModel.loadPage(pendingUrl, "HouseholdEmail", true)
        } else {
            binding?.emailText?.let { ViewUtils.hide(it) }
            // If binding is null, the reported message is the string "null".
            reportError(binding?.emailText?.text.toString())
        }

        trackEvent(
            event = TrackingEvent.EMAIL_SENT,
            action = TrackingAction.EMAIL_SENT
        )
    }
}
