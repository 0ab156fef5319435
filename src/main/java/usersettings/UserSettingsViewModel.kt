/*
 * Loads and updates a profile's user settings through use cases and exposes the outcome as a
 * UiState in LiveData. requestUserSettings sets Loading on the calling thread and then loads on
 * the IO dispatcher. currentSettings only returns data after a SuccessfulLoad, so updates need a
 * prior successful load, and a successful update posts the new settings as the next baseline.
 */
package usersettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.AppLog
import com.bratebex.network.features.links.Link
import com.bratebex.network.features.usersettings.UserSettings
import com.bratebex.network.features.usersettings.usecases.GetUserSettingsUseCase
import com.bratebex.network.features.usersettings.usecases.UpdateUserSettingsUseCase
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import network.NetworkResult
import app.session2.SessionState

class UserSettingsViewModel(
    private val getUserSettingsUseCase: GetUserSettingsUseCase,
    private val updateUserSettingsUseCase: UpdateUserSettingsUseCase,
    private val settingsStore: AppDispatchers
) : ViewModel() {

    val uiState = MutableLiveData<UiState>()

    suspend fun loadUserSettings(profileId: String) {
        try {
            val value = getUserSettingsUseCase(
                link = Link(SessionState.cookieValue),
                profileId = profileId
            )
            AppLog.debug("$value")

            if (value is NetworkResult.Success) {
                // postValue is used because this runs on the IO dispatcher, off the main thread,
                // and the value lands later on the main thread.
                uiState.postValue(
                    UiState.SuccessfulLoad(
                        userSettings = 
value.data,
                    ),
                )
            } else {
                uiState.postValue(UiState.ErrorState)
            }
        } catch (exception: Exception) {
            AppLog.error("Error while loading UserSettings", exception)
            uiState.postValue(UiState.ErrorState)
        }
    }

    suspend fun updateUserSettings(profileId: String, userSettings: UserSettings) {
        try {
            // Without loaded settings the update is dropped; the pair passes the old settings
            // first, then the new.
            val input = currentSettings() ?: return
            val result = updateUserSettingsUseCase(
                link = Link(SessionState.cookieValue),
                profileId = profileId,
                input = Pair(input, userSettings),
            )
            // A failed result leaves uiState unchanged, with no error state posted.
            if (result is NetworkResult.Success) {
                uiState.postValue(UiState.SuccessfulLoad(userSettings = userSettings))
            }
        } catch (exception: Exception) {
            AppLog.error("Error while updating UserSettings", exception)
        }
    }

    sealed class UiState {
        object LoadingState : UiState()
        object ErrorState : UiState()

        data class SuccessfulLoad(
            val userSettings: UserSettings
        ) : UiState()
    }

    /**
     * Returns null while loading, after an error, or before any load.
     */
    fun currentSettings(): UserSettings? {
        return (uiState.value as? UiState.SuccessfulLoad)?.userSettings
    }

    /** Sends the two switches' values when they differ from the settings loaded for the profile. */
    fun saveUserSettings(profileId: String, nextEpisode: Boolean, idleTimer: Boolean) {
        viewModelScope.launch(settingsStore.io) {
            saveUserSettingsBlock(this@UserSettingsViewModel, profileId, nextEpisode, idleTimer)
        }
    }

    fun requestUserSettings(profileId: String) {
        // setValue must run on the main thread, so this method must be called from there.
        uiState.value = UiState.LoadingState
        viewModelScope.launch(settingsStore.io) {
            loadUserSettings(profileId)
        }
    }
}
