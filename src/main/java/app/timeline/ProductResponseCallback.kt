/*
 * Response callback that, on a successful HTTP response only, hands the stored product to the
 * callback and then passes its productId and isKids to BlockTracker.startWatching.
 */
package app.timeline

import app.network2.ResponseCallback
import app.sync.BlockTracker
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isKids
import okhttp3.Response as HttpResponse
import java.io.IOException

class ProductResponseCallback(private val callback: (VPProduct) -> Unit,
                              private val product: VPProduct) : ResponseCallback {
    override fun onFailure(e: IOException) {
    }

    @Throws(IOException::class)
    override fun onResponse(response: HttpResponse) {
        if (response.isSuccessful) {
            callback(product)

            BlockTracker.startWatching(product.productId, product.isKids)
        }
    }
}
