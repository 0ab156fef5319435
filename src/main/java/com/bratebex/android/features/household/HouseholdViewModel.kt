package com.bratebex.android.features.household

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.Logger
import app.util2.Event
import com.bratebex.android.R
import com.bratebex.network.features.household.GetHouseholdEmailUseCase
import com.bratebex.network.features.household.GetHouseholdInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.NetworkResult

/**
 * The TV household check (is this TV part of the account's household?): the household's state
 * ([state]), the verification email sent to the account ([sendVerificationEmail]), and where the
 * household screens go next ([navigationEvent]).
 */
class HouseholdViewModel @Inject constructor(
    private val getHouseholdInfoUseCase: GetHouseholdInfoUseCase,
    private val getHouseholdEmailUseCase: GetHouseholdEmailUseCase,
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data class Loaded(val isVerified: Boolean, val nextRetryTime: Long?) : State()
        data class EmailSent(val email: String, val retrySeconds: Long) : State()
        data class Failed(val message: String) : State()
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    /** Whether a household request is running. */
    val loadingState = MutableLiveData(false)

    /** Household screens to go to (destination ids), each delivered once. */
    val navigationEvent = MutableLiveData<Event<Int>>()

    /** Errors to tell the user, each delivered once. */
    val errorEvent = MutableLiveData<Event<String>>()

    /** The running household request, cancelled when its screen pauses. */
    var loadJob: Job? = null
        private set

    /**
     * Loads the household of [url] ([tag] names the caller in the log); a verified household
     * goes to the home screen. [force] loads it even when a load is running.
     */
    fun loadPage(url: String, tag: String, force: Boolean) {
        if (!force && loadJob?.isActive == true) return
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadingState.value = true
            _state.value = State.Loading
            when (val result = getHouseholdInfoUseCase(url)) {
                is NetworkResult.Success -> {
                    val household = result.data.embedded
                    _state.value = State.Loaded(household.isVerified == true, household.nextRetryTime)
                    if (household.isVerified == true) {
                        navigationEvent.value = Event(R.id.homeFragment)
                    }
                }
                is NetworkResult.Error -> fail(tag, result)
            }
            loadingState.value = false
        }
    }

    /** Sends the household verification email of [url] and shows that it was sent. */
    fun sendVerificationEmail(url: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadingState.value = true
            when (val result = getHouseholdEmailUseCase(url)) {
                is NetworkResult.Success -> {
                    val embedded = result.data.embedded
                    _state.value = State.EmailSent(embedded.email, embedded.nextEmailSendRetryTime)
                    navigationEvent.value = Event(R.id.householdEmailSentFragment)
                }
                is NetworkResult.Error -> fail("HouseholdEmail", result)
            }
            loadingState.value = false
        }
    }

    private fun fail(tag: String, error: NetworkResult.Error) {
        Logger.error("$tag: household request failed", error.exception)
        val message = error.error ?: error.exception.message.orEmpty()
        _state.value = State.Failed(message)
        errorEvent.value = Event(message)
    }
}
