/*
 * Converts an untyped pair into a ManageProfilesDto. The second cast throws if the element isn't
 * VPUserProfileListData, and the List cast checks no element types.
 */
package app.profiles.compose

import app.profile.ManageProfilesDto
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import network.profiles.VPUserProfileListData

class ProfilePairMapper : (Pair<*, *>) -> ManageProfilesDto {
    override fun invoke(it: Pair<*, *>): ManageProfilesDto {
        return ManageProfilesDto(
            it.first as List<VPProfile>, it.second as VPUserProfileListData
        )
    }
}
