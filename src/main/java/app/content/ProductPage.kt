package app.content

import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.NavigationLinksBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.block.VPProductBlock
import com.bratebex.android.vc2.model.block.VPSeasonBlock

class ProductPage : BlockPage<VPListBlock>() {

    var productBlock: VPProductBlock? = null

    val product: VPProduct?
        get() = productBlock?.product

    var navigationLinks: NavigationLinksBlock? = null

    /**
     * Filling or reassigning this list is reflected in firstSeason.
     */
    var seasons = arrayListOf<VPSeasonBlock>()

    // Read from seasons each time it is accessed
    val firstSeason: VPSeasonBlock?
        get() = seasons.firstOrNull()

    /**
     * Needs both the block and its product. Seasons or navigation links alone never count.
     */
    override fun hasData(): Boolean {
        return productBlock != null && product != null
    }
}
