/*
 * On a tap, asks the host to play its current product live and then closes the bottom sheet.
 */
package product.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class OpenProductClickListener(
    private val host: ProductFragment,
    private val dialog: BottomSheetDialog
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.onProductWatchLive(host.productModel.product)
        // The sheet is dismissed only after the watch-live request has been handed to the host.
        dialog.dismiss()
    }
}
