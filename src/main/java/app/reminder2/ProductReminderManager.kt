/*
 * Schedules product reminder alarms and posts reminder notifications. One shared instance, created
 * lazily from the application context, holds the reminder store and an AlarmScheduler whose
 * pending intent is handed to AlarmManager. updateNextAlarm works through reminders whose alarm
 * time has passed. It posts a notification for any that fall within 5.5 minutes before their
 * start. It then sets one wake-up alarm for the next future reminder, or, if none remain, cancels
 * the alarm and disables the boot receiver. deleteProductReminder feeds a reminder to the store
 * and then reruns that step.
 */
package app.reminder2

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.bratebex.android.vc2.activity.VPSplashScreenActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.utility.VPBootCompletedReceiver
import com.bratebex.android.vc2.utility.BratebexApplication
import app.reminder.ReminderStore
import app.reminder.RoomReminderStore
import intents.PendingIntentFlags
import kotlinx.coroutines.runBlocking
import app.logging2.AppLog
import notification.NotificationResources
import permissions.NotificationPermissionChecker
import app.preferences.IntSettingStore
import app.preferences.reminderCoroutine
import app.resources2.StringResources
import kotlin.coroutines.EmptyCoroutineContext

class ProductReminderManager(aContext: Context) {

    /**
     * Public mutable fields reached from Java; each is set once in init and can be replaced later
     * by other callers.
     */
    @JvmField
    var context: Context
    @JvmField
    var reminderStore: ReminderStore
    @JvmField
    var alarmScheduler: AlarmScheduler

    /**
     * The scheduler gets its context before it is stored, because updateNextAlarm reads
     * alarmScheduler.context to obtain AlarmManager.
     */
    init {
        AppLog.verboseTagged("c", "VPReminderManager constructed")
        context = aContext
        reminderStore = RoomReminderStore.getInstance(aContext)
        val scheduler = AlarmScheduler()
        scheduler.context = aContext
        alarmScheduler = scheduler
    }

