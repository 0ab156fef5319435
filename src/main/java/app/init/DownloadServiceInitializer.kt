package app.init

import app.download4.StartCancelsLambda
import app.download4.StartPausedLambda
import app.download4.StartQueueLambda
import app.download4.StartResumeLambda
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
        downloadServiceInitializer.run {
            // The queue is set up synchronously before any job is launched, so every job starts
            // against a prepared queue.
            queue.setup()
            // Each job is launched separately in the service's scope, so they run concurrently.
            scope.launch(block = StartQueueLambda(this, null))
            scope.launch(block = StartCancelsLambda(this, null))
            scope.launch(block = StartPausedLambda(this, null))
            scope.launch(block = StartResumeLambda(this, null))
        }
    }
}
