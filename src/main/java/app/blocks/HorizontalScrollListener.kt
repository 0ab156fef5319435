/*
 * Reports the snapped item position of a horizontal product row to a background binder whenever
 * the row scrolls sideways.
 */
package app.blocks

import androidx.recyclerview.widget.RecyclerView
import com.bratebex.android.vc2.view.VPHorizontalProductRecyclerView

internal class HorizontalScrollListener(
    sectionAdapter: SectionBlockAdapter,
    private val recyclerView: VPHorizontalProductRecyclerView,
    private val callback: BlockBackgroundBinder
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Purely vertical scroll events are ignored, and no callback fires while no snap position
        // is found.
        if (dx != 0) SectionBlockAdapter.findSnapPosition(this.recyclerView)?.let { position -> callback.invoke(position) }
    }
}
