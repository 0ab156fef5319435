package com.bratebex.network_v2.api.dto.login.user_profile

import k5.b_2

/**
 * Nothing here checks that adult and child counts add up to numberOfAvatars.
 */
data class VPUserProfileAvatarDetailsData(
    @b_2("numberOfAvatars")
    val numberOfAvatars: Int,
    @b_2("numberOfAdultAvatars")
    val numberOfAdultAvatars: Int,
    @b_2("numberOfChildAvatars")
    val numberOfChildAvatars: Int
)
