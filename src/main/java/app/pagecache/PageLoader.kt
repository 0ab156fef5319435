/*
 * Loads one page from PageCache or from the network and hands the result to a PageLoadCallback on
 * the main thread. loadPage first checks connectivity, then looks for an unexpired cache entry. A
 * hit is posted as PageLoadedRunnable. A miss starts VPApi.fetchPageAsync with a PageCallback,
 * which later posts a PageResultTask. As a lifecycle observer, the loader drops its pending posts
 * and its listener in onStop, so results that arrive after that reach nobody.
 */
package app.pagecache

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import api.VPApi
import api.PageResponse
import app.content.Page
import app.content.PageModel
import app.logging2.AppLog
import app.pageloader2.ErrorType
import app.pageloader2.PageLoadCallback
import app.store.ConsumptionMode
import app.sync.NetworkMonitor
import com.bratebex.android.vc2.utility.BratebexApplication

class PageLoader<T : Page> internal constructor(val page: PageModel<T>, var listener: PageLoadCallback<T>?) : DefaultLifecycleObserver {
    val sectionManager = SectionManager
    val handler = Handler(Looper.getMainLooper())

    fun clearListener() {
        // Removing every pending callback and message first stops queued results from running at
        // all; a task already running reads listener only when it gets there.
        handler.removeCallbacksAndMessages(null)
        listener = null
    }

    fun loadPage() {
        // The !! throws if the application instance has not been set.
        val app = BratebexApplication.instance!!
        NetworkMonitor.updateConnectionState(app)
        NetworkMonitor.updateConnectionState(app)
        // When offline, the section list and the whole page cache are emptied, and the failure
        // goes to the listener straight away rather than through the handler.
        if (NetworkMonitor.state === NetworkMonitor.ConnectionState.OFFLINE) {
            SectionManager.clearSections()
            PageCache.clearCache()
            AppLog.infoTagged("b", "Offline mode detected")
            val errorListener = listener
            if (errorListener != null) {
                val holder = PageHolder<T>().apply { this.errorType = ErrorType.OFFLINE }
                errorListener.onGetPageFailure(holder)
            }
            return
        }

        AppLog.debugTagged("b", "Page type: " + page.page)
        AppLog.infoTagged("b", "Page link: " + page.link!!.href)

        // page.link and page.page must be non-null from here on, or the !! calls throw.
        val href = page.link!!.href
        val pageType = page.page!!
        val baseKey = PageCache.buildKey(pageType, page.link!!)
        var cachedPage = PageCache.entries[baseKey]

        if (cachedPage != null) {
            AppLog.debugForTag("d", "hit on: $baseKey")
            // An entry whose cacheValidTo is at or before now counts as expired and is removed, so
            // the request goes to the network; for example, cacheValidTo 5000 with now 5000 is
            // expired.
            if (cachedPage.cacheValidTo <= System.currentTimeMillis()) {
                AppLog.infoForTag("d", "Cached page is no longer valid: $baseKey")
                PageCache.entries.remove(baseKey)
                cachedPage = null
            }
        } else {
            AppLog.debugForTag("d", "miss on: $baseKey")
        }

        if (cachedPage != null) {
            // Deliver the cached page through the main thread handler.
            handler.post(PageLoadedRunnable(this, cachedPage))
        } else {
            // The cast lets PageCallback, which is typed to PageLoader<Page>, post into this
            // loader's handler and build its PageResultTask.
            @Suppress("UNCHECKED_CAST")
            VPApi.fetchPageAsync(href, PageCallback(this as PageLoader<Page>, href))
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        clearListener()
    }

    inner class PageResultTask(private val url: String, private val response: PageResponse<T>, private val sectionManager: SectionManager) : Runnable {
        override fun run() {
            // Parsing runs before setConsumptionMode, so the parser's message step still sees the
            // consumption mode from before this response.
            val holder = PageResponseParser.parseResponse(url, response, sectionManager)
            val subscription = holder.subscription
            subscription?.let { ConsumptionMode.setConsumptionMode(it.consumptionMode) }
            val listener = listener
            // A non-null holder.errorType carries the error type and means failure. The listener is
            // read when the task runs, so a cleared listener receives nothing.
            listener?.let { if (null != holder.errorType) it.onGetPageFailure(holder) else it.onGetPageSuccess(holder.page) }
        }
    }
}
