/*
 * Holds the list of profile avatars that Gson reads from the avatars key.
 */
package com.bratebex.network_v2.api.dto.login.user_profile

import java.util.ArrayList

import com.google.gson.annotations.SerializedName
data class VPProfileAvatars(
    @SerializedName("avatars") val profileAvatarList: ArrayList<VPProfileAvatar>
)
