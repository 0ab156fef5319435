/*
 * Tests PlaybackStateMachine on a hand-made graph of eight nodes and records every report its
 * listener receives as an (action, final flag, payload) triple. Each test builds a fresh machine
 * through machine(), dispatches player events, and then checks both the recorded reports and
 * currentState. The listener is set only after reset(), so nothing that reset() might report while
 * the machine is being built is recorded.
 */
package analytics

import app.player.event.PlayerEvent
import cse.model.CSEReport.ActionType
import cse.statemachine.CSEStateMachineNavigationGraph
import cse.statemachine.State
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * CSE session reporting: the rules of the state machine that turns player events into
 * playback reports, on a small graph of its own.
 */
class PlaybackStateMachineTest {

    /**
     * Synchronized because a report held back by a rest period arrives later, off the calling
     * thread, as the latch in the rest-period test shows.
     */
    private val reports = Collections.synchronizedList(mutableListOf<Triple<ActionType, Boolean, String>>())

    /**
     * startNode lets a test point the graph at a missing node, and bufferingRest becomes the
     * BUFFERING node's rest period in milliseconds. WATCHED and FAILED are the final nodes.
     */
    private fun machine(startNode: String = "INIT", bufferingRest: Long = 0L) = PlaybackStateMachine().apply {
        // Each State holds its name, the action it reports (or null to report nothing), its rest
        // period, and a map from player event to target node name.
        stateConfig = CSEStateMachineNavigationGraph(
            startNode,
            listOf("WATCHED", "FAILED"),
            mapOf(
                "INIT" to State("INIT", null, 0L, mapOf(PlayerEvent.START to "PLAY", PlayerEvent.ERROR to "FAILED", PlayerEvent.READY to "READY")),
                "READY" to State("READY", null, 0L, mapOf(PlayerEvent.START to "PLAY")),
                "PLAY" to State("PLAY", ActionType.PLAY, 0L, mapOf(PlayerEvent.BUFFERING to "BUFFERING", PlayerEvent.ENDED to "WATCHED", PlayerEvent.STOP to "NOT_WATCHED")),
                "BUFFERING" to State("BUFFERING", ActionType.BUFFERING, bufferingRest, mapOf(PlayerEvent.START to "RESUME")),
                "RESUME" to State("RESUME", ActionType.RESUME, 0L, mapOf(PlayerEvent.BUFFERING to "BUFFERING")),
                "NOT_WATCHED" to State("NOT_WATCHED", ActionType.NOT_WATCHED, 0L, mapOf()),
                "WATCHED" to State("WATCHED", ActionType.WATCHED, 0L, mapOf()),
                "FAILED" to State("FAILED", ActionType.VIDEO_START_FAILURE, 0L, mapOf()),
            )
        )
        // Puts the machine on the start node, or on UNDEFINED when that node is not in the graph.
        reset()
        eventListener = { action, isFinal, payload -> reports += Triple(action, isFinal, payload) }
    }

    @Test
    fun aTransitionReportsItsTargetsEventWithTheFinalFlagAndPayload() {
        // START takes INIT to PLAY and reports PLAY as not final. ENDED then reaches WATCHED,
        // which is in the final list, so that report carries true.
        val m = machine()
        m.dispatch(PlayerEvent.START, "")
        m.dispatch(PlayerEvent.ENDED, "")
        assertEquals(listOf(Triple(ActionType.PLAY, false, ""), Triple(ActionType.WATCHED, true, "")), reports)
        assertEquals("WATCHED", m.currentState?.name)

        reports.clear()
        val failing = machine()
        // The payload given to dispatch reaches the listener unchanged, here on the INIT to FAILED
        // transition.
        failing.dispatch(PlayerEvent.ERROR, "drm licence refused")
        assertEquals(listOf(Triple(ActionType.VIDEO_START_FAILURE, true, "drm licence refused")), reports)
    }

    @Test
    fun unknownEventsAreIgnoredAndEventlessStatesMoveSilently() {
        // No graph: nothing happens and no state is set.
        val bare = PlaybackStateMachine()
        // With no stateConfig, dispatch and reset leave currentState null.
        bare.dispatch(PlayerEvent.START, "")
        bare.reset()
        assertNull(bare.currentState)

        val m = machine()
        // INIT has no PAUSE entry, so the event is dropped and the state is kept.
        m.dispatch(PlayerEvent.PAUSE, "")
        assertEquals("INIT", m.currentState?.name)
        // READY has a null action, so the move is made without any report.
        m.dispatch(PlayerEvent.READY, "")
        assertEquals("READY", m.currentState?.name)
        assertTrue(reports.isEmpty())
        // A final state has no way out.
        m.dispatch(PlayerEvent.START, "")
        m.dispatch(PlayerEvent.ENDED, "")
        // WATCHED's map is empty, so this START neither moves the machine nor reports.
        m.dispatch(PlayerEvent.START, "")
        assertEquals(listOf(ActionType.PLAY, ActionType.WATCHED), reports.map { it.first })
    }

    @Test
    fun aRestPeriodDelaysTheReportAndTheNextReportCancelsIt() {
        val m = machine(bufferingRest = 500L)
        m.dispatch(PlayerEvent.START, "")
        // BUFFERING's report is held for 500 ms. The START that follows moves to RESUME before
        // then, and the 900 ms sleep outlasts the rest period.
        m.dispatch(PlayerEvent.BUFFERING, "")
        m.dispatch(PlayerEvent.START, "")
        Thread.sleep(900)
        // The short stall is never reported.
        assertEquals(listOf(ActionType.PLAY, ActionType.RESUME), reports.map { it.first })

        val reported = CountDownLatch(1)
        m.eventListener = { action, _, _ -> reports += Triple(action, false, ""); reported.countDown() }
        // Right after this dispatch the list still holds two reports, because the rest delays the
        // report instead of sending it at once.
        m.dispatch(PlayerEvent.BUFFERING, "")
        assertEquals(2, reports.size)
        assertTrue(reported.await(5, TimeUnit.SECONDS))
        assertEquals(ActionType.BUFFERING, reports.last().first)
    }

    @Test
    fun resetReportsTheStopTransitionThenReturnsToTheStartNode() {
        val m = machine()
        m.dispatch(PlayerEvent.START, "")
        // From PLAY, reset() first reports PLAY's STOP target (NOT_WATCHED) and then returns to
        // INIT.
        m.reset()
        assertEquals(listOf(ActionType.PLAY, ActionType.NOT_WATCHED), reports.map { it.first })
        assertEquals("INIT", m.currentState?.name)

        // A start node missing from the graph gives an UNDEFINED state, which no event leaves.
        val broken = machine(startNode = "MISSING")
        assertEquals("UNDEFINED", broken.currentState?.name)
        assertEquals(ActionType.UNDEFINED, broken.currentState?.event)
        // UNDEFINED has no transitions, so START leaves the state where it is.
        broken.dispatch(PlayerEvent.START, "")
        assertEquals("UNDEFINED", broken.currentState?.name)
    }
}
