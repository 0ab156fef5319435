/*
 * Suspending extension that looks up a downloaded item by guid in the view model's dtg repository.
 * It builds a VPProduct from that item and opens VPPlayerActivity marked as a downloaded playback.
 * The resume position comes from the saved playback position unless the item is nearly finished.
 * When no record exists, only an error is logged.
 */
package app.download

import android.content.Intent
import app.logging2.AppLog
import app.types.ContentType
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.episodeNumber
import com.bratebex.android.vc2.model.seasonNumber

internal suspend fun DownloadFragment.startDtgPlayback(mediaGuid: String) {
    val repository = getDownloadViewModel().dtgRepository
    // Returns null when no download has this guid, which leads to the logging branch.
    val download = repository.getDownloadByGuid(mediaGuid)
    if (download != null) {
        val vpProduct = VPProduct().apply {
            setProductId(download.guid)
            type = when (download.type) {
                ContentType.MOVIE -> "movie"
                ContentType.EPISODE -> "series"
            }
            setTitle(download.title)
            // Missing season or episode numbers default to 0.
            seasonNumber = download.seasonNumber ?: 0
            episodeNumber = download.episodeNumber ?: 0
            // A zero or negative duration counts as unknown, which prevents division by zero
            // below.
            val contentLength = download.contentDurationMs?.takeIf { it > 0L }
            // Integer percentage: 57000 of 60000 ms gives 95 and resumes, while 58000 gives 96 and
            // restarts from 0. Without a duration the percentage is 0, so any saved position is
            // kept.
            val percentWatched = if (download.playbackPositionMs != null && contentLength != null) {
                (download.playbackPositionMs!! * 100 / contentLength)
            } else {
                0L
            }
            // Resume from the saved position unless more than 95% was already watched
            position = (download.playbackPositionMs?.takeIf { percentWatched <= 95L } ?: 0L).toInt()
            setDtgProductId(download.guid)
            mSystem.guid = download.guid
        }
        // requireContext throws if the fragment is detached by the time the lookup finishes.
        startActivity(
            Intent(requireContext(), VPPlayerActivity::class.java).apply {
                putExtra("product.single.extra", vpProduct)
                putExtra("extra_is_downloaded", true)
            },
        )
    } else {
        AppLog.errorTagged("VPDownloadFragment", "Failed to start dtg playback", null)
    }
}
