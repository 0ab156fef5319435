/*
 * Wraps a delay and an action as a TimerTask whose run calls the action.
 */
package scheduling

import java.util.TimerTask

class ScheduledTask(val delayMillis: Long, val action: () -> Unit) : TimerTask() {
    override fun run() {
        action()
    }
}
