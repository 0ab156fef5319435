/*
 * Holds a user's profiles and runs profile edits. Setting EditProfileParams on
 * profileSelectionRequest starts a liveData block that emits Loading, then Failure or Successful,
 * each wrapped in Event. On success, the session profile is refreshed if it is the one edited. If
 * that profile's type or age restriction changed, the page cache and sections are cleared and
 * tracking data is updated. The repository calls behind userProfileInfo and profileListSource run
 * on first access only.
 */
package app.cast.provider

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.executor.TrackingFacade
import app.pagecache.PageCache
import app.pagecache.SectionManager
import app.profile3.EditProfileParams
import app.profile4.ProfileUtils
import app.profile5.UserSession
import app.profiles.ProfileRepository
import app.tracking2.TrackingMapper
import app.ui2.SingleLiveEvent
import app.util2.Event
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData

class VPUserProfileViewModel(val userRepository: ProfileRepository): ViewModel() {
    val userProfileInfo by lazy { userRepository.getProfiles() }
    /**
     * The repository's avatars, read on first access; lazy keeps that LiveData afterwards.
     */
    val profileListSource by lazy { userRepository.getAvatars() }
    val pendingEvent = SingleLiveEvent<Boolean>()

    var isProfileEdited = false

    val profileSelectionRequest = MutableLiveData<EditProfileParams>()

    /**
     * switchMap drops the block of the previous request whenever a new one is posted, so observers
     * get only the latest edit's states. The block runs only while editProfileState is observed.
     */
    val editProfileState = profileSelectionRequest.switchMap { params ->
        liveData<Event<ProfileState>> {
            emit(Event<ProfileState>(ProfileState.Loading))
            val profiles = userRepository.updateProfile(params.profileId, params.profileName, params.profileType,
                    params.currentProfileType, params.avatarId, params.isAgeRestrictedToggled, params.languageCode)
            // An empty list is the only failure signal handled here, so Failure carries no
            // throwable.
            if (profiles.isEmpty()) {
                emit(Event<ProfileState>(ProfileState.Failure()))
            } else {
                val selectedProfileId = params.profileId
                val collectProfileData = ProfileUtils.collectProfileData(profiles)
                // single throws if the edited id is missing from the collected data or appears
                // more than once.
                val profileResponse = collectProfileData.single { it.id == selectedProfileId }
                if(profileResponse.id == UserSession.instance?.profile?.id) {
                    UserSession.instance?.setProfile(profileResponse)
                }
                // This is null when there is no session or session profile, and the final emit
                // treats null as false. Example: the active profile changes from one type to
                // another, so both checks are true, caches are cleared and Successful reports
                // true.
                val isProfilePropertyChanged = UserSession.instance?.profile?.let { selectedProfile ->
                    val isSelectedProfileChanged = selectedProfile.id == params.profileId
                    val isTypeChanged = params.currentProfileType != params.profileType
                    val isAgeRestrictionChanged = params.isAgeRestricted != params.isAgeRestrictedToggled
                    if(isSelectedProfileChanged && (isTypeChanged || isAgeRestrictionChanged)) {
                        PageCache.clearCache()
                        SectionManager.clearSections()
                        TrackingFacade.updateProfileData(TrackingMapper.buildProfileDto(selectedProfile))
                    }
                    isSelectedProfileChanged && (isTypeChanged || isAgeRestrictionChanged)
                }
                emit(Event<ProfileState>(ProfileState.Successful(collectProfileData, isProfilePropertyChanged == true, params.languageCode)))
            }
        }
    }

    sealed class ProfileState {
        data class Successful(
            val profiles: ArrayList<VPProfileData>,
            val isSelectedProfileChanged: Boolean,
            val languageCode: String?
        ) : ProfileState()

        data class Failure(val throwable: Throwable? = null) : ProfileState()
        object Loading : ProfileState()
    }
}
