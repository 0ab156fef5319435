/*
 * Binds one search-result grid cell to a BlockSearchModel and the StateFlow of VPProduct it
 * carries. setItem registers the item, sets bit 2 and requests a rebind. executeBindings takes and
 * clears the mask, re-registers the product flow and reads the product once. It then updates only
 * the view groups whose bits are set: texts, badges and progress, the sport views, the cover
 * image, the click listeners and the UHD badge. Item property changes and flow emissions come back
 * through onFieldChange, which maps each to a bit so the next pass redoes just the matching group.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import app.episodes.block.ImageLoadRunnable
import app.episodes.block.ProductClickListener
import app.episodes.block.ProductLongPressListener
import com.bratebex.android.R
import com.bratebex.android.R as StringsR
import app.search.model.BlockSearchModel
import app.ui2.setGone
import app.ui2.setVisible
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.android.search.ui.SearchFragment
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.getAvailabilityInfo
import com.bratebex.android.vc2.model.isAvailableInUhd
import com.bratebex.android.vc2.model.isTypeSport
import com.bratebex.android.vc2.model.sport.VPSportEventModel
import com.bratebex.networkV2.api.dto.page.sport.product.isLive
import kotlinx.coroutines.flow.StateFlow

class SearchProductBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : GridItemSearchBinding(
    bindingComponent,
    root,
    bindings[1] as ShapeableImageView,
    bindings[6] as TextView,
    bindings[2] as ProgressBar,
    bindings[4] as TextView,
    bindings[5] as TextView,
    bindings[7] as TextView,
    bindings[3] as TextView
) {

    val layoutRoot: RelativeLayout
    // The views of this layout under their names here, held by GridItemSearchBinding under its own (its
    // priceBadge view is the UHD badge, its description view the price badge).
    private val progressBar get() = progress
    private val sportTitle get() = sortingImage
    private val sportSubtitle get() = imdbContainer
    private val availabilityText get() = imdbRating
    private val uhdBadge get() = priceBadge
    /**
     * Reads and writes the superclass's mItem, so executeBindings sees the item stored there.
     */
    private var searchProductModel by ::mItem
    /**
     * Bits: 1 is the product flow or item field 69, 2 a new item or item field 0, 4 field 70, 8
     * field 115, 16 field 11, 32 field 92, and 64 a full invalidation. The mask starts with all
     * bits set until init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1L

    /**
     * mapBindings fills 14 slots: 0–7 are the tagged views handed to GridItemSearchBinding and
     * this class, and 8–13 are the views listed in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds)
    )

    init {
        // Views bound only by id still have to be of the expected type
        bindings[9] as LinearLayout?
        bindings[11] as TextView?
        bindings[12] as LinearLayout?
        bindings[13] as TextView?
        bindings[8] as ConstraintLayout?
        bindings[10] as TextView?
        image.setTag(null)
        description.setTag(null)
        progressBar.setTag(null)
        layoutRoot = bindings[0] as RelativeLayout
        layoutRoot.setTag(null)
        sportTitle.setTag(null)
        sportSubtitle.setTag(null)
        availabilityText.setTag(null)
        uhdBadge.setTag(null)
        setRootTag(root)
        // Replaces the initial all-ones mask with 64, which every group mask below includes, so
        // the first pass fills every view.
        invalidateAll()
    }

    public override fun setItem(item: BlockSearchModel?) {
        // Registers the item as observable local field 1, so its property changes reach
        // onChangeItem.
        updateRegistration(1, item)
        searchProductModel = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(84)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item: BlockSearchModel? = this.searchProductModel
        var sportBadgeVisibility = 0
        var uhdVisibility = 0
        var sportVisibility = 0
        var progressVisibility = 0
        var priceBadgeVisibility = 0
        var title: String? = null
        var imageUrl: String? = null
        var progress = 0
        var availabilityInfo: String? = null
        var priceBadgeText: String? = null
        var value: VPProduct? = null
        var isSport = false
        var clickHandler: SearchFragment? = null
        var listBlock: VPListBlock? = null
        // 0x7f covers every input bit; the group masks below pick the bits each group depends on,
        // for example 0x42 reacts only to a new item or a full invalidation.
        if (dirtyFlags and 0x7fL != 0L) {
            if (dirtyFlags and 0x4fL != 0L) {
                val productFlow = item?.productFlow
                if (item != null) {
                    clickHandler = item.searchHelper
                    listBlock = item.listBlock
                }
                // Called on each pass of this group, so the registration follows the flow of the
                // current item, and that flow's emissions set bit 1 through onChangeProductFlow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, productFlow)
                value = productFlow?.value
                if (dirtyFlags and 0x43L != 0L && value != null) {
                    val typeSport = value.isTypeSport()
                    priceBadgeText = VPProductUtils.getPriceBadgeText(root.context, value)
                    val hasPriceBadge = VPProductUtils.hasPriceBadge(value)
                    availabilityInfo = value.getAvailabilityInfo()
                    // The OR'd bits record the branch chosen; all later tests use only the low
                    // seven bits.
                    dirtyFlags = dirtyFlags or (if (typeSport) 1024L else 512L)
                    dirtyFlags = dirtyFlags or (if (hasPriceBadge) 256L else 128L)
                    val productUserData = value?.productUserData
                    title = value?.title
                    sportVisibility = if (typeSport) View.VISIBLE else View.GONE
                    priceBadgeVisibility = if (hasPriceBadge) View.VISIBLE else View.GONE
                    val progressData = productUserData?.productProgressData
                    progress = progressData?.watchedPercentage ?: 0
                    // A watched percentage of 35 shows the bar at 35; 0 or missing data makes it
                    // INVISIBLE, keeping its space, rather than GONE.
                    val hasProgress = progress > 0
                    dirtyFlags = dirtyFlags or (if (hasProgress) 65536L else 32768L)
                    progressVisibility = if (hasProgress) View.VISIBLE else View.INVISIBLE
                }
            }
            if (dirtyFlags and 0x42L != 0L) {
                var typeSport = false
                var availableInUhd = false
                if (item != null) {
                    val sportProduct = item.productFlow?.value
                    // An item without a product gives false for both flags, which hides the
                    // availability text and the UHD badge.
                    typeSport = sportProduct != null && sportProduct.isTypeSport()
                    val uhdProduct = item.productFlow?.value
                    availableInUhd = uhdProduct != null && uhdProduct.isAvailableInUhd()
                }
                dirtyFlags = dirtyFlags or (if (typeSport) 4096L else 2048L)
                dirtyFlags = dirtyFlags or (if (availableInUhd) 16384L else 8192L)
                sportBadgeVisibility = if (typeSport) View.VISIBLE else View.GONE
                uhdVisibility = if (availableInUhd) View.VISIBLE else View.GONE
            }
            // Bits 16 and 32, from item fields 11 and 92, reach only this image group. A null item
            // or product leaves the URL null and isSport false, and the runnable below is posted
            // either way.
            if (dirtyFlags and 0x72L != 0L && item != null) {
                val imageProduct = item.productFlow?.value
                isSport = imageProduct != null && imageProduct.isTypeSport()
                imageUrl = imageProduct?.imageModel?.getCoverart169Url()
            }
        }
        // 0x43 lies within 0x4f, so value was read in this same pass whenever this block runs.
        if (dirtyFlags and 0x43L != 0L) {
            // Sets the content description only on builds with SDK level 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                image.contentDescription = title
            }
            TextViewBindingAdapter.setText(description, priceBadgeText)
            description.setVisibility(priceBadgeVisibility)
            progressBar.setProgress(progress)
            progressBar.setVisibility(progressVisibility)
            // The setVisible or setGone calls below set these views again from the same sport
            // test, so the later call decides.
            sportTitle.setVisibility(sportVisibility)
            val titleView = sportTitle
            // With no product, the sport views below are hidden.
            val product = value
            if (product != null && product.isTypeSport()) {
                titleView.setVisible()
                titleView.text = product.createSportProduct().contentCode
            } else {
                titleView.setGone()
            }
            sportSubtitle.setVisibility(sportVisibility)
            val subtitleView = sportSubtitle
            if (product != null && product.isTypeSport()) {
                subtitleView.setVisible()
                subtitleView.text = product.createSportProduct().contentTitle
            } else {
                subtitleView.setGone()
            }
            // For sport products this text is then replaced by the readable start date, or by the
            // live indicator while the event is live, and its background is chosen to match.
            TextViewBindingAdapter.setText(availabilityText, availabilityInfo)
            val badgeView = availabilityText
            if (product != null && product.isTypeSport()) {
                badgeView.setVisible()
                val sportProduct = product.createSportProduct()
                if (sportProduct != null) {
                    badgeView.text = VPSportEventModel.getReadableStartDate(badgeView.context, sportProduct.startTime,
                        sportProduct.endTime)
                    val badgeBackground: Int
                    // When live, the indicator text replaces the start date set just above and the
                    // magenta badge is used; otherwise the date stays and the dark badge is used.
                    if (sportProduct.isLive) {
                        badgeView.text = badgeView.context.getString(StringsR.string.sport_schedule_live_indicator)
                        badgeBackground = R.drawable.badge_round_bratebex_magenta
                    } else {
                        badgeBackground = R.drawable.badge_round_bratebex_dark
                    }
                    badgeView.background = ContextCompat.getDrawable(badgeView.context, badgeBackground)
                }
            } else {
                badgeView.setGone()
            }
        }
        // Posting queues the image load on the view's message queue instead of loading it during
        // the binding pass.
        if (dirtyFlags and 0x72L != 0L) {
            val imageView = image
            imageView.post(ImageLoadRunnable(imageView, imageUrl, isSport))
        }
        // This group runs for bits 1, 2, 4, 8 and 64, so a change to item field 70 or 115 rebinds
        // the listeners.
        if (dirtyFlags and 0x4fL != 0L) {
            val rootView: View = layoutRoot
            // Listeners are set only when the click handler, the list block and the product are
            // all present; otherwise they are cleared.
            val productClickHandler = clickHandler
            val clickProduct = value
            val vpListBlock = listBlock
            if (productClickHandler != null && clickProduct != null && vpListBlock != null) {
                // The long-press listener also receives the list block, which the click listener
                // does not.
                rootView.setOnClickListener(ProductClickListener(clickProduct, productClickHandler))
                rootView.setOnLongClickListener(ProductLongPressListener(clickProduct, vpListBlock, productClickHandler))
            } else {
                rootView.setOnClickListener(null)
                rootView.setOnLongClickListener(null)
            }
        }
        // Runs after the 0x43 block, so when both run, the availability text's final visibility
        // follows the sport test here rather than setVisible or setGone above.
        if (dirtyFlags and 0x42L != 0L) {
            availabilityText.setVisibility(sportBadgeVisibility)
            uhdBadge.setVisibility(uhdVisibility)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }

        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        super.requestRebind()
    }

    /**
     * Local id 0 is the product flow registered in executeBindings, and id 1 the item registered
     * in setItem.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeProductFlow(`object` as StateFlow<*>?, fieldId)
            1 -> onChangeItem(`object` as BlockSearchModel?, fieldId)
            else -> false
        }
    }

    private fun onChangeProductFlow(productFlow: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeItem(item: BlockSearchModel?, fieldId: Int): Boolean {
        // Item field 0 counts as a new item (bit 2), and field 69 shares bit 1 with a flow
        // emission; any other field id is ignored and returns false.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            70 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            69 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            115 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
            11 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
            92 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only id 84 is accepted, the same id setItem passes to notifyPropertyChanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            84 -> {
                setItem(variable as BlockSearchModel?)
                return true
            }
            else -> return false
        }
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            // These ids fill slots 8–13 of the bindings array; executeBindings updates none of
            // them.
            put(R.id.grid_item_sortings_tapstate, 8)
            put(R.id.grid_item_sortings_description_container, 9)
            put(R.id.grid_item_sortings_title, 10)
            put(R.id.grid_item_sortings_details, 11)
            put(R.id.grid_item_sortings_imdb_container, 12)
            put(R.id.grid_item_sortings_imdb_rating_tv, 13)
        }
    }

}
