/*
 * Supplies one pager fragment per block of a list page. A block of type "saved-offline" gets a
 * DownloadFragment flagged as opened from the library. Every other block gets a MyListFragment
 * with the block as its argument.
 */
package app.mylibrary

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.content.ListBlockPage
import app.download.DownloadFragment
import com.bratebex.android.vc2.model.block.VPListBlock

class MyLibraryPagerAdapter(
    fragment: Fragment,
    val vpGroupedProductListPage: ListBlockPage
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // The cast keeps nullability, so a null block has a null type and falls through to the
        // else branch.
        val block = (vpGroupedProductListPage.blocks[position] as VPListBlock?)
        when (block?.type) {
            "saved-offline" -> {
                return DownloadFragment().apply {
                    arguments = bundleOf("from_my_library" to true)
                }
            }
            else -> {
                val block = (vpGroupedProductListPage.blocks[position] as VPListBlock?)
                return MyListFragment().apply {
                    arguments = bundleOf("block" to block)
                }
            }
        }
    }

    /**
     * The page count equals the block count, so each position indexes blocks directly.
     */
    override fun getItemCount(): Int = vpGroupedProductListPage.blocks.size
}
