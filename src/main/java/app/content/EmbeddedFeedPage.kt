/*
 * Holds an embedded feed block with an optional sport page, product page and label; it has data
 * only when the feed block has a non-empty feed link.
 */
package app.content

import com.bratebex.android.vc2.model.block.VPEmbeddedFeedBlock
import com.bratebex.android.vc2.model.block.VPEmbeddedSportPage

class EmbeddedFeedPage : Page() {
    var feedBlock: VPEmbeddedFeedBlock? = null
    var sportPage: VPEmbeddedSportPage? = null
    var productPage: ProductPage? = null
    var label: String? = null

    override fun hasData() = feedBlock?.feedLink?.isNullOrEmpty()?.not() ?: false
}
