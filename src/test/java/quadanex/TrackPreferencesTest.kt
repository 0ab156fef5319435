/*
 * Checks that saved audio and subtitle choices come back through getContentMetadata. It also
 * checks that a null subtitle track reads back as no subtitle language, and that the video bitrate
 * is HD when this test has saved no quality.
 */
package quadanex

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bratebex.android.player.core.TrackConfigurationModel.AudioConfiguration
import com.bratebex.android.player.core.TrackConfigurationModel.VideoConfiguration
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel.SubtitleTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: the audio, subtitle and quality choices the viewer makes are kept for the next playback. */
@RunWith(RobolectricTestRunner::class)
class TrackPreferencesTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun chosenAudioAndCaptionsComeBackAsTheContentMetadata() {
        saveAudioConfig(context, AudioConfiguration("sv"))
        saveSubtitleTrack(context, SubtitleTrack("en", setOf(SubtitleTrack.SubtitleRule.CAPTION)))

        val metadata = getContentMetadata(context)

        assertEquals("sv", metadata.currentAudioLanguage)
        // The expected track carries the CAPTION rule as well as the language, so both must
        // survive the save.
        assertEquals(SubtitleTrack("en", setOf(SubtitleTrack.SubtitleRule.CAPTION)), metadata.currentSubtitleLanguage)
    }

    @Test
    fun subtitlesTurnedOffAndNothingStoredGiveTheDefaults() {
        // Read before anything is saved in this test, so HD is the value given when no quality is
        // stored.
        assertEquals(VideoConfiguration.Bitrate.HD, getVideoConfig(context).trackBitrate)

        saveSubtitleTrack(context, null)

        assertNull(getContentMetadata(context).currentSubtitleLanguage)
    }
}
