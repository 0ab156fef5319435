package com.bratebex.android.features.category.ui

import com.bratebex.network.dto.VPImage
import images.ImageRequest

/** The background of a category page: its artwork, or the default background without one. */
object BackgroundMapper {
    fun map(artwork: VPImage?): ImageRequest? = artwork?.template?.let { ImageRequest(artwork.getUrl(1920, 1080)) }
}

/** How the category page turns its artwork into a background. */
fun backgroundMapper(): BackgroundMapper = BackgroundMapper
