package com.bratebex.android.userprofile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.cast.provider.VPUserProfileViewModel
import app.download5.DeferredAction
import app.emptystate.EmptyStateFragment
import app.profile.ManageProfilesDto
import app.profile.ProfileData
import app.profile.select.ManageProfilesScreen
import app.profile5.UserSession
import app.profiles.compose.ManageProfilesState
import app.profiles.compose.ProfilePairMapper
import app.theme.AppTheme
import product.ui.ProfileNavigationAction

/**
 * Manage profiles: the account's profiles, each opening the edit profile screen, and an add tile
 * while the account has room for another profile. "fromWhoIsWatching" tells whether it was opened
 * from the who-is-watching screen.
 */
class VPManageProfilesFragment : EmptyStateFragment() {

    val viewModelFactory get() = (requireActivity() as VPUserProfileActivity).viewModelFactory

    val viewModel: VPUserProfileViewModel by activityViewModels { viewModelFactory }

    private val profiles: LiveData<ManageProfilesDto> by lazy {
        viewModel.userProfileInfo.map(ProfilePairMapper())
    }

    private val profilesState: LiveData<ManageProfilesState> by lazy {
        val fromWhoIsWatching = arguments?.getBoolean("fromWhoIsWatching") ?: false
        profiles.map { dto ->
            val currentId = UserSession.instance?.profile?.id
            ManageProfilesState(
                profiles = dto.profiles.mapNotNull { it.data }.map {
                    ProfileData(it.id, it.name, it.avatarUrl.orEmpty(), it.id == currentId, it.isChild())
                },
                showAddProfileButton = dto.profiles.size < (dto.userProfilesListData?.maxNumberOfProfiles ?: 0),
                fromWhoIsWatching = fromWhoIsWatching,
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content {
            AppTheme {
                ManageProfilesScreen(
                    onProfileClick = ProfileNavigationAction(this, 1),
                    onAddProfileClick = { DeferredAction(this, 1)() },
                    modifier = Modifier,
                    stateProvider = profilesState,
                )
            }
        }

    /** The profiles as last loaded; none before the first load. */
    fun currentProfiles(): ManageProfilesDto = profiles.value ?: ManageProfilesDto()

    /** Whether the account has as many adult profiles as it may have. */
    fun hasMaxAdultProfiles(): Boolean = currentProfiles().userProfilesListData?.hasReachedAdultLimit() == true
}
