/*
 * Holds the total, adult and child avatar counts that Gson reads from a profile avatar response.
 */
package com.bratebex.network_v2.api.dto.login.user_profile

import com.google.gson.annotations.SerializedName
data class VPUserProfileAvatarDetailsData(
    @SerializedName("numberOfAvatars")
    val numberOfAvatars: Int,
    @SerializedName("numberOfAdultAvatars")
    val numberOfAdultAvatars: Int,
    @SerializedName("numberOfChildAvatars")
    val numberOfChildAvatars: Int
)
