/*
 * Holds the welcome screen's LiveData and turns the login-link response into either a loginResult
 * event or an errorResult event. On success it first stores the journey and failover links.
 * welcomeState is the same object as uiState, so the fragment's writes reach the composable.
 */
package welcome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dispatchers.AppDispatchers
import app.gson.ApiResponse
import app.logging2.AppLog
import app.page.PageMetadata
import app.preferences.CallbackHolder
import app.util2.Event
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.network.features.onboarding.data.OnboardingLinkStore

class VPWelcomeViewModel(
    internal val appDispatchers: AppDispatchers,
    private val linkStore: CallbackHolder
) : ViewModel() {

    val loginResult = MutableLiveData<Event<PageMetadata?>>()
    val errorResult = MutableLiveData<Event<VPWelcomeError>>()
    val uiState = MutableLiveData(WelcomeUiState())
    val welcomeState = uiState

    fun handleResponse(response: ApiResponse<PageMetadata?, AuthenticationResponseError?>?) {
        // A null response is ignored, so neither result is published.
        if (response == null) return
        AppLog.warn("handleResponse($response)")
        if (response.success()) {
            val pageMetadata = response.data
            pageMetadata?.userJourneyGetJourneys?.href?.let { OnboardingLinkStore.setUserJourneyGetLink(it) }

            pageMetadata?.let {
                it.contentFailoverLink?.href?.let { link -> linkStore.setFailoverUrl(link) }
            }

            // This is set only after the links are stored. A success with null data is still
            // published, as a null link.
            loginResult.value = Event(pageMetadata)
        } else {
            // An API error yields API_ERROR with its code. Otherwise the HTTP status code is
            // carried as GENERIC_ERROR.
            if (response.apiError != null) {
                errorResult.value = Event(
                    VPWelcomeError(ErrorType.API_ERROR, (response.apiError as AuthenticationResponseError?)?.code)
                )
            } else {
                errorResult.value = Event(
                    VPWelcomeError(ErrorType.GENERIC_ERROR, response.httpStatusCode)
                )
            }
        }
    }

    data class WelcomeUiState(
        val areButtonsEnabled: Boolean = true,
        val loginLoading: Boolean = false,
        val signupLoading: Boolean = false
    )
}
