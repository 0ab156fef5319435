/*
 * Gson model that pairs the avatar counts from "data" with the avatar list from the JSON
 * "embedded" key, which fills embeddedData; either may be null.
 */
package network.profiles

import com.google.gson.annotations.SerializedName

data class VPUserProfileAvatarGetResult(
    @field:SerializedName("data")
    var data: VPUserProfileAvatarDetailsData? = null,

    @field:SerializedName("embedded")
    var embeddedData: VPProfileAvatars? = null
) {
    override fun toString(): String {
        return "VPUserProfileAvatarGetResult(data=$data, embeddedData=$embeddedData)"
    }
}
