/*
 * Leanback list adapter that refreshes the time shown on bound schedule rows while its lifecycle
 * owner is started. ON_START posts this runnable to run after 15 seconds. Each run matches the
 * program presenter's bound view holders to VPProduct items, sends a time-update payload for each
 * match, then reschedules itself. ON_STOP cancels pending runs, and ON_DESTROY drops the handler.
 */
package com.bratebex.android.features.sports.adapters

import android.os.Handler
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bratebex.network.dto.VPProduct
import timber.log.Timber
import presenters.SportScheduleProgramPresenter

class SportScheduleRowsAdapter (presenterSelector: PresenterSelector) : ArrayObjectAdapter(presenterSelector), LifecycleObserver, Runnable {

    /**
     * Created on the constructing thread's looper. It is nulled on destroy, so later posts and
     * removals do nothing.
     */
    var handler: Handler? = Handler()

    override fun run() {
        Timber.d("run()")

        val presenter =
            presenterSelector
                .presenters.find { it is SportScheduleProgramPresenter } as? SportScheduleProgramPresenter

        if (presenter != null) {
            val items = unmodifiableList<Any>()
            Timber.d("sportScheduleProgramPresenter:[%s], liveScheduleItems.size:[%s], boundViewHolders.size:[%s]",
                presenter,
                items.size,
                presenter.boundViewHolders.size)

            presenter.boundViewHolders.forEach { vh ->
                // Match the bound row by its view tag (product guid, or content hash as fallback)
                val index = items.indexOfFirst {
                    // Only the first matching item is refreshed for each view holder, and a holder
                    // whose tag matches no item is skipped.
                    it is VPProduct && (it.system?.guid ?: it.content?.hashCode()) == vh.view.tag
                }

                if (index >= 0) {
                    Timber.d("id:[%s], index:[%s]", vh.view.tag, index)
                    notifyItemRangeChanged(index, 1, "PAYLOAD_TIME_UPDATE")
                }
            }
        }

        // Removing pending runs before posting keeps at most one run of this adapter queued on the
        // handler.
        stopUpdates()
        handler.let { it?.postDelayed(this, 15 * 1000L) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startUpdates() {
        Timber.d("Start updates")
        stopUpdates()
        handler.let { it?.postDelayed(this, 15 * 1000L) }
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
