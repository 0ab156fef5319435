/*
 * Keeps process-wide lists of queued block style strings and of the seconds values already
 * recorded for each registered product id, and clears the page cache whenever a style is queued.
 * startWatching registers an id with an empty list and queues a style. markProductWatched then
 * removes a style and records a seconds value against the first product whose id is registered.
 */
package app.sync

import app.pagecache.PageCache
import com.bratebex.android.vc2.model.VPProduct

object BlockTracker {
    val blockStyles = arrayListOf<String>()

    // Product id -> positions already reported for that product
    val watchingLists = hashMapOf<String, ArrayList<Int>>()

    var lastUpdated = -1L

    fun startWatching(tabName: String?, isKidsProduct: Boolean) {
        if (tabName != null) {
            PageCache.clearCache()
            // Registering the same tabName again replaces its list, so seconds recorded earlier
            // for it are dropped.
            watchingLists[tabName] = arrayListOf<Int>()
            if (isKidsProduct) {
                addBlockStyle("children-watching")
            } else {
                addBlockStyle("watching-starred")
            }
        }
    }

    fun addBlockStyle(blockStyle: String) {
        blockStyles.add(blockStyle)
        PageCache.clearCache()
    }

    fun markProductWatched(blockStyle: String, currentSeconds: Int, products: List<VPProduct>?): Boolean {
        // Removes only the first matching entry, so a style queued twice stays queued once.
        val removed = blockStyles.remove(blockStyle)
        var added = false
        if (watchingLists.isNotEmpty()) {
            var product: VPProduct? = null
            if (products != null) {
                for (next in products) {
                    if (watchingLists.containsKey(next.getProductId())) {
                        product = next
                        break
                    }
                }
            }
            if (product != null) {
                val productId = product.getProductId();
                // The loop above only picks a product whose id is a key, so this lookup finds its
                // list.
                val watchedList = watchingLists[productId]!!
                if (!watchedList.contains(currentSeconds)) {
                    added = true
                    watchedList.add(currentSeconds)
                }
            }
        }
        // True if a style was removed or a new value stored; an unqueued style with seconds 30
        // already recorded gives false.
        return removed || added
    }
}
