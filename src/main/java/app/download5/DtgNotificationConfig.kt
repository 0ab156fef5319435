/*
 * Wraps one drawable resource ID, checked by the DrawableRes annotation.
 */
package app.download5

import androidx.annotation.DrawableRes

data class DtgNotificationConfig(
    @DrawableRes val iconRes: Int
)
