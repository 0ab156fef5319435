/*
 * Pairs the avatar counts under data with the avatar list under embedded; either may be null.
 */
package com.bratebex.network_v2.api.dto.login.user_profile

import com.google.gson.annotations.SerializedName
data class VPUserProfileAvatarGetResult(
    @SerializedName("data")
    val data: VPUserProfileAvatarDetailsData?,
    @SerializedName("embedded")
    val embeddedData: VPProfileAvatars?
)
