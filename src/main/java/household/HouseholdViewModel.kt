package household

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.LogoutHandler
import com.bratebex.network.features.household.EmailResponseModal
import com.bratebex.network.features.household.EmailSuccessResponse
import com.bratebex.network.features.household.Embedded
import com.bratebex.network.features.household.HouseholdErrorDetail
import com.bratebex.network.features.household.HouseholdRepository
import com.bratebex.network.features.household.TemporaryCodeResponseModal
import com.bratebex.network.features.login.AuthConstants
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.NetworkResult

/**
 * State of the temporary-code device verification: the answer to the last request for a code
 * e-mail ([emailResponses]), the address that e-mail went to ([emailStateFlow]) and the answer to
 * the last code sent for verification ([verificationEventsFlow], see SendTemporaryCodeCoroutine).
 */
class HouseholdViewModel(
    val sessionManager: LogoutHandler,
    val repository: HouseholdRepository
) : ViewModel() {

    val emailResponses = MutableStateFlow<EmailResponseModal>(EmailResponseModal.Idle)

    val verificationEventsFlow = MutableStateFlow<TemporaryCodeResponseModal>(TemporaryCodeResponseModal.Idle)

    private val emailState = MutableStateFlow(EmailSuccessResponse(Embedded(email = "")))
    val emailStateFlow: StateFlow<EmailSuccessResponse> = emailState

    fun updateEmailState(emailData: EmailSuccessResponse) {
        emailState.value = emailData
    }

    fun resetEmailResponse() {
        emailResponses.value = EmailResponseModal.Idle
    }

    /** Asks the server to e-mail a temporary code through the given link. */
    fun sendTemporaryCodeEmail(temporaryCodeEmailUrl: String) {
        viewModelScope.launch {
            emailResponses.value = EmailResponseModal.Loading
            emailResponses.value = when (val response = repository.getTemporaryCodeVerificationEmail(temporaryCodeEmailUrl)) {
                is NetworkResult.Success -> EmailResponseModal.SuccessResponse(response.data)
                is NetworkResult.Error ->
                    EmailResponseModal.ErrorResponse(response.statusCode, response.errorCode, response.exception.message)
            }
        }
    }

    /**
     * Asks the household (the page's accountSharingGetHousehold link) whether this device is
     * verified and keeps the answer in VerificationStatusStore, whose NOT_VERIFIED the start
     * screen's check shows: a household that is not verified, or the unverified-device error
     * with its temporary-code details.
     */
    fun checkDevice(householdUrl: String) {
        viewModelScope.launch {
            val (status, detail) = when (val response = repository.getHousehold(householdUrl)) {
                is NetworkResult.Success -> when (response.data.embedded.isVerified) {
                    true -> VerificationStatus.VERIFIED to HouseholdErrorDetail()
                    false -> VerificationStatus.NOT_VERIFIED to HouseholdErrorDetail(verificationByCodeAllowed = true)
                    null -> return@launch
                }
                is NetworkResult.Error -> if (response.errorCode == AuthConstants.UNVERIFIED_DEVICE) {
                    VerificationStatus.NOT_VERIFIED to (response.detail ?: HouseholdErrorDetail())
                } else {
                    return@launch
                }
            }
            VerificationStatusStore.setStatus(status, detail.verificationByCodeAllowed, detail.verificationByCodeNumberOfDays ?: 0)
        }
    }
}
