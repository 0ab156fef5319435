package app.pageloader

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import app.logging2.AppLog

/**
 * Caches the last non-null result so a restart can redeliver it without reloading.
 */
class AsyncPageLoader<T> (context: Context, val executable: AsyncExecutable<T>) : AsyncTaskLoader<T>(context) {
    @Volatile var result: T? = null


    override fun deliverResult(data: T?) {
        AppLog.warnTagged("c", "VPBaseAsyncLoader deliverResult() $this")
        //
        // If the Loader was reset, drop the cached result.
        //
        if (isReset) {
            result = null
            return
        }
        result = data
        // The result is cached even while stopped, and onStartLoading delivers it on the next
        // start.
        if (isStarted) { // Can not deliver anything until started.
            super.deliverResult(result)
        }
    }

    /**
     * Note: Executed on a background thread.
     */
    override fun loadInBackground(): T? {
        AppLog.infoTagged("c", "loadInBackground begin - executable: ${executable.tag}")

        // Runs on the loader's worker thread. A null result is returned but not cached, so the
        // next start loads again.
        val trackingResult = executable.execute()
        if (trackingResult != null) {
            result = trackingResult
            AppLog.infoTagged("c", "loadInBackground done - executable: ${executable.tag}, result: $trackingResult")
        }

        return trackingResult
    }

    override fun onReset() {
        super.onReset()
        AppLog.warnTagged("c", "VPBaseAsyncLoader onReset() $this")
        // ensure the loader is stopped
        onStopLoading()
    }

    override fun onStartLoading() {
        super.onStartLoading()
        AppLog.warnTagged("c", "VPBaseAsyncLoader onStartLoading() $this")
        //
        // If we currently have a result available, deliver it
        // immediately.
        //
        if (result != null) {
            result?.let {
                deliverResult(it)
            }
        }

        //
        // Has something interesting in the configuration changed since we
        // last loaded?
        //
        val takeContentChanged = takeContentChanged()

        //
        // Do a force load if the data has been changed or
        // if we do not yet have the data.
        //
        if (takeContentChanged || result == null) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad()
        }
    }

    /**
     * Cancellation is best effort, and cancelLoad returns false when no task can be cancelled.
     */
    override fun onStopLoading() {
        AppLog.warnTagged("c", "VPBaseAsyncLoader onStopLoading() $this")
        // Attempt to cancel the current load task if possible.
        cancelLoad()
    }
}
