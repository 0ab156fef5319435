/*
 * Chooses the Disposable for an image request. A view target shares a per-view request manager;
 * any other target gets a one-shot disposable wrapping the job.
 */
package app.media

import android.os.Looper
import app.ui.ViewProvider
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.OneShotDisposable
import coil3.request.ViewTargetDisposable
import coil3.request.requestManager
import kotlinx.coroutines.Deferred

object ViewTargets {

    @JvmStatic
    fun resolveTarget(request: ImageRequest, job: Deferred<*>): Disposable {
        val target = request.target
        if (target is ViewProvider) {
            val holder = target.view.requestManager
            // Locking the view's manager keeps its current disposable, restart flag and pending
            // clear consistent across concurrent requests for the same view.
            synchronized(holder) {
                val disposable = holder.currentDisposable
                // A restarted request on the main thread reuses the current disposable.
                if (disposable != null &&
                    Looper.myLooper() == Looper.getMainLooper() && holder.isRestart
                ) {
                    // The restart flag is consumed once, and the existing disposable object is
                    // kept with its job swapped for the new one.
                    holder.isRestart = false
                    disposable.job = job
                    return disposable
                }

                // Cancels any clear still pending for the view before the new request takes the
                // view over.
                holder.pendingClear?.cancel(null)
                holder.pendingClear = null

                // The new disposable becomes current, so a later restart on the main thread can
                // reuse it.
                return ViewTargetDisposable(holder.view, job).apply { holder.currentDisposable = this }
            }
        }
        return OneShotDisposable(job)
    }
}
