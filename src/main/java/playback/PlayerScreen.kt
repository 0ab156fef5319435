package playback

import com.bratebex.network.dto.VPProduct

/** The TV player screen. */
interface PlayerScreen {
    /** A player that can take another title while it is shown. */
    interface ProductReceiver {
        fun onNewProduct(product: VPProduct)
    }
}
