package common

import android.content.Context
import android.content.res.Resources
import com.bratebex.network.dto.VPProduct

/**
 * Texts of a TV product shown with its title in the player: the subtitle (series title, season
 * and episode, or production year) and the description (the synopsis).
 */
object ProductFormatter {

    fun formatSubtitle(context: Context, product: VPProduct): String {
        val series = product.content?.series
        if (series != null) {
            val season = series.season?.seasonNumber
            val episode = series.episodeNumber
            return listOfNotNull(
                series.title?.takeUnless { it.isBlank() },
                season?.let { "S$it" }?.plus(episode?.let { "E$it" } ?: ""),
            ).joinToString(" ")
        }
        return product.content?.production?.year.orEmpty()
    }

    fun formatDescription(resources: Resources, product: VPProduct): String =
        product.content?.synopsis.orEmpty()
}
