package app.compose.sections

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile

import app.profile5.UserSession
import app.profiles.ProfileRepository
import app.session.LogoutHandler
import network.profiles.VPUserProfileListData

import java.util.ArrayList

class ProfilesViewModel(
    logoutHandler: LogoutHandler, userRepository: ProfileRepository, userSession: UserSession
): ViewModel() {
    val profileStore = logoutHandler
    /**
     * Fetched once at construction; every observer shares this one LiveData.
     */
    val profiles: LiveData<Pair<ArrayList<VPProfile>, VPUserProfileListData>> = userRepository.getProfiles()!!
    /**
     * Null when the session has no current profile.
     */
    val profileName = userSession.profile?.id

}
