/*
 * Binds a product to a rating badge and a single metadata text line. setProduct sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock. When either
 * bit is set, it updates the badge and builds the text from the HD label, parental rating,
 * production year and length.
 */
package app.databinding2

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.blocks.appendPipe
import app.injection.getProductionYearText
import app.resources.ResourceIds
import com.google.android.flexbox.FlexboxLayout
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isAvailableInHd
import com.bratebex.android.vc2.model.parentalRating
import com.bratebex.android.vc2.model.productionYear
import com.bratebex.android.vc2.model.readableLength
import com.bratebex.android.vc2.view.ImdbBadge

class ProductMetadataBinding(component: DataBindingComponent?, view: View, flexLayout: FlexboxLayout, imdbBadge: ImdbBadge, imdbRating: TextView) : ImdbRatingBinding(component, view, flexLayout, imdbBadge, imdbRating) {
    /**
     * Pending-change bits, only accessed while holding the lock on this binding.
     */
    @JvmField
    var dirtyFlags: Long = 0
    override fun setProduct(product: VPProduct?) {
        this.product = product
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        // 69: binding id of the "product" variable
        notifyPropertyChanged(69)
        requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this@ProductMetadataBinding) {
            dirtyFlags = this@ProductMetadataBinding.dirtyFlags
            this@ProductMetadataBinding.dirtyFlags = 0
        }
        val product = product
        val productFlags = dirtyFlags and 0x3L
        var productGetImdbRating: String? = null
        val imdbBadgeVisibility: Int
        if (productFlags != 0L) {
            val productGetImdb = if (product == null) null else product.imdb
            if (productGetImdb != null) {
                productGetImdbRating = productGetImdb.rating
            }
            // A null rating counts as not empty, so the badge stays VISIBLE with a null rating,
            // and only an empty string hides it.
            val productIsImdbRatingEmpty = if (productGetImdbRating == null) false else productGetImdbRating.isEmpty()
            if (productFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (productIsImdbRatingEmpty) 0x8L else 0x4L)
            }
            imdbBadgeVisibility = if (productIsImdbRatingEmpty) View.GONE else View.VISIBLE
        } else {
            // With no bits set this value goes unused, because the block that applies it checks
            // the same mask.
            imdbBadgeVisibility = View.VISIBLE
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            this@ProductMetadataBinding.imdbBadge.setRating(productGetImdbRating)
            this@ProductMetadataBinding.imdbBadge.visibility = imdbBadgeVisibility
            val metadataView = this@ProductMetadataBinding.imdbRating
            // This block runs after setProduct and after invalidateAll, so the product may
            // still be null when it runs. A null product leaves the text empty and hidden.
            if (product == null) {
                metadataView.visibility = View.GONE
                metadataView.text = ""
                return
            }
            val currentProduct = product
            val rating = currentProduct.imdb.rating
            // A non-empty rating starts the text with one space. A product with only a rating
            // therefore yields " ", whose length of 1 keeps the view VISIBLE.
            var metadata = if (!rating.isNullOrEmpty()) " " else ""
            if (currentProduct.isAvailableInHd) {
                // The HD label is concatenated directly, with no appendPipe before it.
                metadata = metadata +
                        metadataView.resources.getString(ResourceIds.StringIds.preview_product_format)
            }
            val parentalRating = currentProduct.parentalRating
            if (!parentalRating.isNullOrEmpty()) {
                // Each later segment is joined through appendPipe, so the HD label,
                // parental rating, year and length appear in that fixed order.
                metadata = appendPipe(metadata) + currentProduct.parentalRating
            }
            val productGetProductionYearText = getProductionYearText(currentProduct)
            // The check uses getProductionYearText, while the value appended is productionYear.
            if (!productGetProductionYearText.isNullOrEmpty()) {
                metadata = appendPipe(metadata) + currentProduct.productionYear
            }
            val readableLength = currentProduct.readableLength
            if (!readableLength.isNullOrEmpty()) {
                metadata = appendPipe(metadata) + currentProduct.readableLength
            }
            // When nothing was added, the text is empty and the view is hidden as well as cleared.
            metadataView.visibility = if (metadata.length > 0) View.VISIBLE else View.GONE
            metadataView.text = metadata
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
            // because 0x2 lies in the same 0x3 mask.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // This class registers no observable fields, so no field change is handled here.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (69 == variableId) {
            setProduct(variable as VPProduct?)
        } else {
            variableSet = false
        }
        return variableSet
    }
}
