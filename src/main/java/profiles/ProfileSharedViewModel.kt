package profiles

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.Logger
import app.util2.Event
import castconnect.CastConnectManager
import caststate.CastConnectState
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.profile.Profile
import com.bratebex.network.features.profile.ProfilesInfo
import com.bratebex.network.features.profile.db.ProfileLocalDataSource
import errors.ErrorType
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * State of the TV app's home activity, shared by its screens (activity-scoped): the user's
 * profiles and the selected one, and the one-shot events the activity acts on (errors, loading,
 * navigation, restart, finish, logout).
 */
class ProfileSharedViewModel @Inject constructor(
    private val profileLocalDataSource: ProfileLocalDataSource,
) : ViewModel() {

    private val _profilesInfo = MutableLiveData<ProfilesInfo?>()

    /** The profiles of the account, as last loaded. */
    val profilesInfo: LiveData<ProfilesInfo?> = _profilesInfo

    /** The profiles of the account, for the profile screens (the same as [profilesInfo]). */
    val profileUpdates: LiveData<ProfilesInfo?> get() = _profilesInfo

    /** The profiles of the account, for the add-profile screen (the same as [profilesInfo]). */
    val profilesLiveData: LiveData<ProfilesInfo?> get() = _profilesInfo

    /** The profile the user watches as; set by the profile screens. */
    val selectedProfile = MutableLiveData<Profile?>()

    /** A profile picked in the profile management list (each pick delivered once). */
    val profileSelectedEvent = MutableLiveData<Event<Profile>>()

    /** Whether the user picks the profile themselves (rather than the preferred one being used). */
    val isManualSelect = MutableLiveData<Boolean>()

    /** The user's favourite titles, shown under "my profile" when there are any. */
    val favoriteList = MutableLiveData<List<VPProduct>>()

    /** The root page of the account's country, with the links the screens follow. */
    val sectionResponse = MutableLiveData<VPSectionResponse?>()

    /** The account's country ("se"), which picks the brand the screens show. */
    val country: String get() = UserInfo.accountCountry

    /** The selected profile changed to another one (each change delivered once). */
    val profileChangedEvent = MutableLiveData<Event<Profile>>()

    /** The profile whose page the user asked to open. */
    val profileState = MutableLiveData<Profile>()

    /** Purchases asked for from a screen of the home. */
    val purchaseEvents = MutableLiveData<Event<Any>>()

    val errorEvent = MutableLiveData<Event<ErrorType>>()
    val retryEvent = MutableLiveData<Event<Any>>()
    val navigationEvent = MutableLiveData<Event<Int>>()
    val loadingEvent = MutableLiveData<Event<Boolean>>()
    val restartEvent = MutableLiveData<Event<Any>>()
    val finishEvent = MutableLiveData<Event<Any>>()
    val logoutEvent = MutableLiveData<Event<Any>>()
    val noInternetEvent = MutableLiveData<Event<Any>>()
    val noUpdateEvent = MutableLiveData<Event<Any>>()
    val languageChangedEvent = MutableLiveData<Event<Any>>()

    /** An activity the home screen should start (a player, a web page); null when none. */
    val activityIntent = MutableLiveData<Intent?>()

    /** The deep link the app was last opened with. */
    var deepLink: Uri? = null
        private set

    /**
     * Loads the account's profiles (the profiles stored on the device) into [profilesInfo], and
     * the selected one into [selectedProfile]. A failure is reported through [errorEvent].
     */
    suspend fun loadProfiles() {
        loadingEvent.value = Event(true)
        try {
            val profiles = profileLocalDataSource.getAllProfiles()
            UserInfo.profilesCount = profiles.size
            _profilesInfo.value = ProfilesInfo(profiles, profiles.size, MAX_PROFILES)
            val selected = profiles.firstOrNull { it.isSelected }
                ?: profiles.firstOrNull { it.id == UserInfo.preferredProfileId }
            if (selected != null && selectedProfile.value?.id != selected.id) {
                selectedProfile.value = selected
            }
        } catch (e: Exception) {
            Logger.error("loadProfiles() failed", e)
            errorEvent.value = Event(ErrorType.GENERIC)
        } finally {
            loadingEvent.value = Event(false)
        }
    }

    /** Loads the profiles again (after an error the user chose to retry). */
    fun retry() {
        viewModelScope.launch { loadProfiles() }
    }

    /**
     * Makes [profile] the selected one: stored as the preferred profile and as the selected row
     * of the profiles table.
     */
    suspend fun switchProfile(profile: Profile) {
        Logger.debug("switchProfile() called with: profile = [${profile.id}]")
        UserInfo.preferredProfileId = profile.id
        UserInfo.preferredProfileType = profile.type
        UserInfo.preferredProfileName = profile.name
        profileLocalDataSource.clearSelectedProfile()
        profileLocalDataSource.updateSelectedProfile(profile.copy(isSelected = true))
        val changed = selectedProfile.value?.id != profile.id
        selectedProfile.value = profile
        if (changed) {
            profileChangedEvent.value = Event(profile)
        }
    }

    /**
     * The profile was switched to the Cast sender's: the load request kept waiting for it is
     * handled now.
     */
    fun onCastProfileSwitched() {
        val pending = CastConnectState.pendingLoadIntent ?: return
        CastConnectState.pendingLoadIntent = null
        CastConnectManager.instance.handleLoadIntent(pending)
    }

    /** The profile edits were saved: the profiles are loaded again to show them. */
    fun saveProfile() {
        viewModelScope.launch { loadProfiles() }
    }

    /**
     * Removes the profile [profileId] from the profiles on the device. (The account's profile
     * service, which removes it for the account, is not part of this build.)
     */
    fun deleteProfile(profileId: String) {
        viewModelScope.launch {
            val remaining = profileLocalDataSource.getAllProfiles().filter { it.id != profileId }
            profileLocalDataSource.deleteProfiles()
            profileLocalDataSource.insertProfiles(remaining)
            if (selectedProfile.value?.id == profileId) {
                selectedProfile.value = null
            }
            loadProfiles()
        }
    }

    /** Keeps the deep link the app was opened with ([referrer]: who opened it, when known). */
    fun handleDeepLink(uri: Uri?, referrer: String?) {
        Logger.debug("handleDeepLink() called with: uri = [$uri], referrer = [$referrer]")
        if (uri != null) {
            deepLink = uri
        }
    }

    companion object {
        /** The most profiles an account can have (UserInfo.isMaxProfileCountReached). */
        const val MAX_PROFILES = 6
    }
}
