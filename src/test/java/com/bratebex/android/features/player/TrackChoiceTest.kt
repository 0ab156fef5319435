/*
 * Checks the TV player's track-choice step with no tracks on offer and its subtitle summary text.
 * A PlayerSession is made active for a set-up activity, and TrackTypesGuidedStepFragment is added
 * as the root guided step. Its actions are then read by id. subtitleSummary is called directly
 * with ContentMetadataModel values, and the active session is cleared after each test.
 */
package com.bratebex.android.features.player

import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import com.bratebex.android.features.player.trackselection.TrackTypesGuidedStepFragment
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel.SubtitleTrack.SubtitleRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import session.ActivePlayerSession
import session.PlayerSession

/**
 * TV player track choice: the audio and subtitle rows, and how the selected subtitles are
 * summed up.
 */
@RunWith(RobolectricTestRunner::class)
class TrackChoiceTest {

    @After
    fun clearSession() = ActivePlayerSession.update(Robolectric.buildActivity(FragmentActivity::class.java).get(), null)

    @Test
    fun subtitlesAreSummedUpByLanguageAndKind() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The guided step's views are inflated against the Leanback theme.
        activity.setTheme(androidx.leanback.R.style.Theme_Leanback)
        ActivePlayerSession.update(activity, PlayerSession(activity))
        val step = TrackTypesGuidedStepFragment()
        GuidedStepSupportFragment.addAsRoot(activity, step, android.R.id.content)
        // The transaction is run at once so that the step's actions exist before they are looked
        // up.
        activity.supportFragmentManager.executePendingTransactions()

        // With nothing on offer both rows only inform, and subtitles read "Off".
        val audio = step.findActionById(11L)
        val subtitles = step.findActionById(12L)
        assertTrue(audio.infoOnly() && subtitles.infoOnly())
        assertEquals("Off", subtitles.description)

        // A caption track in "en" reads "English SDH"; a plain subtitle track in "sv" reads
        // "Swedish " with a trailing space.
        val captions = ContentMetadataModel(currentSubtitleLanguage = ContentMetadataModel.SubtitleTrack("en", setOf(SubtitleRule.CAPTION)))
        assertEquals("English SDH", step.subtitleSummary(captions))
        val plain = ContentMetadataModel(currentSubtitleLanguage = ContentMetadataModel.SubtitleTrack("sv", setOf(SubtitleRule.SUBTITLE)))
        assertEquals("Swedish ", step.subtitleSummary(plain))
    }
}
