/*
 * Tells the user a verification email was sent and controls when it can be resent. The description
 * shows the formatted address from the navigation arguments. The resend button starts disabled
 * while a countdown of navArgs.seconds runs, and each click sends the email through the household
 * view model and restarts that countdown. Activity-scoped view models supply the links, loading
 * state, navigation and errors, which are observed for the view's lifetime. Resume loads the
 * household page, pause cancels that load, and view destruction cancels the timer.
 */
package com.bratebex.android.features.household

import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import app.tracking2.ErrorTracker
import app.util2.EventObserver
import profiles.ProfileSharedViewModel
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
import androidx.navigation.fragment.findNavController
import common.PurchaseUiModelMapper
import confirmation.ConfirmationViewModel
import databinding.HouseholdEmailSentBinding
import javax.inject.Inject
import views.hide

class HouseholdEmailSentFragment : Hilt_HouseholdEmailSentFragment<HouseholdEmailSentBinding>() {

    companion object {
        /**
         * Serves both the view model's error events and a missing household link on resume,
         * reporting under the unknown household error id with an inline-text display type.
         */
        fun reportError(message: String) {
            ErrorTracker.sendErrorEvent(
                message,
                listOf(VPTrackingErrorDto.ErrorDisplayType.INLINE_TEXT.type),
                VPTrackingErrorDto.ErrorIdType.HOUSEHOLD_ERROR_ID_UNKNOWN.type,
                message,
                null
            )
        }
    }

    /**
     * All three come from the activity, so state such as sectionResponse is shared with the other
     * screens of that activity and outlives this fragment's view.
     */
    private val householdViewModel: HouseholdViewModel by activityViewModels()
    private val emailSentViewModel: ProfileSharedViewModel by activityViewModels()
    private val sharedViewModel: ConfirmationViewModel by activityViewModels()

    private val navArgs by navArgs<HouseholdEmailSentArgs>()

    /**
     * Kept so that a restart and onDestroyView can cancel the running countdown; it stays null
     * until bindViews runs.
     */
    private var countDownTimer: EmailSentCountDownTimer? = null

    @Inject
    lateinit var dialogHandler: PurchaseUiModelMapper

    @Inject
    lateinit var tracker: FragmentInjector

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HouseholdEmailSentBinding {
        return HouseholdEmailSentBinding.inflate(inflater, container, false)
    }

    override fun bindViews(binding: HouseholdEmailSentBinding, savedInstanceState: Bundle?) {
        sharedViewModel.purchaseEvents.observe(
            viewLifecycleOwner,
            EventObserver { event -> dialogHandler.navigate(requireActivity(), event) }
        )

        householdViewModel.loadingState.observe(viewLifecycleOwner, Observer { loading ->
            this.binding?.emailSentLoading?.visibility = if (loading) android.view.View.VISIBLE else android.view.View.GONE
        })

        householdViewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { destinationId ->
            findNavController().navigate(destinationId)
        })

        householdViewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { message -> reportError(message) })

        // An empty email argument becomes an empty string without formatting, so the description
        // then shows no address.
        val emailAddress = navArgs.email.takeIf { it.isNotEmpty() }
            ?.let { EmailFormatter.format(it) }
            ?: ""

        binding.description.text = getString(R.string.pf_account_sharing_resend_title, emailAddress)

        // Disable resend button at start
        binding.emailSentLoading.hide()
        val resendButton = binding.resendButton
        resendButton.apply {
            isEnabled = false
            // An alpha of 64 out of 255 leaves the background at about a quarter of full opacity
            // as the disabled look.
            background.alpha = 64
            setTextColor(ContextCompat.getColor(requireContext(), R.color.household_resend_disabled))
        }

        // Start countdown timer
        countDownTimer = EmailSentCountDownTimer(navArgs.seconds * 1000, this)
        // Seconds become milliseconds here, so 30 becomes 30000, and the timer is given this
        // fragment.
        countDownTimer?.start()

        // Button setup - focus listener & resend click
        val focusAnimator = FocusAnimator()
        resendButton.apply {
            onFocusChangeListener = ButtonFocusListener(focusAnimator, this)
            // Sending again is possible once the countdown is over; the countdown then starts anew.
            setOnClickListener {
                // When the register link is missing, no email is sent, but the button is still
                // disabled and the countdown restarted.
                emailSentViewModel.sectionResponse.value?.pageLinks?.accountSharingRegisterHouseholdLink?.getUrl()?.let {
                    householdViewModel.sendVerificationEmail(it)
                }
                isEnabled = false
                background.alpha = 64
                // The old timer is cancelled before it is replaced, so it does not keep running
                // alongside the new one.
                countDownTimer?.cancel()
                countDownTimer = EmailSentCountDownTimer(navArgs.seconds * 1000, this@HouseholdEmailSentFragment)
                countDownTimer?.start()
            }
        }
    }

    override fun onDestroyView() {
        // Stops the countdown before the view is torn down, so it no longer ticks for a destroyed
        // view.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Cancels the page load started in onResume, and the next resume starts a fresh one.
        householdViewModel.loadJob?.cancel(null)
    }

    override fun onResume() {
        super.onResume()

        // Read again on each resume, so a link that arrives later in the shared section response
        // is used on the next return.
        val pendingUrl = emailSentViewModel.sectionResponse.value?.pageLinks?.accountSharingGetHouseholdLink?.getUrl()
        if (pendingUrl != null) {
            householdViewModel.loadPage(pendingUrl, "HouseholdEmail", true)
        } else {
            binding?.emailText?.hide()
            reportError(binding?.emailText?.text.toString())
        }

        trackEvent(
            event = TrackingEvent.EMAIL_SENT,
            action = TrackingAction.EMAIL_SENT
        )
    }
}
