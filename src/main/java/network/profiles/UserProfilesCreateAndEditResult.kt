/*
 * Gson model for a create or edit profile response that reads the JSON keys "data" and "embedded";
 * a missing key leaves its field null.
 */
package network.profiles

import com.google.gson.annotations.SerializedName
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData

data class UserProfilesCreateAndEditResult(
    @field:SerializedName("data")
    val data: VPProfileData? = null,
    @field:SerializedName("embedded")
    val embedded: UserProfilesEmbedded? = null
) {
    override fun toString(): String {
        return "UserProfilesCreateAndEditResult(data=$data, embeddedData=$embedded)"
    }
}
