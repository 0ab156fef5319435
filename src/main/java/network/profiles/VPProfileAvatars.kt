/*
 * Gson model that holds the avatar list read from the JSON "avatars" array; toString prints it
 * under the property name.
 */
package network.profiles

import com.google.gson.annotations.SerializedName
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatar

data class VPProfileAvatars(
    @field:SerializedName("avatars")
    var profileAvatarList: ArrayList<VPProfileAvatar>,
) {
    override fun toString(): String {
        return "VPProfileAvatars(profileAvatarList=$profileAvatarList)"
    }
}
