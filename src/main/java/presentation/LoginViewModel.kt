package presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.Logger
import app.util2.Event
import com.bratebex.android.features.login.LoginMethods
import com.bratebex.network.features.login.AuthenticationResult
import com.bratebex.network.features.login.DeviceAuth
import com.bratebex.network.features.login.LoginRepository
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.links.Link
import errors.ErrorType
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkResult

/**
 * The TV login: by email and password ([login]) or by a code the user enters on another device
 * ([retry] starts it and polls until the code is used). The account's login links are the
 * "loginMethods" argument.
 */
class LoginViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val loginRepository: LoginRepository,
) : ViewModel() {

    private val loginMethods: LoginMethods? = savedStateHandle[LoginStateViewModel.KEY_LOGIN_METHODS]

    val loginState = LoginState()

    /** The running login or device-code poll. */
    var loginJob: Job? = null
        private set

    /** Whether the email and password form shows (false: the device code). */
    val formVisible = MutableLiveData(loginMethods?.deviceAuthUrl == null)

    val errorEvent = MutableLiveData<Event<ErrorType>>()

    /** A message for the user (why a login failed), or null. */
    val dialogEvent = MutableLiveData<String?>()

    val loadingEvent = MutableLiveData<Event<Boolean>>()

    val deviceAuthEvent = MutableLiveData<Event<DeviceAuth>>()

    /** Asks for the debug test-account picker. */
    val debugEvent = MutableLiveData<Unit>()

    /** The login methods when the form can be used (a login link exists), else null. */
    val accountState = MutableLiveData(loginMethods?.takeIf { it.loginUrl != null })

    /** Logs in with [email] and [password]. */
    fun login(email: String, password: String) {
        val link = loginMethods?.loginUrl ?: return
        loginJob?.cancel()
        loginState.clearFlag(LoginState.FLAG_POLLING)
        loginJob = viewModelScope.launch {
            setLoading(true)
            val result = loginRepository.passwordLogin(email, password, Link(link.templatedHref, link.baseUrl, link.title))
            setLoading(false)
            onAuthenticated(result)
        }
    }

    /** Starts the device-code login: a code to show, then polling until it is used. */
    fun retry() {
        val link = loginMethods?.deviceAuthUrl ?: return
        loginJob?.cancel()
        loginJob = viewModelScope.launch {
            setLoading(true)
            val authorization = loginRepository.authorizeDevice(Link(link.templatedHref, link.baseUrl, link.title))
            setLoading(false)
            if (authorization !is NetworkResult.Success) {
                errorEvent.value = Event(ErrorType.GENERIC)
                return@launch
            }
            val response = authorization.data
            val userCode = response.userCode
            val deviceToken = response.deviceToken
            val checkLink = response.links?.authorizedLink
            if (userCode == null || deviceToken == null || checkLink == null) {
                errorEvent.value = Event(ErrorType.GENERIC)
                return@launch
            }
            formVisible.value = false
            deviceAuthEvent.value = Event(DeviceAuth(userCode, response.verificationUrl.orEmpty()))
            loginState.setFlag(LoginState.FLAG_POLLING)
            val intervalMillis = (response.intervalInSeconds ?: DEFAULT_INTERVAL_SECONDS) * 1000L
            while (true) {
                delay(intervalMillis)
                val check = loginRepository.checkIfAuthorized(checkLink, deviceToken, userCode)
                val persistentLogin = (check as? NetworkResult.Success)?.data?.takeIf { it.success == true }?.links?.persistentLogin
                if (persistentLogin != null) {
                    loginState.clearFlag(LoginState.FLAG_POLLING)
                    onAuthenticated(loginRepository.persistentLogin(persistentLogin.templatedHref.orEmpty()))
                    break
                }
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        if (loading) loginState.setFlag(LoginState.FLAG_LOADING) else loginState.clearFlag(LoginState.FLAG_LOADING)
        loginState.state.value = loginState.flags
        loadingEvent.value = Event(loading)
    }

    private fun onAuthenticated(result: NetworkResult<AuthenticationResult>) {
        val authentication = (result as? NetworkResult.Success)?.data
        val userData = authentication?.userData
        if (authentication?.isSuccess != true || userData == null) {
            Logger.warn("Login failed: [$result]")
            dialogEvent.value = (result as? NetworkResult.Error)?.error
            errorEvent.value = Event(ErrorType.GENERIC)
            return
        }
        userData.accessToken?.let { UserInfo.accessToken = it }
        userData.refreshAccessToken?.let { UserInfo.refreshToken = it }
        userData.userId?.let { UserInfo.userId = it }
        userData.accountCountry?.let { UserInfo.accountCountry = it }
    }

    private companion object {
        const val DEFAULT_INTERVAL_SECONDS = 5
    }
}
