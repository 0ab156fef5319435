/*
 * Round-trips ContentMetadataModel through toMediaMetadata and fromMediaMetadata. It also checks
 * what reading back gives when the media id or the duration is missing, and when a Bundle holds no
 * playlist item.
 */
package media.metadata

import android.os.Bundle
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel.AdBreak
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: the player session hands the playing title's metadata to the player screen. */
@RunWith(RobolectricTestRunner::class)
class MediaMetadataTest {

    @Test
    fun contentMetadataSurvivesTheSessionMetadata() {
        // One ad in one break at position 0, so the break list and the ad's state and duration
        // must all survive the round trip.
        val ad = AdBreak.Ad("session", "creative", "period-1", true, 0L, AdBreak.Ad.State.NotPlayed, 15_000L)
        val model = ContentMetadataModel(
            duration = 3_600_000L,
            subtitleList = listOf(ContentMetadataModel.SubtitleTrack("en")),
            audioList = listOf(ContentMetadataModel.AudioTrack("sv")),
            adBreaks = listOf(AdBreak(0L, listOf(ad))),
            currentAudioLanguage = "sv",
            currentSubtitleLanguage = ContentMetadataModel.SubtitleTrack("en"),
            title = "Title",
            mediaId = "42",
            isLive = true,
        )

        // Equality of the whole model means every field set above, isLive and the current tracks
        // included, comes back unchanged.
        assertEquals(model, model.toMediaMetadata().fromMediaMetadata())
    }

    @Test
    fun noMediaIdMeansNoContentAndAMissingDurationIsUnknown() {
        // An empty mediaId gives null instead of a model, while an id with no duration reads back
        // with a null duration.
        assertNull(ContentMetadataModel(mediaId = "").toMediaMetadata().fromMediaMetadata())
        assertNull(ContentMetadataModel(mediaId = "7").toMediaMetadata().fromMediaMetadata()!!.duration)
    }

    /** A queue item whose extras hold no playlist item (as the session's own items may) gives no item. */
    @Test
    fun extrasWithoutThePlaylistItemGiveNoItem() {
        assertNull(Bundle().mediaDescriptionFromBundle())
    }
}
