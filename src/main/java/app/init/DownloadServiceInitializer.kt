/*
 * Starts the download machinery held by the injected app.download4.DownloadServiceInitializer. It
 * refreshes the queue's requirements, then launches four independent jobs in that object's scope,
 * one each for the queue, cancellations, paused downloads and renewals. The parameter type is
 * fully qualified because it shares its simple name with this class.
 */
package app.init

import app.download4.observeRenew
import app.download4.startCancels
import app.download4.startPaused
import app.download4.startQueue
import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication
import kotlinx.coroutines.launch

/**
 * Sets up the download queue and launches the download service's jobs in its scope.
 */
class DownloadServiceInitializer(
    private val downloadServiceInitializer: app.download4.DownloadServiceInitializer,
) : AppInitializer {

    override fun initialize(application: BratebexApplication) {
        // Inside run, queue, scope and the imported start functions resolve against the injected
        // object.
        downloadServiceInitializer.run {
            // This runs synchronously on the calling thread, before any of the jobs below is
            // launched.
            queue.updateRequirements()
            scope.launch { startQueue() }
            scope.launch { startCancels() }
            scope.launch { startPaused() }
            scope.launch { observeRenew() }
        }
    }
}
