/*
 * Drives CSE reporting from a navigation graph. Player events move currentState along each state's
 * transitionMap to a node in stateMap. A node that carries an event hands it to a DeferredInvoker,
 * together with the final-node flag and the payload, either at once or after the node's rest
 * period.
 */
package analytics

import app.player.event.PlayerEvent
import cse.model.CSEReport
import cse.statemachine.CSEStateMachineNavigationGraph
import cse.statemachine.State
import scheduling.ScheduledTask
import scheduling.TimerScheduler

class PlaybackStateMachine {
    var currentState: State? = null
    internal var stateConfig: CSEStateMachineNavigationGraph? = null
    var eventListener: (CSEReport.ActionType, Boolean, String) -> Unit = { _, _, _ -> }

    private val timer = TimerScheduler()

    /**
     * Synchronized because TimerSlot's timer also calls this; an event with no transition or no
     * target node is ignored.
     */
    @Synchronized
    fun dispatch(action: PlayerEvent, payload: String) {
        val action = currentState?.let { it.transitionMap?.get(action) }
        if (action != null) {
            val config = stateConfig
            val nextNode = config?.let { it.stateMap[action] }
            if (config != null && nextNode != null) {
                currentState = nextNode
                val event = nextNode.event
                if (event != null) {
                    val isFinal = config.finalNodes.contains(nextNode.name)
                    val stateTransition = DeferredInvoker(this, event, isFinal, payload)
                    // Entering a new node drops any report still waiting out an earlier rest
                    // period.
                    timer.cancelAll()
                    val restPeriod = nextNode.restPeriod
                    if (restPeriod == 0L) {
                        stateTransition.invoke()
                        return
                    }
                    synchronized(timer.timerTasks) {
                        val scheduledTask = ScheduledTask(restPeriod, stateTransition)
                        timer.timerTasks.add(scheduledTask)
                        timer.timer.schedule(scheduledTask, scheduledTask.delayMillis)
                    }
                }
            }
        }
    }

    @Synchronized
    fun reset() {
        dispatch(PlayerEvent.STOP, "")
        // Falls back to an UNDEFINED state when the start node is missing; with no config,
        // currentState stays null and every dispatch does nothing.
        currentState = stateConfig?.let { it.stateMap[it.startState] ?: State(CSEReport.ActionType.UNDEFINED) }
    }
}
