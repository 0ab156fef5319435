package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep
import com.bratebex.network.dto.VPImage
import kotlinx.serialization.Serializable

/**
 * What the onboarding shows of a title: its name, its artwork and, for the welcome title, its
 * background promo videos.
 */
@Serializable
@Keep
data class Content(
    val title: String? = null,
    val images: Images = Images(),
    val promoVideos: PromoVideos? = null,
) {
    @Serializable
    @Keep
    data class Images(
        val imageVertical: VPImage? = null,
        val imageWithTitleVertical: VPImage? = null,
        val imageWithTitleHorizontal: VPImage? = null,
    )
}
