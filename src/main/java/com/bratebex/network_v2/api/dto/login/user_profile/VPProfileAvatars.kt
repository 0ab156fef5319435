package com.bratebex.network_v2.api.dto.login.user_profile

import java.util.ArrayList

import k5.b_2

/**
 * Wraps the avatar list carried as embeddedData in VPUserProfileAvatarGetResult.
 */
data class VPProfileAvatars(
    @b_2("avatars") val profileAvatarList: ArrayList<VPProfileAvatar>
)
