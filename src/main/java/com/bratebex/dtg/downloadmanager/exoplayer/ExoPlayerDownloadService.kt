/*
 * Runs Media3 downloads as a foreground service whose dependencies come from a Hilt component
 * built on first request. onCreate injects the download manager and notification config once, then
 * starts the base service, which asks for the manager. The foreground notification shows progress
 * for the current downloads and a queue message counting all but one of them. Rescheduling goes
 * through the platform job scheduler.
 */
package com.bratebex.dtg.downloadmanager.exoplayer

import dagger.hilt.internal.GeneratedComponentManager
import android.app.Notification
import androidx.annotation.CallSuper
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import androidx.media3.exoplayer.scheduler.Scheduler
import app.download5.DownloadServiceInjector
import app.download5.DtgNotificationConfig
import app.resources2.StringResources
import app.hilt.DownloadServiceComponentManager
import javax.inject.Inject

/**
 * Exoplayer implementation of a download service.
 */
@UnstableApi
class ExoPlayerDownloadService : DownloadService(
    NOTIFICATION_ID,
    DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    StringResources.downloads_title,
    0
), GeneratedComponentManager<Any> {
    /**
     * Guards creation of the component so only one instance is built.
     */
    private val lock = Any()

    /**
     * Volatile so the unlocked null check sees a component that another thread published.
     */
    @Volatile
    private var component: DownloadServiceComponentManager? = null
    /**
     * Ensures injection runs at most once per service instance.
     */
    private var initialized = false

    override fun generatedComponent(): Any {
        // Double-checked: the second check inside the lock stops two threads that both saw null
        // from each building a component.
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = DownloadServiceComponentManager(this)
                }
            }
        }
        // Non-null here, because both branches above leave component assigned.
        return component!!.generatedComponent()
    }

    @Inject
    @get:JvmName("getInjectedDownloadManager")
    lateinit var downloadManager: DownloadManager

    @Inject
    lateinit var notificationConfig: DtgNotificationConfig
    /**
     * Built on the first notification and reused afterwards.
     */
    private val notificationHelper = lazy { DownloadNotificationHelper(this, CHANNEL_ID) }

    override fun getDownloadManager(): DownloadManager = downloadManager

    /**
     * Each call makes a new PlatformScheduler bound to JOB_ID.
     */
    override fun getScheduler(): Scheduler? = PlatformScheduler(this, JOB_ID)

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // Counts downloads beyond the first: 3 downloads give 2 queued; 0 or 1 download give a
        // count of at most 0, so no message.
        val episodesInQue = downloads.size - 1
        val otherDownloadMessage =
            if (episodesInQue > 0) getString(
                StringResources.dtg_episodes_in_queue,
                episodesInQue
            )
            else null
        // Passes null as the tap intent, so the notification opens nothing when tapped.
        return notificationHelper.value.buildProgressNotification(
            applicationContext,
            notificationConfig.iconRes,
            null,
            otherDownloadMessage,
            downloads,
            notMetRequirements
        )
    }

    @CallSuper
    override fun onCreate() {
        if (!initialized) {
            this.initialized = true
            val injector = generatedComponent() as DownloadServiceInjector
            injector.inject(this)
        }
        // Must run after injection: the base onCreate calls getDownloadManager, and an unset
        // lateinit property would throw.
        super.onCreate()
    }

    companion object {
        /**
         * Id of the foreground download notification.
         */
        const val NOTIFICATION_ID = 1
        const val CHANNEL_ID = "dtg-notification-channel"
        /**
         * Job id under which PlatformScheduler schedules restarts.
         */
        const val JOB_ID = 1
    }
}
