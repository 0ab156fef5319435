package analytics

import android.app.Application
import android.net.Uri
import android.util.Size
import androidx.test.core.app.ApplicationProvider
import app.cse.CSERepository
import app.player8.Timeline
import app.player8.TimelineMetadata
import app.player8.TimelineState
import com.bratebex.android.player.core.PlayerAnalyticData
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel.State
import com.bratebex.android.streaming.data.models.CSEConfiguration
import cse.model.CSEReport
import cse.model.CSEReport.ActionType
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * CSE session reporting: player states go through the bundled analytics-states.json graph
 * and come out as reports sent to the session's CSE url.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {

    private class RecordingRepository : CSERepository {
        val sent = LinkedBlockingQueue<Pair<Uri, CSEReport>>()
        override suspend fun sendEvent(cseUrl: Uri, consentData: CSEReport) {
            sent.put(cseUrl to consentData)
        }
    }

    private val repository = RecordingRepository()
    private val manager = AnalyticsManager(ApplicationProvider.getApplicationContext<Application>(), repository)

    private fun config(correlationId: String, updatePeriodInMs: Long = 60_000L) = CSEConfiguration(
        url = Uri.parse("https://cse.example/report"),
        updatePeriodInMs = updatePeriodInMs,
        correlationId = correlationId,
        playResponseTimeInMs = System.currentTimeMillis(),
    )

    private fun set(
        mediaId: String,
        config: CSEConfiguration,
        state: State,
        positionMs: Long = 5_000L,
        adState: PlaybackStateModel.AdStateData? = null,
        adBreaks: List<ContentMetadataModel.AdBreak> = emptyList(),
    ) = manager.setAnalyticsData(
        AnalyticsManager.AnalyticsData(
            mediaId,
            config,
            Timeline(TimelineState(), TimelineMetadata(duration = 60_000L), adBreaks),
            PlaybackStateModel(contentPositionMs = positionMs, state = state, adState = adState),
            PlayerAnalyticData(Size(1920, 1080), 2_000_000),
        )
    )

    /** Reports are sent from coroutines, so they are put back in sequence order. */
    private fun reports(count: Int): List<CSEReport> = List(count) {
        val (url, report) = repository.sent.poll(10, TimeUnit.SECONDS) ?: error("only $it of $count reports sent")
        assertEquals("https://cse.example/report", url.toString())
        report
    }.sortedBy { it.sequenceNumber }

    private fun assertNothingMoreSent() = assertNull(repository.sent.poll(300, TimeUnit.MILLISECONDS))

    @Test
    fun aWatchedSessionIsReportedInSequenceWithTheCurrentPlaybackFigures() {
        val cse = config("corr-1")
        set("m1", cse, State.Ready)
        set("m1", cse, State.Playing)
        set("m1", cse, State.Playing, positionMs = 6_000L) // position updates report nothing more
        set("m1", cse, State.Paused)
        set("m1", cse, State.Playing)
        set("m1", cse, State.Ended, positionMs = 0L)

        val sent = reports(4)
        assertEquals(listOf(ActionType.PLAY, ActionType.PAUSE, ActionType.RESUME, ActionType.WATCHED).map { it.key }, sent.map { it.actionType })
        assertEquals(listOf(1L, 2L, 3L, 4L), sent.map { it.sequenceNumber })
        val first = sent.first()
        assertEquals("corr-1", first.correlationId)
        assertEquals(60_000L, first.duration)
        assertEquals(5_000L, first.position)
        assertEquals(2_000_000L, first.bitrate)
        assertEquals("", first.error)
        // A position of 0 is sent as 1.
        assertEquals(1L, sent.last().position)
        assertNothingMoreSent()
    }

    @Test
    fun failuresStopsAndMediaSwitchesEndTheOldSession() {
        // An error before playback starts is a start failure carrying the error message.
        set("m1", config("corr-1"), State.Error("licence refused"))
        val failure = reports(1).single()
        assertEquals(ActionType.VIDEO_START_FAILURE.key, failure.actionType)
        assertEquals("licence refused", failure.error)

        // The next media starts over at sequence 1 with its own correlation id.
        set("m2", config("corr-2"), State.Playing)
        val play = reports(1).single()
        assertEquals(ActionType.PLAY.key, play.actionType)
        assertEquals(1L, play.sequenceNumber)
        assertEquals("corr-2", play.correlationId)

        // Switching media while playing reports the old one as not watched, under its own id.
        set("m3", config("corr-3"), State.Ready)
        val stop = reports(1).single()
        assertEquals(ActionType.NOT_WATCHED.key, stop.actionType)
        assertEquals("corr-2", stop.correlationId)
        assertEquals(2L, stop.sequenceNumber)

        // Closing before the start is an exit before start; with no data nothing is sent.
        set("m3", config("corr-3"), State.Stopped)
        assertEquals(ActionType.EXIT_BEFORE_START.key, reports(1).single().actionType)
        manager.setAnalyticsData(null)
        manager.stateMachine.dispatch(app.player.event.PlayerEvent.START, "")
        assertNothingMoreSent()
    }

    @Test
    fun whilePlayingARunningReportGoesOutEveryUpdatePeriodUntilPaused() {
        val cse = config("corr-1", updatePeriodInMs = 100L)
        set("m1", cse, State.Playing)
        val sent = reports(3)
        assertEquals(listOf(ActionType.PLAY.key, ActionType.RUNNING.key, ActionType.RUNNING.key), sent.map { it.actionType })

        set("m1", cse, State.Paused)
        var pause: CSEReport
        do pause = reports(1).single() while (pause.actionType != ActionType.PAUSE.key)
        Thread.sleep(400)
        // Only a report already on its way when the pause came may still arrive.
        val later = generateSequence { repository.sent.poll()?.second }.toList()
        assertEquals(emptyList<CSEReport>(), later.filter { it.sequenceNumber > pause.sequenceNumber })
    }

    @Test
    fun aPrerollIsReportedAdByAdThenSummedUpBeforePlay() {
        val cse = config("corr-1")
        fun ad(id: String, creative: String) =
            ContentMetadataModel.AdBreak.Ad("ssai-1", creative, id, true, 0L, ContentMetadataModel.AdBreak.Ad.State.NotPlayed, 15_000L)
        val breaks = listOf(ContentMetadataModel.AdBreak(0L, listOf(ad("ad-1", "creative-1"), ad("ad-2", "creative-2"))))
        set("m1", cse, State.Ready, adBreaks = breaks)
        set("m1", cse, State.Playing, adBreaks = breaks,
            adState = PlaybackStateModel.AdStateData("ad-1", 0L, 0L, 15_000L, 25_000L))
        set("m1", cse, State.Playing, adBreaks = breaks,
            adState = PlaybackStateModel.AdStateData("ad-2", 15_000L, 3_000L, 10_000L, 7_000L))
        set("m1", cse, State.Playing, adBreaks = breaks)
        set("m1", cse, State.Playing, positionMs = 6_000L, adBreaks = breaks)

        val sent = reports(4)
        assertEquals(
            listOf(ActionType.AD_IMPRESSION_FIRST, ActionType.AD_IMPRESSION, ActionType.AD_BREAK_SUMMARY, ActionType.PLAY).map { it.key },
            sent.map { it.actionType },
        )
        // The first impression is at 1; the next at its start in the break plus its own position.
        assertEquals(CSEReport.AdData("ssai-1", "creative-1", 15_000, 1), sent[0].adData)
        assertEquals(CSEReport.AdData("ssai-1", "creative-2", 10_000, 18_000), sent[1].adData)
        // The summary repeats the last ad, placed at its start plus its duration.
        assertEquals(CSEReport.AdData("ssai-1", "creative-2", 10_000, 25_000), sent[2].adData)
        assertNull(sent[3].adData)
    }
}