    /**
     * Keeps calling loadReminder() until it returns null or a reminder whose alarm time is still
     * ahead. Each other reminder goes to scheduleReminder and is posted only if it falls inside the
     * window below. Returns true only when an alarm was set.
     */
    fun updateNextAlarm(): Boolean {
        var nextReminder: ProductReminder?
        do {
            AppLog.verboseTagged("c", "setNextProductReminderAlarm : Get next reminder from database")
            // Get the next created alarm from the database
            nextReminder = reminderStore.loadReminder()

            // The loop ends on an empty store or on the first reminder still ahead. Each earlier
            // pass relies on scheduleReminder changing what the next loadReminder returns;
            // otherwise the same past reminder would be loaded again.
            if (nextReminder == null || nextReminder.alarmDateTime().isAfterNow()) break

            AppLog.verboseTagged("c", "setNextProductReminderAlarm : Delete reminder from database")
            // Delete the alarm from the database
            reminderStore.scheduleReminder(nextReminder)
            // Posting depends on the start time, not on the alarm time that made this reminder
            // due.
            val currentTime = System.currentTimeMillis()
            val startTime = nextReminder.startDateTime().millis
            AppLog.debugForTag("a", "isCurrent : current time = $currentTime, start time = $startTime, diff = ${currentTime - startTime}")
            // Setting criterions for when reminder should trigger
            // Alarm may trigger at most 5.5 minutes early
            val isCurrent = currentTime > startTime - 330000L && currentTime <= startTime
            if (isCurrent) {
                AppLog.verboseTagged("c", "setNextProductReminderAlarm : This reminder is current, post reminder notification")
                postNotification(nextReminder)
            }
        } while (true)

        AppLog.verboseTagged("c", "setNextProductReminderAlarm : No more old reminders found in database")
        // Null here means the loop ran the store dry, so no reminder remains at all.
        if (nextReminder == null) {
            // No alarms to set, disable alarm boot receiver
            AppLog.verboseTagged("c", "setNextProductReminderAlarm : No more reminders, disable boot completed receiver and reset any current alarm")
            // The alarm is cancelled through a pending intent built from an empty ProductReminder.
            VPBootCompletedReceiver.setEnabled(context, false)
            AppLog.verboseTagged("VPReminderAlarm", "resetAlarm")
            (alarmScheduler.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(alarmScheduler.createPendingIntent(ProductReminder()))
        } else {
            AppLog.verboseTagged("c", "setNextProductReminderAlarm : Set alarm for next reminder")
            // Set the next alarm
            AppLog.warnForTag("VPReminderAlarm", "setAlarm : " + nextReminder.alarmDateTime().toDate().toString())
            (alarmScheduler.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, nextReminder.alarmDateTime().millis, alarmScheduler.createPendingIntent(nextReminder))
            // True means an alarm is pending. Both the empty-store case and the cancel path return
            // false.
            return true
        }
        return false
    }

    fun deleteProductReminder(productReminder: ProductReminder) {
        AppLog.infoForTag("c", "deleteProductReminder : " + productReminder.productId + ", " + productReminder.title)
        // The reminder goes through scheduleReminder, and then the alarm is recomputed so that it
        // points at whatever is now next.
        reminderStore.scheduleReminder(productReminder)
        updateNextAlarm()
    }

    fun postNotification(productReminder: ProductReminder) {
        AppLog.warnForTag("VPReminderNotifier", "postNotification : " + productReminder.productId + ", " + productReminder.title + ", " + productReminder.startTime + ", " + productReminder.link)
        val context = this.context
        // runBlocking holds the calling thread until reminderCoroutine returns the settings store,
        // so this should not run where blocking matters.
        val reminderSettings: IntSettingStore = runBlocking(EmptyCoroutineContext) { reminderCoroutine(context) }
        val lastReminderId = reminderSettings.getLevel()
        // Notification ids cycle through 2020..2023
        val reminderId = if (lastReminderId >= 2023) 2020 else lastReminderId + 1
        reminderSettings.setLevel(reminderId)
        AppLog.warnForTag("VPReminderNotifier", "postNotification : reminderId = $reminderId")
        AppLog.verboseTagged("VPReminderNotifier", "createProductReminderNotification : Create notification builder")
        // From API 26, the notification appears only if a channel with this id exists.
        val builder = NotificationCompat.Builder(context, "sports-notification-channel")
        val intent = Intent(context, VPSplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The data URI is taken from the intent before the extras below are added, so it encodes
        // only the component and flags.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        intent.putExtra("com.vp.link.extra", productReminder.link)
        intent.putExtra("com.vp.notification", true)
        // reminderId is also the request code. With FLAG_UPDATE_CURRENT, a reused id replaces the
        // extras of the earlier pending intent, and different ids keep separate intents.
        builder.setContentIntent(PendingIntent.getActivity(context, reminderId, intent, PendingIntentFlags.compatFlags(PendingIntent.FLAG_UPDATE_CURRENT), PendingIntentFlags.options()))
        val notificationTitle = productReminder.notificationTitle
        // TextUtils.isEmpty is true for both null and "", and in either case the generic title
        // resource is used.
        if (TextUtils.isEmpty(notificationTitle)) {
            builder.setContentTitle(context.getString(StringResources.product_reminder_title))
        } else {
            builder.setContentTitle(notificationTitle)
        }
        val messageFormat = context.getString(StringResources.product_reminder_message)
        val title = productReminder.title
        val currentTime = System.currentTimeMillis()
        // Integer division truncates toward zero. Example: 270,000 ms left gives 4, so 5 is shown.
        // 90,000 ms left gives 1, so 2 is shown. A start already past also shows 2.
        val minutesLeft = (productReminder.startDateTime().millis - currentTime) / 60000L
        // Minutes until the start plus one, never less than two
        val message = String.format(messageFormat, title, (if (minutesLeft >= 2L) 1L + minutesLeft else 2L).toInt())
        builder.setContentText(message)
        builder.setSmallIcon(NotificationResources.icon_notification)
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, NotificationResources.icon_notification_filled))
        builder.setCategory(NotificationCompat.CATEGORY_ALARM)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        builder.setAutoCancel(true)
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        val notification: Notification = builder.build()
        AppLog.verboseTagged("VPReminderNotifier", "postNotification : Get notification manager")
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        AppLog.verboseTagged("VPReminderNotifier", "postNotification : Post reminder notification")
        val permissionChecker = NotificationPermissionChecker(context)
        // On Android 13 and later, a missing notification permission means the built notification
        // is dropped silently; earlier versions skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permissionChecker.checkPermission() != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Reusing an id from the 2020..2023 cycle replaces a notification still showing under that
        // id.
        notificationManager.notify(reminderId, notification)
    }

    companion object {

        @JvmField
        var instance: ProductReminderManager? = null

        /**
         * Only the first call's context counts, and the application context is kept rather than
         * the caller's. Later calls return the existing instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstanceFor(context: Context): ProductReminderManager? {
            if (instance == null) {
                instance = ProductReminderManager(context.applicationContext)
            }
            return instance
        }

        /**
         * Returns a reference to the VPReminderManager instance.
         * Call this method once to create the VPReminderManager instance.
         *
         * @return VPReminderManager instance reference
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ProductReminderManager? {
            if (instance == null) {
                // Throws a NullPointerException if BratebexApplication.instance is still null when
                // the first instance is needed.
                instance = ProductReminderManager(BratebexApplication.instance!!)
            }
            return instance
        }

        @JvmStatic
        fun createStarredReminder(product: VPProduct): ProductReminder? {
            AppLog.debugForTag("c", "createProductReminderForStarredProduct : " + product.productId + ", " + product.title + ", " + product.epgStart)
            return if (product.productUserData.isStarred) ProductReminder.fromProduct(product) else null
        }
    }
}
