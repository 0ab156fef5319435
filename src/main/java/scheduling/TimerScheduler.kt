/*
 * Runs actions repeatedly on one background Timer and tracks them so cancelAll can stop every task
 * scheduled so far.
 */
package scheduling

import java.util.Collections
import java.util.Timer

class TimerScheduler {
    internal val timer = Timer()
    internal val timerTasks = Collections.synchronizedList(mutableListOf<ScheduledTask>())

    fun schedule(delayMillis: Long, action: () -> Unit): ScheduledTask =
        synchronized(timerTasks) {
            val scheduledTask =
                ScheduledTask(delayMillis, action).also {
                    timerTasks.add(it)
                }
            // The delay doubles as the period: 500 ms means a first run after 500 ms and then
            // every 500 ms. A delay of zero makes Timer reject the period.
            timer.schedule(scheduledTask, scheduledTask.delayMillis, scheduledTask.delayMillis)
            scheduledTask
        }

    fun cancelAll() {
        synchronized(timerTasks) {
            // Only the tasks are cancelled and then purged from the queue, so the timer still
            // accepts new schedules afterwards.
            timerTasks.forEach { it.cancel() }
            timerTasks.clear()
        }
        timer.purge()
    }
}
