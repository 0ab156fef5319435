/*
 * Holds the settings used to build one notification. Every field except category may be null.
 * Every field except smallIcon and category defaults to null, so callers set only what they need.
 */
package notification

import android.content.pm.ServiceInfo
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat.BigPictureStyle
import androidx.core.app.NotificationCompat.BigTextStyle

data class NotificationConfiguration(
    @DrawableRes
    val smallIcon: Int?,
    @DrawableRes
    val largeIcon: Int? = null,
    val category: String,
    val autoCancel: Boolean? = null,
    val sound: Uri? = null,
    val priority: Int? = null,
    @ColorInt
    val color: Int? = null,
    val onGoing: Boolean? = null,
    @ServiceInfo.ForegroundServiceType
    val foregroundBehavior: Int? = null,
    val pictureStyle: BigPictureStyle? = null,
    val textStyle: BigTextStyle? = null
) {
    /**
     * Lists every property in declaration order. The style objects' own toString output is
     * embedded as it is.
     */
    override fun toString(): String {
        return "NotificationConfiguration(smallIcon=$smallIcon, largeIcon=$largeIcon, category=$category, autoCancel=$autoCancel, sound=$sound, priority=$priority, color=$color, onGoing=$onGoing, foregroundBehavior=$foregroundBehavior, pictureStyle=$pictureStyle, textStyle=$textStyle)"
    }
}
