package com.bratebex.android.features.channels

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import device.DeviceInfo
import device.DeviceType
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Schedules the periodic default channel update, except on Amazon Fire TV.
 */
class DefaultChannelReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (DeviceInfo.deviceType != DeviceType.AMAZON_FIRE_TV) {
            // The fixed unique name with the UPDATE policy makes repeated broadcasts update the
            // existing schedule instead of adding another periodic job. The application context
            // outlives this receiver.
            WorkManager
                .getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(
                    "BRATEBEX_DEFAULT_CHANNEL_UPDATE", ExistingPeriodicWorkPolicy.UPDATE,
                    PeriodicWorkRequest.Builder(
                        DefaultChannelWorker::class.java,
                        Random.nextInt() + 72 * 60L,
                        TimeUnit.MINUTES
                    ).build()
                )
        }
    }
}
