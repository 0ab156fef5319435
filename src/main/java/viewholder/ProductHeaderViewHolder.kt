package viewholder

import android.view.View
import com.bratebex.android.R

/**
 * The product header of a TV page ([view]): the details shown for the selected item
 * ([detailsContainer]) with their metadata row ([metadataView]).
 */
class ProductHeaderViewHolder(view: View?) : ContentHolder(view) {
    val metadataView: View? get() = container?.findViewById(R.id.product_metadata)
    val detailsContainer: View? get() = container?.findViewById(R.id.details_container) ?: container
}
