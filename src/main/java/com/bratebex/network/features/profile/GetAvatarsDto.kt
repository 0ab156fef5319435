/*
 * Models a serializable avatar response: overall avatar counts in data, and the avatar entries
 * under embedded, each nullable.
 */
package com.bratebex.network.features.profile

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GetAvatarsDto(
    val data: Data?,
    val embedded: Embedded?,
) {
    @Serializable
    data class Data(
        val numberOfAvatars: Int?,
        val numberOfAdultAvatars: Int?,
        val numberOfChildAvatars: Int?,
    )

    @Serializable
    data class Embedded(
        val avatars: List<AvatarDto>?,
    )

    @Serializable
    data class AvatarDto(
        val data: Data?,
    ) {
        /**
         * AvatarDto's data property resolves to this nested Data, not the outer counts class,
         * because the nearer nested scope wins.
         */
        @Serializable
        data class Data(
            val id: String?,
            val url: String?,
            val type: String?,
        )
    }
}
