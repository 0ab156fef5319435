package network.profiles

import com.google.gson.annotations.SerializedName
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile

/**
 * The embedded part of a profiles response: the account's profiles after the call.
 */
data class UserProfilesEmbedded(
    @field:SerializedName("profiles")
    val profiles: ArrayList<VPProfile>? = null
)
