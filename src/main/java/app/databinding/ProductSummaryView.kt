package app.databinding

import android.content.Context
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.getReadableLength

/**
 * ProductSummaryView is used to describe a view of the DetailView screen.
 */
class ProductSummaryView(context: Context) : PlaybackState(context) {
    var imageUrl: String? = null
    /**
     * Binds the title and cover image, notifying each change right after its assignment.
     */
    override fun bindProduct(product: VPProduct) {
        super.bindProduct(product)
        label = product.title
        notifyPropertyChanged(101)
        imageUrl = product.imageModel.coverUrl
        notifyPropertyChanged(24)
        getReadableLength(product)
        notifyPropertyChanged(81)
    }
}
