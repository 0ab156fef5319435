package app.reminder2

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import intents.PendingIntentFlags

/**
 * Builds the PendingIntent of the one reminder alarm. It carries nothing of the reminder, so the
 * intent for any reminder (a blank one too) matches the alarm set before and cancels or replaces it.
 */
class AlarmScheduler {

    lateinit var context: Context

    fun createPendingIntent(reminder: ProductReminder): PendingIntent =
        PendingIntent.getBroadcast(
            context, 0, Intent(context, AlarmReceiver::class.java),
            PendingIntentFlags.compatFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )

    /** The alarm went off: posts the reminders now due and sets the alarm for the next one. */
    class AlarmReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            ProductReminderManager.getInstanceFor(context)?.updateNextAlarm()
        }
    }
}
