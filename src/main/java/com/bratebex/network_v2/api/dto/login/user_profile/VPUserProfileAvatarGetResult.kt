package com.bratebex.network_v2.api.dto.login.user_profile

import k5.b_2

/**
 * Both parts are nullable, so callers must handle counts without a list, or a list without counts.
 */
data class VPUserProfileAvatarGetResult(
    @b_2("data")
    val data: VPUserProfileAvatarDetailsData?,
    @b_2("embedded")
    val embeddedData: VPProfileAvatars?
)
