package app.profiles.compose

import app.profile.ManageProfilesDto
import app.profile.ProfileData2
import network.profiles.VPUserProfileListData

/**
 * The casts throw if the pair holds other types, and list elements are not checked until they are
 * read.
 */
class ProfilePairMapper : (Pair<*, *>) -> ManageProfilesDto {
    override fun invoke(it: Pair<*, *>): ManageProfilesDto {
        return ManageProfilesDto(
            it.first as List<ProfileData2>, it.second as VPUserProfileListData
        )
    }
}
