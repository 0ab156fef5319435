/*
 * Models a profile list response for kotlinx serialization: profile counts and limits sit under
 * data, and each profile under embedded carries its own data plus an embedded avatar with a URL.
 */
package com.bratebex.network.features.profile

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GetProfilesDto(
    val data: Data?,
    val embedded: Embedded?
) {
    /**
     * Profile counts and their limits; every field is nullable, so a JSON null decodes instead of
     * failing.
     */
    @Serializable
    data class Data(
        val maxNumberOfAdultProfiles : Int?,
        val maxNumberOfProfiles : Int?,
        val numberOfProfiles : Int?,
        val numberOfAdultProfiles: Int?,
        val numberOfChildProfiles: Int?
    )

    @Serializable
    data class Embedded(
        val profiles: List<ProfileDto>?
    )
    @Serializable
    data class ProfileDto(
        val data: Data?,
        val embedded: Embedded?
    ) {
        /**
         * Separate from the outer Data; the JSON key restricted becomes isRestricted.
         */
        @Serializable
        data class Data(
            val isOwner: Boolean?,
            val name: String?,
            val language: String?,
            val id: String?,
            val avatarId: String?,
            @SerialName("restricted") val isRestricted: Boolean?,
            val type: String?
        )

        @Serializable
        data class Embedded(
            val avatar: AvatarDto?
        )
    }

    /**
     * Reached through ProfileDto.Embedded.avatar.
     */
    @Serializable
    data class AvatarDto(
        val data: Data?
    ) {
        @Serializable
        data class Data(
            val url: String?
        )
    }
}
