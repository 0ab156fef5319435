/*
 * Turns a possibly null GetAvatarsDto into AvatarsInfo. A null DTO, embedded part or avatar list
 * gives an empty list, and each missing id, URL or type becomes an empty string.
 */
package com.bratebex.network.features.profile

import app.function.Mapper

class AvatarsInfoMapper : Mapper<GetAvatarsDto?, AvatarsInfo> {

    override fun map(value: GetAvatarsDto?): AvatarsInfo {
        val avatars = value?.embedded?.avatars?.map { avatarDto ->
            Avatar(
                avatarId = avatarDto.data?.id ?: "",
                avatarUrl = avatarDto.data?.url ?: "",
                avatarType = avatarDto.data?.type ?: ""
            )
        } ?: emptyList()

        return AvatarsInfo(avatars = avatars)
    }
}
