/*
 * Pairs a status label with the color resource that draws it.
 */
package app.download

import androidx.annotation.ColorRes

data class DownloadStatusText(
    val text: String,
    @ColorRes val color: Int
)
