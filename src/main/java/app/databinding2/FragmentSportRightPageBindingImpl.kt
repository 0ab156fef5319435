/*
 * Binds an observable ProductDetailView to a collapsing app-bar product page: it sets the app bar
 * height, loads and shapes the header image, toggles a text view's visibility and sets a title.
 * Setters and change callbacks only OR bits into dirtyFlags under a lock and request a rebind.
 * executeBindings later takes the flags, resets them to zero and updates only the views whose bits
 * are set. Bit 1 means the whole product changed, bits 2 to 32 each mean one property changed, and
 * bit 64 means invalidateAll, so every mask in executeBindings includes 1 and 64.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.databinding.ProductDetailView
import app.resources.ResourceIds

class FragmentSportRightPageBindingImpl private constructor(
        component: DataBindingComponent?,
        rootView: View,
        bindings: Array<Any?>
) : FragmentSportRightPageBinding(component,
        rootView,
        bindings[4] as AppBarLayout,
        bindings[1] as ImageView,
        bindings[13] as CollapsingToolbarLayout,
        bindings[6] as View,
        bindings[0] as CoordinatorLayout,
        bindings[7] as ConstraintLayout,
        bindings[11] as View,
        bindings[9] as View,
        bindings[10] as View,
        bindings[15] as RecyclerView,
        bindings[14] as Toolbar,
        bindings[5] as TextView) {
    /**
     * Pending-change bitmask, read and written only inside synchronized(this); it starts at -1,
     * but invalidateAll in init replaces that with 64 before any binding runs.
     */
    @JvmField
    var dirtyFlags: Long = -1

    @JvmField
    val titleText: TextView

    init {
        appBarLayout.tag = null
        appbarImage.tag = null
        collapsingToolbar.tag = null
        // titleText is not passed to the base class, so it is taken from slot 2 of the mapped
        // array here.
        titleText = bindings[2] as TextView
        titleText.tag = null
        (bindings[3] as NestedScrollView).tag = null
        productRecyclerview.tag = null
        setRootTag(rootView)
        // Called last so that the first executeBindings refreshes every view from the current
        // product.
        invalidateAll()
    }

    /**
     * Maps the inflated view tree into the 16-slot array first, then hands it to the private
     * constructor, which casts each slot to its view type.
     */
    constructor(rootView: View, component: DataBindingComponent?) : this(component, rootView, mapBindings(component, rootView))

    override fun setProduct(product: ProductDetailView?) {
        // Listens to the new product under local field id 0, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, product)
        mProduct = product
        synchronized(this) {
            // Bit 1 matches every mask in executeBindings, so a replaced product rebinds all
            // views.
            dirtyFlags = dirtyFlags.or(1)
        }
        // 60 is the same variable id that setVariable accepts.
        notifyPropertyChanged(60)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var imageUrl: String?
        var streamMissingRes: Boolean
        var topPaddingRes: Float
        var title: String?
        var imageRatio: String?
        var dirtyFlagsRead: Long

        synchronized(this) {
            // Taking and clearing the flags under the lock means changes that arrive during this
            // pass set fresh bits for the next pass rather than being lost.
            dirtyFlagsRead = dirtyFlags
            dirtyFlags = 0
        }
        val product = mProduct

        // 127 is the union of bits 1 through 64; when none is set, every value falls back to its
        // null, false or 0f default.
        if (dirtyFlagsRead and 127L != 0L) { // field mProduct

            // Example: if only the image ratio changed, the flags are 4; 4 and 69 is 4, so the
            // ratio is read, but 4 and 67 is 0, so imageUrl stays null and the image is not
            // reloaded.
            imageRatio = if (dirtyFlagsRead and 69L != 0L && product != null)
                product.imageRatio else null

            title = if (dirtyFlagsRead and 97L != 0L && product != null)
                product.label else null

            topPaddingRes = if (dirtyFlagsRead and 81L != 0L && product != null)
                // A null product gives 0f, which later sets the app bar height to 0.
                product.topPadding else 0f

            if (dirtyFlagsRead and 73L != 0L) {
                streamMissingRes = product != null && product.streamMissing


                if (dirtyFlagsRead and 73L != 0L) {
                    dirtyFlagsRead = if (streamMissingRes)
                        dirtyFlagsRead or 256L /*0x100L*/
                    else
                        dirtyFlagsRead or 128L /*0x80L*/
                }
            } else {
                streamMissingRes = false

            }

            imageUrl = if (dirtyFlagsRead and 67L != 0L && product != null)
                product.imageUrl else null
        } else {
            topPaddingRes = 0f
            streamMissingRes = false
            imageUrl = null
            imageRatio = null
            title = null

        }
        if (dirtyFlagsRead and 81L != 0L) {
            val currentLayoutParams = appBarLayout.layoutParams as ViewGroup.LayoutParams
            // The float padding is rounded to whole pixels, so 56.4f gives 56 and 56.5f gives 57.
            currentLayoutParams.height = Math.round(topPaddingRes)
            appBarLayout.layoutParams = currentLayoutParams
        }
        if (dirtyFlagsRead and 67L != 0L) {
            // A null or empty URL skips loading and leaves whatever image the view already shows.
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                ProductDetailView.loadImage(appbarImage, imageUrl, true)
            }
        }
        if (dirtyFlagsRead and 69L != 0L) {
            val params = appbarImage.layoutParams as ConstraintLayout.LayoutParams
            // When the product is null, the ratio is set to null as well.
            params.dimensionRatio = imageRatio
            appbarImage.layoutParams = params
        }
        if (dirtyFlagsRead and 73L != 0L) {
            // titleText is shown only when the product is non-null and its streamMissing is true;
            // otherwise it is removed from the layout.
            titleText.visibility = if (streamMissingRes) View.VISIBLE else View.GONE
        }
        if (dirtyFlagsRead and 97L != 0L) {
            TextViewBindingAdapter.setText(productRecyclerview, title)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // The flags are read under the same lock the writers use.
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 64 is outside every per-property bit but inside every mask, so this forces a full
            // refresh.
            dirtyFlags = 64
        }
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0// product
            -> return onChangeProduct(`object` as ProductDetailView?, fieldId)
        }
        return false
    }

    private fun onChangeProduct(product: ProductDetailView?, fieldId: Int): Boolean {
        // fieldId 0 is the data-binding notification that all properties changed, so it sets bit
        // 1, the same bit as replacing the product.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags.or(1)
            }
            return true
        } else if (fieldId == 5) { // image url
            synchronized(this) {
                dirtyFlags = dirtyFlags.or(2)
            }
            return true
        } else if (fieldId == 4) { // image ratio
            synchronized(this) {
                dirtyFlags = dirtyFlags.or(4)
            }
            return true
        } else if (fieldId == 108) { // stream missing
            synchronized(this) {
                dirtyFlags = dirtyFlags.or(8)
            }
            return true
        } else if (fieldId == 57) { // top padding
            synchronized(this) {
                dirtyFlags = dirtyFlags.or(16)
            }
            return true
        } else if (fieldId == 101) { // title
            synchronized(this) {
                dirtyFlags = dirtyFlags.or(32)
            }
            return true
        }
        // Returning false for any other property id means no bit is set and no rebind is
        // requested.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 60 is handled; returning false for any other id tells the caller the
        // variable was not set.
        if (60 == variableId) {
            setProduct(variable as ProductDetailView?)
            return true
        } else {
            return false
        }
    }

    companion object {

        /**
         * Maps the layout ids of views located by id to their slots 6 through 15 in the 16-slot
         * bindings array.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(ResourceIds.include_request_callback, 6)
            sViewsWithIds.put(ResourceIds.product_background_layout, 7)
            sViewsWithIds.put(ResourceIds.video_framelayout, 8)
            sViewsWithIds.put(ResourceIds.product_image_overlay, 9)
            sViewsWithIds.put(ResourceIds.product_image_top_gradient, 10)
            sViewsWithIds.put(ResourceIds.product_image_bottom_gradient, 11)
            sViewsWithIds.put(ResourceIds.backdrop_progress_bar, 12)
            sViewsWithIds.put(ResourceIds.collapsing_toolbar, 13)
            sViewsWithIds.put(ResourceIds.toolbar, 14)
            sViewsWithIds.put(ResourceIds.product_recyclerview, 15)
        }

        private fun mapBindings(bindingComponent: DataBindingComponent?, root: View): Array<Any?> {
            // Requests 16 slots and passes null because the layout has no included layouts to map.
            return ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds)
        }
    }
}
