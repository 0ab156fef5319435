/*
 * Sorts download content by one numeric key taken from its series season and episode.
 */
package app.download2

import app.download10.DownloadContent
import app.download10.DownloadContent.ProductMetadata
import java.util.Comparator

// Orders series episodes by season, then episode; non-series content sorts first
class QualityComparator : Comparator<DownloadContent> {
    override fun compare(first: DownloadContent, second: DownloadContent) : Int {
        val firstQuality = (first.productMetadata.productType as? ProductMetadata.ProductType.Series)?.let {
            // Season 2 episode 5 gives 2005, which sorts below season 3 episode 1 at 3001; this
            // ordering holds only while episode numbers stay under 1000.
            it.episodeNumber + (it.seasonNumber * 1000)
        }

        val secondQuality = (second.productMetadata.productType as? ProductMetadata.ProductType.Series)?.let {
            it.episodeNumber + (it.seasonNumber * 1000)
        }

        // compareValues treats null as smaller, so any two non-series items compare equal.
        return compareValues(firstQuality, secondQuality)
    }
}
