/*
 * Turns a visibility toggle into a snap callback: on true it asks SectionBlockAdapter for the
 * recycler view's snap position and passes any found position on; false does nothing.
 */
package app.blocks

import com.bratebex.android.vc2.view.VPHorizontalProductRecyclerView

class ProductListVisibilityListener(
    sectionBlockAdapter: SectionBlockAdapter,
    private val recyclerView: VPHorizontalProductRecyclerView,
    private val onSnapToPositionListenerCallback: (position: Int) -> Unit
) : BaseProductBlockAdapter.OnToggleListener {

    override fun onToggle(value: Boolean) {
        if (value) {
            SectionBlockAdapter.findSnapPosition(recyclerView)?.let {
                onSnapToPositionListenerCallback.invoke(it)
            }
        }
    }
}
