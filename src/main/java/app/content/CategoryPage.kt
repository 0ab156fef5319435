/*
 * Models a category page built from sub-categories, sortings and optional list, text, hero and
 * banner blocks plus a link. Whether it has data depends only on the categories, the sortings and
 * the list block.
 */
package app.content

import com.bratebex.android.vc2.model.VPCategory
import com.bratebex.android.vc2.model.VPSorting
import com.bratebex.android.vc2.model.block.HeroBlock
import com.bratebex.android.vc2.model.block.VPBannerBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.block.VPTextBlock
import com.bratebex.network.features.login.VPLink

class CategoryPage : Page() {

    var categories = arrayListOf<VPCategory>()

    var sortings = arrayListOf<VPSorting>()

    var listBlock: VPListBlock? = null

    var textBlock: VPTextBlock? = null

    var heroBlock: HeroBlock? = null

    var bannerBlock: VPBannerBlock? = null

    var link: VPLink? = null

    /**
     * Scans in order and returns the first active sorting, or null when none is active or the list
     * is empty.
     */
    fun getActiveSorting(): VPSorting? {
        for (sort in sortings) {
            if (sort.isActive) {
                return sort
            }
        }
        return null
    }

    fun isEmptyExceptLive(): Boolean {
        var isEmpty = hasData().not()
        val activeSorting = getActiveSorting()
        if (activeSorting != null && (activeSorting.id == "live_schedule" || activeSorting.id == "live_sports")) {
            isEmpty = false
        }
        return isEmpty
    }

    override fun hasData(): Boolean {
        // Text, hero and banner blocks never count; a list block counts only when it is non-null
        // and its isEmpty returns false.
        return categories.isEmpty().not() || sortings.isEmpty().not() ||
                listBlock != null && listBlock?.isEmpty()?.not() ?: false
    }
}
