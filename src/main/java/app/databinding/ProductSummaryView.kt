/*
 * Binds a product's title and 16:9 cover-art URL for a summary view, on top of the shared
 * PlayableProductModel binding, calling notifyChange after each assignment.
 */
package app.databinding

import android.content.Context
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.readableLength

/**
 * ProductSummaryView is used to describe a view of the DetailView screen.
 */
class ProductSummaryView(context: Context) : PlayableProductModel(context) {
    var imageUrl: String? = null
    override fun bindProduct(product: VPProduct) {
        super.bindProduct(product)
        label = product.title
        notifyChange(101)
        imageUrl = product.imageModel.getCoverart169Url()
        notifyChange(24)
        product.readableLength
        notifyChange(81)
    }
}
