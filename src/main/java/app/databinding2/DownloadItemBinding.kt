/*
 * Binds a StateFlow of products to a download item's thumbnail progress bar and watched-progress
 * text. setProduct registers the flow at local field 0, so each new value comes back through
 * onFieldChange and onChangeProduct, which set bit 0x1. invalidateAll sets 0x2. executeBindings
 * takes and clears the bits under the lock, reads the flow's current value once, and passes that
 * same snapshot to both ProgressBindings and TextBindings.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBindingKtx
import app.progress.ProgressBindings
import com.bratebex.android.R
import app.text.TextBindings
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.android.vc2.model.VPProduct
import kotlinx.coroutines.flow.StateFlow

class DownloadItemBinding(component: DataBindingComponent?, view: View, content: View, thumbnail: ShapeableImageView, thumbnailProgress: ProgressBar, watchedProgress: TextView) : ItemMyLibraryBinding(component, view, content, thumbnail, thumbnailProgress, watchedProgress) {
    @JvmField
    var dirtyFlags: Long = 0

    override fun setProduct(product: StateFlow<VPProduct>?) {
        // Replaces any earlier flow registration at slot 0, and a null flow removes it.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, product)
        this.product = product
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(69)
        requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this@DownloadItemBinding) {
            dirtyFlags = this@DownloadItemBinding.dirtyFlags
            this@DownloadItemBinding.dirtyFlags = 0
        }
        val product = product
        val productFlags = dirtyFlags and 0x3L
        // A null flow gives a null value, which is still passed to both binders below.
        val productGetValue = if (productFlags != 0L && product != null) product.value else null
        if (productFlags != 0L) {
            ProgressBindings.bindProduct(thumbnailProgress, productGetValue)
            TextBindings.bindProduct(watchedProgress, productGetValue)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. The pass still runs in full,
            // because 0x2 lies inside the same 0x3 mask.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeProduct(`object` as StateFlow<*>?, fieldId)
        }
        return false
    }

    private fun onChangeProduct(Product: StateFlow<*>?, fieldId: Int): Boolean {
        // Only field id 0 marks the product dirty. Any other id is ignored and reported as
        // unhandled, so it requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (69 == variableId) {
            setProduct(variable as StateFlow<VPProduct>?)
        } else {
            return false
        }
        return true
    }

    companion object {
        @JvmField
        val VIEWS_WITH_IDS: SparseIntArray = SparseIntArray()

        init {
            VIEWS_WITH_IDS.put(R.id.download_section_item_thumbnail, 3)
            VIEWS_WITH_IDS.put(R.id.bottom_gradient, 4)
        }
    }
}
