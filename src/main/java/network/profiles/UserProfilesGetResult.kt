package network.profiles

import com.google.gson.annotations.SerializedName

/**
 * embedded has no default, so code constructing this must supply it.
 */
data class UserProfilesGetResult(
    @field:SerializedName("data")
    var data: VPUserProfileListData? = null,

    @field:SerializedName("embedded")
    var embedded: UserProfilesEmbedded
) {
    override fun toString(): String {
        return "UserProfilesGetResult(data=$data, embeddedData=$embedded)"
    }
}
