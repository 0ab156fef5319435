package product.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * What the sports page backdrop shows: the image url (null shows no image), the colour the
 * gradient over the image fades into (the page background) and the image's width-to-height ratio.
 */
@Immutable
data class BackdropImageParams(
    val imageUrl: String?,
    val gradientColor: Color,
    val aspectRatio: Float,
)
