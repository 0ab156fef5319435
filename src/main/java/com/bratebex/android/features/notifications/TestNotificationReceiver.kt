/*
 * Registers a fixed set of notification channels whenever a broadcast arrives. Each index of the
 * two parallel companion arrays produces one channel whose id is the level name, whose label is
 * that name plus " level notification", and whose importance is the matching entry.
 */
package com.bratebex.android.features.notifications

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import dagger.android.DaggerBroadcastReceiver

import timber.log.Timber

/**
 * NotificationChannel exists only from API 26, which this annotation reflects.
 */
@TargetApi(26)
class TestNotificationReceiver : DaggerBroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Timber.d("onReceive")
        if (!::notificationManager.isInitialized) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        // CHANNEL_IMPORTANCES is indexed by the same i, so both arrays must stay the same length
        // and in matching order.
        for (i in CHANNEL_NAMES.indices) {
            val id = CHANNEL_NAMES[i]
            val name = CHANNEL_NAMES[i]
            val importance = CHANNEL_IMPORTANCES[i]
            val channel = NotificationChannel(
                id,
                name + " level notification",
                importance
            )
            // Add the channels to the notification manager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Taken from the context in onReceive when not assigned before it runs.
     */
    lateinit var notificationManager: NotificationManager

    companion object {
        @JvmField
        val CHANNEL_NAMES = arrayOf("low", "default", "high", "max")
        @JvmField
        val CHANNEL_IMPORTANCES = intArrayOf(
            NotificationManager.IMPORTANCE_LOW, NotificationManager.IMPORTANCE_DEFAULT,
            NotificationManager.IMPORTANCE_HIGH, NotificationManager.IMPORTANCE_MAX
        )
    }
}
