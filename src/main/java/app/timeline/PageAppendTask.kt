/*
 * Appends one fetched page to the watched list and decides whether pagination goes on. The
 * products are added both to the fragment's list block and to its adapter. The new next-page link
 * is stored, and the scroll listener's loading flag is cleared. If the page was empty but still
 * has a next link, it fetches again up to MAX_REPAGINATE_COUNT times; otherwise the footer loader
 * is hidden.
 */
package app.timeline

import app.logging2.AppLog
import com.bratebex.android.vc2.model.block.VPListBlock

class PageAppendTask(
    private val fragment: WatchedFragment,
    private val scrollListener: WatchedFragment.PaginationScrollListener,
    private val block: VPListBlock?
) : Runnable {
    override fun run() {
        val products = block?.products
        val nextPage = block?.nextPage

        val productsSize = products?.size ?: 0
        products?.let {
            // Replaces the block's product list with a new list made of the old products followed
            // by the fetched ones.
            fragment.listBlock?.let { it.products = it.products + products }
            fragment.adapter?.let { adapter ->
                adapter.items.addAll(products)
                adapter.notifyDataSetChanged()
            }
        }
        AppLog.debugTagged(
            "h",
            "adding $productsSize products"
        )

        if (nextPage.isNullOrEmpty()) {
            AppLog.infoTagged(
                "h",
                "no next link"
            )
            // Without a next link, scrolling to the end can no longer start a fetch.
            fragment.recyclerView.removeOnScrollListener(scrollListener)
        }

        fragment.listBlock?.nextPage = nextPage
        // This must be cleared before the paginate call below, because paginate does nothing while
        // isLoading is true.
        scrollListener.isLoading = false

        // For example, a page with 0 products and a next link at repaginateCount 4 fetches again
        // and raises the count to 5; the next empty page stops and hides the footer.
        if (productsSize == 0 && nextPage.isNullOrEmpty().not()
            && scrollListener.repaginateCount < WatchedFragment.MAX_REPAGINATE_COUNT) {
            AppLog.infoTagged(
                "h",
                "no products fetched but new nextLink found. RePaginating, count: ${scrollListener.repaginateCount}"
            )

            scrollListener.repaginateCount++
            scrollListener.paginate()
        } else {
            scrollListener.setFooterVisible(false)
        }
    }
}
