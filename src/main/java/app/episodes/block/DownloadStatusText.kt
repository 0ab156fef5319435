/*
 * Pairs a download status text with its color resource.
 */
package app.episodes.block

import androidx.annotation.ColorRes

data class DownloadStatusText constructor(val text: String, @ColorRes val color: Int)
