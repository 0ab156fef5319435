package session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bratebex.network.features.login.UserInfo
import javax.inject.Inject

/**
 * The user's session in the TV app (activity-scoped): whether they are logged in ([state]) and
 * whether the app was restarted by a logout ([isLoggingOut]).
 */
class SessionViewModel @Inject constructor() : ViewModel() {

    enum class State { LOGGED_IN, LOGGED_OUT }

    /** Set by the home activity when a logout restarted it. */
    var isLoggingOut: Boolean = false

    private val _state = MutableLiveData(if (UserInfo.hasReloginTokens()) State.LOGGED_IN else State.LOGGED_OUT)
    val state: LiveData<State> = _state

    /** Reads the login state again (after a login or logout). */
    fun refresh() {
        _state.value = if (UserInfo.hasReloginTokens()) State.LOGGED_IN else State.LOGGED_OUT
    }
}
