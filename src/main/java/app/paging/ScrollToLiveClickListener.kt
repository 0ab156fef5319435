/*
 * Scrolls a grid row's program list to the first live or upcoming program when the row is clicked,
 * using the paged list's own indices and 0 when nothing matches.
 */
package app.paging

import android.view.View
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ChannelProgramBinding
import app.util.ListUtils
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import kotlin.math.max

class ScrollToLiveClickListener(
    val adapter: GridProgramAdapter,
    val holder: BindingViewHolder<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val recycler = (holder.binding as ChannelProgramBinding).programRecycler
        val pagedAdapter: PagedListAdapter<VPProgram, *> = adapter
        val lm = recycler.layoutManager as? LinearLayoutManager
        val first = lm?.findFirstVisibleItemPosition()
        val last = lm?.findLastVisibleItemPosition()
        val livePosition = if (pagedAdapter.currentList != null) max(
            0, ListUtils.toArrayList(pagedAdapter.currentList!!)
                .indexOfFirst { it.isLiveNow || it.isFuture }
        ) else 0
        // Distant rows first jump to within six items of the target so the smooth scroll stays
        // short: first visible 2 and live 30 jump to 24, then glide to 30.
        if (first != null && first < livePosition - 6) {
            recycler.scrollToPosition(livePosition - 6)
            recycler.smoothScrollToPosition(livePosition)
        } else {
            if (last != null && last > livePosition + 6) {
                recycler.scrollToPosition(livePosition + 6)
            }
            recycler.smoothScrollToPosition(livePosition)
        }
    }
}
