package notification

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.ColorRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notification.channel.NotificationChannelSpec
import java.util.concurrent.atomic.AtomicInteger
import permissions.NotificationPermissionChecker

/**
 * One push notification on [channel]. The caller sets the content intent on [notificationBuilder]
 * and the look on [compatBuilder]; [show] adds the channel's icon and category, applies the look
 * and posts the notification under [id].
 */
class PushNotificationBuilder(context: Context, private val channel: NotificationChannelSpec) {

    /** Each notification gets its own id, so a new push does not replace the one before. */
    @JvmField
    val id: Int = nextId.incrementAndGet()

    @JvmField
    val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, channel.channelId)

    @JvmField
    val compatBuilder = Look()

    /** What [show] applies to the notification. */
    class Look {
        /** The accent colour; 0 keeps the system's. */
        @JvmField
        @ColorRes
        var colorRes: Int = 0

        /**
         * The importance asked for. A notification takes its channel's importance (API 26+) or
         * [priority] (below), so [show] does not apply it.
         */
        @JvmField
        var importance: Int = NotificationManagerCompat.IMPORTANCE_DEFAULT

        /** The priority used below API 26. */
        @JvmField
        var priority: Int = NotificationCompat.PRIORITY_DEFAULT

        @JvmField
        var bigTextStyle: NotificationCompat.BigTextStyle? = null

        /** Wins over [bigTextStyle] when both are set. */
        @JvmField
        var bigPictureStyle: NotificationCompat.BigPictureStyle? = null
    }

    fun setText(message: String?, title: String?) {
        notificationBuilder.setContentText(message)
        notificationBuilder.setContentTitle(title)
    }

    /** Posts the notification; without the notification permission (API 33+) nothing is shown. */
    @SuppressLint("MissingPermission")
    fun show(context: Context) {
        val info = channel.notificationInfo
        info.smallIcon?.let { notificationBuilder.setSmallIcon(it) }
        notificationBuilder.setCategory(info.category)
        notificationBuilder.setAutoCancel(info.autoCancel ?: true)
        if (compatBuilder.colorRes != 0) {
            notificationBuilder.setColor(ContextCompat.getColor(context, compatBuilder.colorRes))
        }
        notificationBuilder.setPriority(compatBuilder.priority)
        (compatBuilder.bigPictureStyle ?: compatBuilder.bigTextStyle)?.let { notificationBuilder.setStyle(it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && NotificationPermissionChecker(context).checkPermission() != PackageManager.PERMISSION_GRANTED) {
            return
        }
        NotificationManagerCompat.from(context).notify(id, notificationBuilder.build())
    }

    private companion object {
        val nextId = AtomicInteger()
    }
}
