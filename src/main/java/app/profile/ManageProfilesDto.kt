/*
 * Pairs profiles with optional list data, defaulting to an empty list and null.
 */
package app.profile

import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import network.profiles.VPUserProfileListData

data class ManageProfilesDto(
    val profiles: List<VPProfile> = emptyList(),
    val userProfilesListData: VPUserProfileListData? = null
)
