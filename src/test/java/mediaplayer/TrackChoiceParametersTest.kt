/*
 * Checks that StreamingExoPlayer's setters land in the DefaultTrackSelector parameters of its
 * underlying ExoPlayer. Each test calls a setter and then reads the selector's parameters at that
 * moment through selection. One player is built per test and released after it.
 */
package mediaplayer

import android.app.Application
import androidx.media3.common.C
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.test.core.app.ApplicationProvider
import app.player8.PlayerConfiguration
import com.bratebex.android.player.core.TrackConfigurationModel.SubtitleConfiguration.SubtitleTrack.TrackRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start's audio language, the subtitle kinds and the quality cap reach the player's track
 * selection (the languages picked on the player screen: PlayerScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
class TrackChoiceParametersTest {

    private val player = StreamingExoPlayer(ApplicationProvider.getApplicationContext<Application>(), PlayerConfiguration()) { null }
    /**
     * A getter, so each read returns the selector's parameters as they are at that moment.
     */
    private val selection get() = (player.player.trackSelector as DefaultTrackSelector).parameters

    @After
    fun release() = player.release()

    @Test
    fun theStartLanguageAndTheQualityCapBecomeThePlayersPreferences() {
        player.setPreferredAudioLanguage("sv")
        player.setBitrateLimit(2_000_000)

        assertEquals(listOf("sv"), selection.preferredAudioLanguages)
        assertEquals(2_000_000, selection.maxVideoBitrate)
    }

    @Test
    fun subtitleKindsMapToRoleFlagsAndNoKindsKeepThePrevious() {
        // FORCED adds no role flag: only SUBTITLE and CLOSED_CAPTION appear, as ROLE_FLAG_SUBTITLE
        // or ROLE_FLAG_CAPTION.
        player.setTrackConfiguration("en", setOf(TrackRule.SUBTITLE, TrackRule.CLOSED_CAPTION, TrackRule.FORCED))
        assertEquals(C.ROLE_FLAG_SUBTITLE or C.ROLE_FLAG_CAPTION, selection.preferredTextRoleFlags)

        // A null set changes the language but keeps the earlier role flags, while an empty set
        // clears them to 0.
        player.setTrackConfiguration("da", null)
        assertEquals(listOf("da"), selection.preferredTextLanguages)
        assertEquals(C.ROLE_FLAG_SUBTITLE or C.ROLE_FLAG_CAPTION, selection.preferredTextRoleFlags)

        player.setTrackConfiguration("da", emptySet())
        assertEquals(0, selection.preferredTextRoleFlags)
    }

    @Test
    fun choosingSubtitlesTurnsTheTextRendererBackOn() {
        // Finds the first renderer index that handles text and disables it through the selector.
        val textRenderer = (0 until player.player.rendererCount).first { player.player.getRendererType(it) == C.TRACK_TYPE_TEXT }
        (player.player.trackSelector as DefaultTrackSelector).setParameters(
            selection.buildUpon().setRendererDisabled(textRenderer, true)
        )

        // Setting a track configuration is expected to turn that text renderer back on.
        player.setTrackConfiguration("en", null)

        assertFalse(selection.getRendererDisabled(textRenderer))
    }
}
