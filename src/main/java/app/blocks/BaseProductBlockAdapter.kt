/*
 * Backs a RecyclerView that shows one VPListBlock's products, keeping a filtered copy that drives
 * item count and positions. Subclasses create and bind views, using the shared placeholder, click
 * and progress helpers here. When the list is scrolled to its horizontal end, the block's next
 * link is fetched once. The response replaces the block's products and next link, and a
 * ProductListRefresher is then posted right away if the adapter is active, or parked in
 * pendingRefresh otherwise. Load start and load error callbacks drop any refresh still queued on
 * the handler.
 */
package app.blocks

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import api.VPApi
import app.carousel.FeatureBoxCallbacks
import app.carousel.FeatureBoxListHost
import app.logging2.AppLog
import app.network2.ResponseCallback
import app.productpage.BaseRecyclerAdapter
import app.sync.BlockTracker
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.isTypeMovie
import com.bratebex.network.features.login.VPLink
import org.json.JSONException
import org.json.JSONObject
import product.ui.ProductPageListener
import okhttp3.Response
import java.io.IOException

/** Base adapter for product list blocks: filtering, click handling, pagination and reloading of the block. */
abstract class BaseProductBlockAdapter<VH : RecyclerView.ViewHolder>(
    context: Context,
    listClickCallback: ProductPageListener,
    block: VPListBlock,
    blockAdapterListener: FeatureBoxListHost?,
) : BaseRecyclerAdapter<VH>(context), FeatureBoxCallbacks {
    val context: Context

    /** The context under the name the block adapters read. */
    val mContext get() = context
    protected val orientation: BlockOrientation
    @JvmField val block: VPListBlock
    @JvmField val inflater: LayoutInflater
    @JvmField var listClickCallback: ProductPageListener
    /**
     * Starts as the block's product list; filteredProducts is a separate copy, so changing that
     * copy leaves this list alone.
     */
    @JvmField var products: List<VPProduct>
    @JvmField var filteredProducts: MutableList<VPProduct>
    /**
     * A product is kept when this returns true; null means filterProducts does no filtering.
     */
    var productFilter: Function1<VPProduct, Boolean>? = null
    @DrawableRes
    protected var placeholderRes = 0
    /**
     * While false, completed loads only set needsRefresh, and parsed responses are held in
     * pendingRefresh instead of being posted.
     */
    var isActive = false
    var needsRefresh = false
    var pendingRefresh: ProductListRefresher? = null
    var hasMore = false
    private var lastClickTime = 0L
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so
     * construction must happen on a thread with a Looper, normally the main thread.
     */
    val handler: Handler = Handler()
    private val responseCallback: BlockLoadCallback = BlockLoadCallback()
    val blockAdapterListener: FeatureBoxListHost?
    var toggleListener: OnToggleListener? = null
    var playbackCallback: BlockBinding? = null

    enum class BlockOrientation {
        PORTRAIT, LANDSCAPE
    }

    init {
        this.context = context
        this.block = block
        inflater = LayoutInflater.from(context)
        products = block.products
        this.filteredProducts = ArrayList(products)
        this.listClickCallback = listClickCallback
        orientation = if (block.isPortrait()) BlockOrientation.PORTRAIT else BlockOrientation.LANDSCAPE
        this.blockAdapterListener = blockAdapterListener
    }

    fun interface OnToggleListener {

        fun onToggle(isOn: Boolean)
    }

    override fun onLoadStart() {
        // A null token removes every queued callback and message, including a ProductListRefresher
        // posted by an earlier response.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onLoadComplete() {
        var trackingHost = hashCode()
        // Tries the block style first and falls back to the block id; if both calls return false,
        // no reload is started or flagged.
        if (!BlockTracker.markProductWatched(block.style, trackingHost, filteredProducts)) {
            trackingHost = hashCode()
            if (!BlockTracker.markProductWatched(block.id, trackingHost, filteredProducts)) {
                return
            }
        }
        if (isActive) {
            followLink(block.selfLink)
        } else {
            needsRefresh = true
        }
    }

    override fun onLoadError() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Counts filtered products, so every adapter position indexes filteredProducts rather than
     * products.
     */
    override fun getItemCount(): Int {
        return filteredProducts.size
    }

    fun filterProducts(products: List<VPProduct>): ArrayList<VPProduct> {
        // Both branches return a new list and leave the argument untouched; for example, with a
        // filter that returns true only for b, the list [a, b] becomes [b].
        productFilter?.let {
            val filteredProducts: ArrayList<VPProduct> = ArrayList<VPProduct>(products)
            filteredProducts.retainAll(it)
            return filteredProducts
        }
        return ArrayList(products)
    }

    protected fun resolvePlaceholderResId(@AttrRes attrResId: Int, context: Context): Int {
        // Zero doubles as "not resolved yet", so the theme lookup runs once and is cached. If the
        // attribute resolves to 0, it is looked up again on each call. The TypedArray is recycled
        // because it comes from a shared pool.
        if (placeholderRes == 0) {
            val a = context.theme.obtainStyledAttributes(intArrayOf(attrResId))
            placeholderRes = a.getResourceId(0, 0)
            a.recycle()
        }
        return placeholderRes
    }

    protected fun getProduct(position: Int): VPProduct {
        return filteredProducts[position]
    }

    /** Lets at most one click through per second. */
    val isClickAllowed: Boolean
        get() {
            val now = System.currentTimeMillis()
            val timeSinceLastClick = now - lastClickTime
            // The gap must be strictly more than 1000 ms. After a click allowed at 5000, a click
            // at 6000 is refused and one at 6001 goes through. Refused clicks do not move
            // lastClickTime, and reading this getter counts as a click attempt.
            val clickAllowed = timeSinceLastClick > 1000
            if (clickAllowed) {
                lastClickTime = now
            }
            return clickAllowed
        }

    fun followLink(selfLink: VPLink?) {
        // A null link does nothing; otherwise the page is fetched asynchronously and handled by
        // responseCallback.
        selfLink?.let {
            VPApi.fetchPageAsync(it.href, responseCallback)
        }
    }

    protected fun setProductClickListeners(view: View, product: VPProduct) {
        view.setOnClickListener(BlockProductClickListener(this, product))
        // Views are recycled, so the long-click listener is cleared for products that are not
        // movies, rather than left over from an earlier bind.
        if (product.isTypeMovie) {
            view.setOnLongClickListener(ProductLongClickListener(this, product))
        } else {
            view.setOnLongClickListener(null)
        }
    }

    protected open fun bindProgressPayload(progressBar: ProgressBar, payloads: MutableList<Any>) {
        // Only the first payload is read. The caller must pass a non-empty list whose first
        // element is a Bundle, or this throws. A progress of 0 or less hides the bar.
        val payload = payloads[0] as Bundle
        if (payload.containsKey(PLAYBACK_STATE_PROGRESS)) {
            val progress = payload.getInt(PLAYBACK_STATE_PROGRESS)
            progressBar.progress = progress
            progressBar.contentDescription = progress.toString()
            progressBar.visibility = if (progress <= 0) View.GONE else View.VISIBLE
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollHorizontally(1) is false only at the right end, so the code below runs
                // once the user reaches the last item.
                if (recyclerView.canScrollHorizontally(1)) {
                    return
                }
                // hasPagination is set before the fetch starts, so further scroll events at the
                // end do not start a second request.
                if (block.hasPagination || block.nextLink == null) {
                    return
                }
                // The page size is 10 unless the block is a toplist with a nonzero
                // productsPerPage. For example, a toplist with 20 per page asks for 20, and any
                // other style asks for 10.
                val perPage =
                    if (block.style != "toplist-block" || block.productsPerPage == 0) 10 else block.productsPerPage
                val nextLink = VPLink(
                    UriTemplate.buildFromTemplate(block.nextLink!!.href).build()
                        .set("productsPerPage", perPage).expand()
                )
                block.hasPagination = true
                followLink(nextLink)
            }
        })

        // Registers this adapter as the host's feature list and records whether the host has
        // items.
        blockAdapterListener?.let {
            it.setFeatureList(this)
            hasMore = it.hasItems()
        }
    }

    inner class BlockLoadCallback : ResponseCallback {
        val adapter: BaseProductBlockAdapter<VH> get() = this@BaseProductBlockAdapter

        override fun onFailure(e: IOException) =Unit

        override fun onResponse(response: Response) {
            if (response.isSuccessful) {
                // Non-successful responses and network failures are dropped without logging.
                val body = response.body ?: return

            try {
                    val blockJson = JSONObject(body.string())
                    // Frame blocks replace only their products and keep the current next link;
                    // other styles take both the products and the next link from the new block.
                    if (block.style == "children-featurebox") {
                        block.products = block.parseFrames(blockJson)
                    } else {
                        val nextBlock = VPListBlock(blockJson)
                        block.products = nextBlock.products
                        block.nextLink = nextBlock.nextLink
                    }
                    // ProductListRefresher receives the callback, which exposes this adapter
                    // through its adapter property.
                    val runnable = ProductListRefresher(this)
                    if (isActive) {
                        handler.post(runnable)
                    } else {
                        pendingRefresh = runnable
                    }
                } catch (e: JSONException) {
                    AppLog.logException(e)
                } catch (e: IOException) {
                    AppLog.logException(e)
                }
            }
        }
    }

    companion object {
        private const val PLAYBACK_STATE_PROGRESS: String = "update.progress"
        @JvmStatic
        fun clearClickListeners(view: View) {
            view.setOnClickListener(null)
            view.setOnLongClickListener(null)
        }
    }
}
