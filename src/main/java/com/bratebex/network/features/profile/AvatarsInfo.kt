/*
 * Wraps the avatar list that AvatarsInfoMapper builds from a GetAvatarsDto.
 */
package com.bratebex.network.features.profile

import androidx.annotation.Keep

@Keep
data class AvatarsInfo(
    val avatars: List<Avatar>
)
