package app.compose.sections

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile

import app.profile5.UserSession
import app.profiles.ProfileRepository
import app.session2.SessionState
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
    /**
     * The rewards link of the last page that had a profile (PageResponseParser keeps it in
     * SessionState.userName); empty when that page had none.
     */
    val rewardsUrl: String = SessionState.userName
    /** The rewards row shows only when there is a link to open. */
    val showRewards = rewardsUrl.isNotEmpty()

}
