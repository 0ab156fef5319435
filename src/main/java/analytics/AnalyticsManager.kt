/*
 * Turns playback changes into numbered CSE reports. A JSON navigation graph read from assets
 * configures a PlaybackStateMachine, and player events dispatched to it, including the periodic
 * REPORT events from TimerSlot, fire the eventListener installed here. The listener combines the
 * AnalyticsData given to setAnalyticsData with the previous report and timestamp to build a
 * CSEReport. It stores that report as currentEvent and passes it to AnalyticsStateUpdater on a
 * GlobalScope coroutine. Changing the media id restarts the machine and the report sequence.
 */
package analytics

import android.app.Application
import app.cse.CSERepository
import app.player.event.PlayerEvent
import app.player8.Timeline
import app.timing.TimestampHolder
import cse.model.CSEReport
import cse.statemachine.CSEStateMachineNavigationGraph
import com.bratebex.android.player.core.PlayerAnalyticData
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.streaming.data.models.CSEConfiguration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.zalnotia.json.JsonSerializers
import scheduling.ScheduledTask
import scheduling.TimerScheduler

class AnalyticsManager(
    app: Application,
    internal val cseRepository: CSERepository
) {
    val stateMachine = PlaybackStateMachine()
    private val timeline = TimestampHolder()
    private var currentEvent: CSEReport? = null
    private var csePlaybackState: AnalyticsData? by PlaybackStateListener(this)
    internal val handler = TimerSlot(stateMachine)
    private var adStateData: PlaybackStateModel.AdStateData? = null

    init {
        val json = app.assets.open("analytics-states.json")
            .bufferedReader()
            .use { it.readText() }
        stateMachine.stateConfig = JsonSerializers.converterSerializer.decodeFromString(CSEStateMachineNavigationGraph.serializer(), json)
        // This runs before eventListener is assigned, so the STOP that reset dispatches reaches
        // only the default no-op listener.
        stateMachine.reset()
        stateMachine.eventListener = { action, isFinal, payload ->
            csePlaybackState?.apply {
                var adData: CSEReport.AdData? = null
                val adState = state?.adState
                if (adState != null) {
                    // The ad state is kept from impression events so that a later AD_BREAK_SUMMARY
                    // can work out its position.
                    if (action == CSEReport.ActionType.AD_IMPRESSION_FIRST || action == CSEReport.ActionType.AD_IMPRESSION) {
                        adStateData = adState
                    }
                    val adId = csePlaybackState?.state?.adState?.adId
                    var foundAd: ContentMetadataModel.AdBreak.Ad? = null
                    // Flattens every ad break of the content timeline and takes the first ad whose
                    // id matches the current ad state; with no timeline or no match, no ad data is
                    // attached.
                    timeline?.adBreaks?.let { breaks ->
                        val ads = mutableListOf<ContentMetadataModel.AdBreak.Ad>()
                        breaks.forEach { ads.addAll(it.ads) }
                        foundAd = ads.firstOrNull { it.adId == adId }
                    }
                    foundAd?.apply {
                        // A first impression reports position 1; otherwise an ad start of 3000 ms
                        // plus a period position of 500 ms gives 3500.
                        val start = if (action == CSEReport.ActionType.AD_IMPRESSION_FIRST) 1L else {
                            adState.adStartRelativeToAdBreakPositionMs + adState.periodPositionMs
                        }
                        adData = CSEReport.AdData(
                            adCreativeId = adCreativeId.orEmpty(),
                            ssaiSessionId = ssaiSessionId.orEmpty(),
                            adDuration = adState.durationMs.toInt(),
                            adBreakPosition = start.toInt()
                        )
                    }
                }
                // The ad break summary reuses the ad data of the previous report
                if (adData == null && action == CSEReport.ActionType.AD_BREAK_SUMMARY) {
                    val event = currentEvent
                    val summary = event?.adData
                    if (event != null && summary != null) {
                        // The saved ad state is consumed here, so only one summary per impression
                        // gets ad data; its position is the ad start plus the previous duration,
                        // e.g. 2000 + 15000 = 17000.
                        adStateData?.let { data ->
                            adStateData = null
                            val duration = summary.adDuration
                            val start = data.adStartRelativeToAdBreakPositionMs + duration
                            adData = CSEReport.AdData(
                                adCreativeId = summary.adCreativeId,
                                ssaiSessionId = summary.ssaiSessionId,
                                adDuration = duration,
                                adBreakPosition = start.toInt()
                            )
                        }
                    }
                }
                val now = System.currentTimeMillis()
                // Time since the previous report or the media change: a last stamp of 10000 and
                // now of 12500 give 2500 ms.
                var uptime = now - this@AnalyticsManager.timeline.timestampMs
                this@AnalyticsManager.timeline.timestampMs = now
                val relativeTimeMillis = System.currentTimeMillis() - cseConfiguration.playResponseTimeInMs
                // A zero or unknown content position is sent as 1.
                val mediaPosition = csePlaybackState?.state?.contentPositionMs?.let { if (it != 0L) it else 1L } ?: 1L
                val bitrate = csePlaybackState?.analyticData?.bitrate?.toLong()
                // Continues from the previous report, so 7 becomes 8, and starts at 1 after a
                // media change.
                val sequenceNumber = currentEvent?.let { 1 + it.sequenceNumber } ?: 1L
                val eventType = action.key
                val mediaDuration = timeline?.metadata?.duration ?: 0L
                // Keeps at most the first 512 characters of the payload as error text.
                val cutedPayload = payload.take(512)
                val event = CSEReport(
                    clientVersion = "",
                    correlationId = cseConfiguration.correlationId,
                    sequenceNumber = sequenceNumber,
                    actionType = eventType,
                    duration = mediaDuration,
                    position = mediaPosition,
                    adData = adData,
                    error = cutedPayload,
                    bitrate = bitrate,
                    startupTime = relativeTimeMillis,
                    deltaTime = uptime
                )
                // Saved before the upload starts so that the next report's sequence number and
                // summary ad data can use it.
                currentEvent = event
                GlobalScope.launch {
                    AnalyticsStateUpdater(
                        this@AnalyticsManager,
                        cseConfiguration,
                        event
                    ).updateAnalyticsState()

                }
            }
        }
    }

    fun getAnalyticsData(): AnalyticsData? = csePlaybackState

    fun setAnalyticsData(analyticsData: AnalyticsData?) {
        // A different media id, including a switch to or from null, restarts tracking; the same id
        // only replaces the data.
        if (analyticsData?.mediaId != this.csePlaybackState?.mediaId) {
            stateMachine.reset()
            this.csePlaybackState = null
            currentEvent = null
            // Starts the delta-time clock for the new media's first report.
            timeline.timestampMs = System.currentTimeMillis()
        }
        this.csePlaybackState = analyticsData
    }

    data class AnalyticsData(
        val mediaId: String,
        val cseConfiguration: CSEConfiguration,
        val timeline: Timeline?,
        val state: PlaybackStateModel?,
        val analyticData: PlayerAnalyticData?
    )

    /**
     * Owns the periodic REPORT timer on its own TimerScheduler instance, separate from the one
     * inside the state machine.
     */
    class TimerSlot(private val owner: PlaybackStateMachine) {
        var timerTask: ScheduledTask? = null
        val timer = TimerScheduler()

        /**
         * While playing, a REPORT goes to the state machine every update period of the CSE
         * configuration, until [cancelTimer].
         */
        fun scheduleTimerTask(configuration: CSEConfiguration) {
            timerTask = timer.schedule(configuration.updatePeriodInMs) {
                owner.dispatch(PlayerEvent.REPORT, "")
            }
        }

        /**
         * Cancels every task on this slot's scheduler, then drops the handle.
         */
        fun cancelTimer() {
            timer.cancelAll()
            timerTask = null
        }
    }
}
