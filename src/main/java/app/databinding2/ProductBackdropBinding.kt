/*
 * Binds a ProductDetailView to a product backdrop header: it sizes one view from the model's top
 * padding, loads the model's image URL into another, applies the image ratio, toggles the title
 * view and sets the toolbar label. Each observed model property change sets one bit in dirtyFlags.
 * executeBindings takes a snapshot of those bits under the lock, clears them, and then updates
 * only the views whose mask overlaps the snapshot. Bit 1 (model replaced, or model field 0) and
 * bit 64 (invalidateAll) are in every mask, so either one refreshes all five outputs. With a null
 * model each output gets its empty value: height 0, ratio null, title hidden and label null.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.ProductDetailView
import app.resources.ViewIds
import com.google.android.material.appbar.AppBarLayout

/**
 * Takes the array of views already located by mapBindings and passes fixed slots of it to the
 * superclass in that constructor's parameter order; slots 2 and 3 are handled in init instead.
 */
class ProductBackdropBinding private constructor(
    root: DataBindingComponent?,
    bindingComponent: View,
    os: Array<Any?>
) : ProductDetailBinding(
    root,
    bindingComponent,
    os[4] as AppBarLayout?,
    os[1] as ImageView?,
    os[12] as ProgressBar?,
    os[13] as com.google.android.material.appbar.CollapsingToolbarLayout?,
    os[6] as View?,
    os[0] as androidx.coordinatorlayout.widget.CoordinatorLayout?,
    os[7] as androidx.constraintlayout.widget.ConstraintLayout?,
    os[11] as View?,
    os[9] as View?,
    os[10] as View?,
    os[15] as androidx.recyclerview.widget.RecyclerView?,
    os[14] as androidx.appcompat.widget.Toolbar?,
    os[5] as TextView?,
    os[8] as FrameLayout?
) {
    val titleView: TextView
    /**
     * Bits: 1 is model replaced or field 0, 2 is field 5, 4 is field 4, 8 is field 108, 16 is
     * field 57, 32 is field 101 and 64 is a full invalidate. The value starts with every bit set,
     * and init then replaces it with 64 through invalidateAll.
     */
    var dirtyFlags: Long = -1

    /**
     * mapBindings walks parent and fills a 16-slot array, using VIEW_IDS to place the views it
     * finds by id at slots 6 to 15.
     */
    constructor(parent: View, ctx: DataBindingComponent?) : this(
        ctx,
        parent,
        ViewDataBinding.mapBindings(
            ctx,
            parent,
            16,
            null,
            VIEW_IDS
        )
    )

    /**
     * Runs after the field initializers, so invalidateAll here overwrites the initial -1 with 64
     * and queues one full first bind.
     */
    init {
        this.appBar.setTag(null)
        this.appbar.setTag(null)
        this.includeRequestCallback.setTag(null)
        this.titleView = os[2] as TextView
        this.titleView.setTag(null)
        (os[3] as NestedScrollView).setTag(null)
        this.toolbarTitle.setTag(null)
        setRootTag(bindingComponent)
        invalidateAll()
    }

    override
    fun setViewModel(model: ProductDetailView?) {
        // Registering at local id 0 makes later property changes on this model reach onFieldChange
        // with localFieldId 0; passing null drops the previous registration.
        updateRegistration(0, model)
        this.mViewModel = model
        // Bit 1 is in every mask, so a new model refreshes every output on the next
        // executeBindings.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        // 60 is the same variable id that setVariable accepts.
        notifyPropertyChanged(60)
        super.requestRebind()
    }

    override fun executeBindings() {
        var previousDirtyFlags: Long
        // Reading and clearing under the lock means a property change that arrives while the views
        // are being updated sets a fresh bit for a later pass instead of being lost.
        synchronized(this) {
            previousDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }
        val streamVisibility: Int
        val imageRatioString: String?
        val toolbarLabel: String?
        val appBarHeightFloat: Float
        val imageUrlString: String?
        val model = mViewModel
        // 127 is all of bits 1 to 64. When none of them is set, the values below stay empty and no
        // view call fires, because every view call needs one of these bits.
        if ((previousDirtyFlags and 127) != 0L) {
            var imageRatio: String? = null
            // 69 = 64 + 4 + 1: a full invalidate, a new model, or model field 4.
            if ((previousDirtyFlags and 69) != 0L && model != null) {
                imageRatio = model.imageRatio
            }
            var label: String? = null
            // 97 = 64 + 32 + 1, so the label follows model field 101.
            if ((previousDirtyFlags and 97) != 0L && model != null) {
                label = model.label
            }
            var appBarHeight2: Float = 0.0f
            // 81 = 64 + 16 + 1. A change to field 57 updates the height without touching the
            // ratio, because the ratio's mask 69 lacks bit 16.
            if ((previousDirtyFlags and 81) != 0L && model != null) {
                appBarHeight2 = model.topPadding
            }
            appBarHeightFloat = appBarHeight2
            toolbarLabel = label
            imageRatioString = imageRatio
            // 73 = 64 + 8 + 1, which tracks model field 108. A null model leaves the flag false,
            // so the title view ends up GONE.
            if ((previousDirtyFlags and 73) != 0L) {
                var showVideoStream = false
                if (model != null) {
                    showVideoStream = model.streamMissing
                }
                if ((previousDirtyFlags and 73) != 0L) {
                    previousDirtyFlags = previousDirtyFlags or if (showVideoStream) 256L else 128L
                }
                streamVisibility = if (showVideoStream) View.VISIBLE else View.GONE
            } else {
                streamVisibility = 0
            }

            // 67 = 64 + 2 + 1, which tracks model field 5.
            imageUrlString = if ((previousDirtyFlags and 67) == 0L || model == null) {
                null
            } else {
                model.imageUrl
            }
        } else {
            streamVisibility = 0
            appBarHeightFloat = 0.0f
            imageUrlString = null
            toolbarLabel = null
            imageRatioString = null
        }
        // app bar height
        if ((previousDirtyFlags and 81) != 0L) {
            val layoutParam = appBar.getLayoutParams() as ViewGroup.LayoutParams
            layoutParam.height = Math.round(appBarHeightFloat)
            appBar.setLayoutParams(layoutParam)
        }
        // load the backdrop image
        if ((previousDirtyFlags and 67) != 0L) {
            // A null or empty URL makes no loadImage call, so the view is left as it is.
            if (imageUrlString != null && imageUrlString.isNotEmpty()) {
                ProductDetailView.loadImage(appbar, imageUrlString, false)
            }
        }

        // set the image ratio
        if (((previousDirtyFlags and 69) != 0L)) {
            // The cast requires this view's params to be ConstraintLayout params; a null model
            // assigns a null ratio.
            val layoutConstraint =
                appbar.getLayoutParams() as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            layoutConstraint.dimensionRatio = imageRatioString
            appbar.setLayoutParams(layoutConstraint)
        }

        if (((previousDirtyFlags and 73) != 0L)) {
            this.titleView.setVisibility(streamVisibility)
        }

        if (((previousDirtyFlags and 97) != 0L)) {
            TextViewBindingAdapter.setText(toolbar, toolbarLabel)
        }
    }

    /**
     * Pending work means at least one dirty bit is set; no other binding is consulted.
     */
    public override fun hasPendingBindings(): Boolean = run {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return@run true
            }
        }
        return@run false
    }

    /**
     * This assigns rather than ORs, which loses nothing because bit 64 is in every mask.
     */
    public override fun invalidateAll() : Unit {
        synchronized(this) {
            dirtyFlags = 64
        }
        requestRebind()
    }

    /**
     * Only local id 0, the registered view model, is observed; any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModel(
                `object` as ProductDetailView?,
                fieldId
            )
        }
        return false
    }

    private fun onChangeViewModel(
        product_detail_view: ProductDetailView?,
        localViewModelFieldId: Int
    ): Boolean {
        // Each recognised field id sets its own bit and returns true, which makes the base binding
        // schedule a rebind. Any unlisted id returns false and leaves the views untouched.
        if (localViewModelFieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        } else if (localViewModelFieldId == 5) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2
            }
            return true
        } else if (localViewModelFieldId == 4) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4
            }
            return true
        } else if (localViewModelFieldId == 108) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8
            }
            return true
        } else if (localViewModelFieldId == 57) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 16
            }
            return true
        } else if (localViewModelFieldId != 101) {
            return false
        } else {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 32
            }
            return true
        }
    }

    /**
     * Only variable id 60, the view model, is accepted; every other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (60 == variableId) {
            setViewModel(variable as ProductDetailView?)
            return true
        }
        return false
    }

    companion object {
        /**
         * Maps layout view ids to slots 6 to 15 of the mapBindings array; slots 0 to 5 are not
         * listed here.
         */
        val VIEW_IDS: SparseIntArray? = SparseIntArray().apply {
            put(ViewIds.include_request_callback, 6)
            put(ViewIds.product_background_layout, 7)
            put(ViewIds.video_framelayout, 8)
            put(ViewIds.product_image_overlay, 9)
            put(ViewIds.product_image_top_gradient, 10)
            put(ViewIds.product_image_bottom_gradient, 11)
            put(ViewIds.backdrop_progress_bar, 12)
            put(ViewIds.collapsing_toolbar, 13)
            put(ViewIds.toolbar, 14)
            put(ViewIds.product_recyclerview, 15)
        }
    }

}
