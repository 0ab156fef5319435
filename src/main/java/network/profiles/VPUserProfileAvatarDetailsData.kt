/*
 * Gson model of the total, adult and child avatar counts, read from the JSON keys of the same
 * names; each count stays 0 when its key is absent.
 */
package network.profiles

import com.google.gson.annotations.SerializedName

data class VPUserProfileAvatarDetailsData(
    @field:SerializedName("numberOfAvatars")
    var numberOfAvatars: Int = 0,

    @field:SerializedName("numberOfAdultAvatars")
    var numberOfAdultAvatars: Int = 0,

    @field:SerializedName("numberOfChildAvatars")
    var numberOfChildAvatars: Int = 0

) {
    override fun toString(): String {
        return "VPUserProfileAvatarDetailsData(numberOfAvatars=$numberOfAvatars, numberOfAdultAvatars=$numberOfAdultAvatars, numberOfChildAvatars=$numberOfChildAvatars)"
    }
}
