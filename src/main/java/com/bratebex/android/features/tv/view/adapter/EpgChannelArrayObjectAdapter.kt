/*
 * Leanback adapter for a channel's program list that refreshes the currently airing item with a
 * progress_update payload every 15 seconds while started. It remembers the last airing index. When
 * that index changes, it calls onProgramChanged and refreshes both the old and the new item.
 * ON_START posts the first run, ON_STOP cancels pending runs, and ON_DESTROY drops the handler.
 */
package com.bratebex.android.features.tv.view.adapter

import android.os.Handler
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bratebex.android.features.tv.models.PlayableProgram
import timber.log.Timber

class EpgChannelArrayObjectAdapter(
    presenterSelector: PresenterSelector,
    val onProgramChanged: () -> Unit
) : ArrayObjectAdapter(presenterSelector), LifecycleObserver, Runnable {

    private var handler: Handler? = Handler()

    /**
     * -1 means no program was airing at the last run, or that no run has happened yet.
     */
    private var currentProgramIndex: Int = -1

    override fun run() {

        val indexOfFirst = unmodifiableList<PlayableProgram>().indexOfFirst { it.isAiringNow() }

        // On a program change, refresh both the previous and the new current program
        if (currentProgramIndex != indexOfFirst) {
            // For example, going from index 2 to 3 invokes onProgramChanged once, then refreshes
            // items 2 and 3.
            onProgramChanged.invoke()
            // The previously live item and the newly live item are each refreshed, when present.
            if (currentProgramIndex >= 0) {
                notifyItemRangeChanged(currentProgramIndex, 1, "progress_update")
            }
            if (indexOfFirst >= 0) {
                notifyItemRangeChanged(indexOfFirst, 1, "progress_update")
            }
        } else {
            notifyItemRangeChanged(indexOfFirst, 1, "progress_update")
        }

        // Stored after notifying, so the next run compares against this run's airing index.
        currentProgramIndex = indexOfFirst
        handler.let {
            it?.postDelayed(this, 15 * 1000)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startUpdates() {
        Timber.d("Start updates")
        handler.let {
            it?.postDelayed(this, 15 * 1000)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        handler = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopUpdates() {
        Timber.d("Stop updated")
        handler.let { it?.removeCallbacks(this) }
    }
}
