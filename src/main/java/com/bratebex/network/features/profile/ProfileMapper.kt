/*
 * Maps a profiles DTO to a list of domain Profile objects and skips unusable entries.
 */
package com.bratebex.network.features.profile

import app.function.Mapper

class ProfileMapper : Mapper<GetProfilesDto?, List<Profile>> {

    override fun map(rawData: GetProfilesDto?): List<Profile> {
        // A null DTO, or a missing embedded section or profiles list, yields an empty list.
        return rawData?.embedded
            ?.profiles
            ?.mapNotNull { profileDataDto ->
                val name = profileDataDto.data?.name ?: ""
                val id = profileDataDto.data?.id
                val type = profileDataDto.data?.type ?: ""
                val avatarUrl = profileDataDto.embedded?.avatar?.data?.url ?: ""
                val isOwner = profileDataDto.data?.isOwner


                // Entries with a null isOwner are dropped, and entries with a null id are dropped
                // by the labelled return inside the constructor. Missing text fields default to
                // "", and isRestricted is true only when the DTO holds true.
                if (isOwner != null) {
                    Profile(
                        id = id ?: return@mapNotNull null,
                        name = name,
                        avatarUrl = avatarUrl,
                        avatarId = profileDataDto.data?.avatarId ?: "",
                        isOwner = isOwner,
                        language = profileDataDto.data?.language ?: "",
                        type = type,
                        isRestricted = profileDataDto.data?.isRestricted == true
                    )
                } else {
                    null
                }
            }
            ?: emptyList()
    }
}
