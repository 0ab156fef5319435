package com.bratebex.android.notifications.initializer

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.data.holder.ItemsHolder
import app.notification.channel.DownloadChannel
import app.notification.channel.NotificationChannelSpec
import app.notification.channel.RecommendationChannel
import app.notification.channel.SportsReminderChannel
import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication

/**
 * Sets up the app's notification channels at start: [itemsHolder] gets them by channel id (the
 * push service and the push registration read them there), and each channel is created with its
 * name and importance, so that notifications posted to it are shown.
 */
class NotificationChannelInitializer : AppInitializer {
    lateinit var itemsHolder: ItemsHolder

    override fun initialize(application: BratebexApplication) {
        val channels: List<NotificationChannelSpec> = listOf(RecommendationChannel(), SportsReminderChannel(), DownloadChannel())
        itemsHolder.items = channels.associateBy { it.channelId }
        val notificationManager = NotificationManagerCompat.from(application)
        channels.forEach { channel ->
            notificationManager.createNotificationChannel(
                NotificationChannelCompat.Builder(channel.channelId, channel.importance)
                    .setName(application.getString(channel.channelNameRes))
                    .build()
            )
        }
    }
}
