/*
 * Toggle listener that runs when the layout switches. It checks whether the section's nested
 * recycler still has the orientation the product count calls for, and if not asks the section
 * adapter to reconfigure it. The holder's layout manager must be a VPSmoothScrollLayoutManager,
 * and this class only reads it; the change itself happens in configureNestedRecycler.
 */
package app.blocks

import androidx.recyclerview.widget.LinearLayoutManager
import app.checkbox.isValidSpanCount
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager

class ScrollCheckListener(
    val handler: SectionBlockAdapter.SectionBlockViewHolder?,
    val block: VPListBlock?,
    val owner: SectionBlockAdapter?,
    val layoutHelper: BaseProductBlockAdapter<*>,
    val position: Int
) : BaseProductBlockAdapter.OnToggleListener {
    override fun onToggle(isGridLayout: Boolean) {
        val manager =
            handler!!.binding.sectionBlockRecycler.layoutManager as VPSmoothScrollLayoutManager
        // A true result expects a vertical list and a false result a horizontal one. Only a
        // mismatch leads to reconfiguration, so a repeated toggle with matching state does
        // nothing.
        val isPortraitOrLandscape =
            isValidSpanCount(block!!.products.size)

        // Reconfigure the nested list when its orientation no longer fits the product count
        if ((manager
                .orientation == LinearLayoutManager.VERTICAL) && (!isPortraitOrLandscape)
            || (manager.orientation == LinearLayoutManager.HORIZONTAL) && (isPortraitOrLandscape)
        ) {
            owner!!.configureNestedRecycler(this.handler, layoutHelper, position)
        }
    }
}
