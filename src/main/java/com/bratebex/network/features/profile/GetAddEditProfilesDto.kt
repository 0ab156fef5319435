/*
 * Models a profile-list JSON response as kotlinx.serialization types: a top-level profile record
 * plus an embedded list of profiles, each with its own record and an embedded avatar whose data
 * holds a url.
 */
package com.bratebex.network.features.profile

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default, so kotlinx.serialization still requires each key
 * to be present unless the Json instance sets explicitNulls to false.
 */
@Serializable
@Keep
data class GetAddEditProfilesDto(
    val data: Data?,
    val embedded: Embedded?
) {
    @Serializable
    data class Data(
        val isOwner: Boolean?,
        val name: String?,
        val language: String?,
        val id: String?,
        val avatarId: String?,
        @SerialName(value = "restricted") val isRestricted: Boolean?,
        val type: String?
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
         * Mirrors the outer Data field for field as a separate type, again mapping the JSON key
         * restricted to isRestricted.
         */
        @Serializable
        data class Data(
            val isOwner: Boolean?,
            val name: String?,
            val language: String?,
            val id: String?,
            val avatarId: String?,
            @SerialName(value = "restricted") val isRestricted: Boolean?,
            val type: String?
        )

        @Serializable
        data class Embedded(
            val avatar: AvatarDto?
        )
    }

    @Serializable
    data class AvatarDto(
        val data: Data?
    ){
        @Serializable
        data class Data(
            val url: String?
        )
    }
}
