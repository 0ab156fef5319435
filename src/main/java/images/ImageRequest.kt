package images

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * A background image to show, by priority: the primary source (a URL or drawable), the secondary
 * one, a drawable resource, then a plain colour.
 */
data class ImageRequest(
    val primarySource: Any? = null,
    val secondarySource: Any? = null,
    @DrawableRes val drawableRes: Int? = null,
    @ColorRes val colorRes: Int? = null,
)
