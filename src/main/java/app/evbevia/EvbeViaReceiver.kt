/*
 * Carries notification updates to a fragment over one local broadcast action. publishNotifications
 * wraps a URL and a list in a bus message and sends it through LocalBroadcastManager. onReceive
 * then hands that message to the listener fragment's loadNotifications. A broadcast carrying the
 * poll flag instead reloads the message already held in the fragment's model. cancelPollCallback
 * removes alarms built from the poll intent with request code 2727.
 */
package app.evbevia

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.logging2.AppLog
import app.evbevia.ui.EvbeViaFragment
import app.util2.immutableFlags
import com.bratebex.android.vc2.fragment.evbevia.bus.VPEvbeViaBusMessage
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeViaItem

class EvbeViaReceiver : BroadcastReceiver() {

    companion object {

        // Broadcast asking the receiver to reload the notifications it already holds.
        @JvmField
        val pollIntent: Intent = Intent("EVBEVIA_ACTION").putExtra("EVBEVIA_URL_POLL_FLAG", true)

        @JvmStatic
        fun cancelPollCallback(activity: FragmentActivity?) {
            if (activity == null) {
                AppLog.errorTagged("b", "cancelPollCallback(): null parameters", null)
                return
            }
            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // AlarmManager.cancel removes alarms whose PendingIntent matches this one, which needs
            // the same request code 2727 and an intent equal by action; extras are not compared.
            alarmManager.cancel(
                PendingIntent.getBroadcast(activity, 2727, pollIntent, PendingIntent.FLAG_UPDATE_CURRENT.immutableFlags())
            )
            AppLog.debugTagged("b", "cancelPollCallback(): Cancelled polling callbacks")
        }

        @JvmStatic
        fun publishNotifications(context: Context?, url: String?, notifications: List<*>?) {
            AppLog.debugTagged("b", "publishNotifications(): source url: $url")
            // With a null context only the log line runs and nothing is sent.
            if (context != null) {
                val broadcaster = LocalBroadcastManager.getInstance(context)
                broadcaster.sendBroadcast(Intent(
                    "EVBEVIA_ACTION").putExtra(
                        "EVBEVIA_URL_EXTRA",
                        @Suppress("UNCHECKED_CAST")
                        VPEvbeViaBusMessage(url, notifications as List<VPEvbeViaItem?>?)
                    ))
            }
        }
    }
    /**
     * Fragment that receives loaded notifications; while it is null, onReceive drops every
     * message.
     */
    var listener: EvbeViaFragment? = null
    /**
     * Matches the same action that onReceive checks and that publishNotifications and pollIntent
     * use.
     */
    val intentFilter: IntentFilter = IntentFilter("EVBEVIA_ACTION")

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast needs this action and at least one of the two extras; any other broadcast is
        // ignored.
        if (intent.action == "EVBEVIA_ACTION"
            && (intent.hasExtra("EVBEVIA_URL_EXTRA") || intent.hasExtra("EVBEVIA_URL_POLL_FLAG"))) {
            // From API 33 the message is read with the typed getParcelableExtra.
            val customMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("EVBEVIA_URL_EXTRA", VPEvbeViaBusMessage::class.java)
            } else {
                intent.getParcelableExtra<VPEvbeViaBusMessage>("EVBEVIA_URL_EXTRA")
            }
            // The poll flag takes precedence: when it is true, any message extra is ignored and
            // the fragment's stored busMessage is loaded instead.
            val isPolling = intent.getBooleanExtra("EVBEVIA_URL_POLL_FLAG", false)
            AppLog.debugTagged("b","Message received with extra: $customMessage, isPolling: $isPolling")
            if (isPolling) {
                val fragment = listener
                if (fragment != null) {
                    // If the fragment's model or its stored message is null, the poll does
                    // nothing.
                    val data = fragment.model?.busMessage
                    if (data != null) {
                        AppLog.warnForTag("a","onPoll(), using data: $data")
                        fragment.loadNotifications(data)
                        return
                    }
                }
            } else {
                val fragment = listener
                // A non-poll broadcast without a readable message extra is dropped.
                if (fragment != null && customMessage != null) {
                    AppLog.warnForTag("a","onNotificationBusMessageReceived: $customMessage")
                    fragment.loadNotifications(customMessage)
                }
            }
        }
    }

}
