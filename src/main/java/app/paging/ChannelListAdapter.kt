/*
 * Base adapter for paged TV guide channel lists, with a loading footer after the channels. The
 * footer sits at rawItemCount, and the last content position is itemCount minus one. The footer
 * shows a retry button when loading failed and a pending action exists, and a progress bar
 * otherwise. View holders are picked by layout id: the footer layout gets a LoadingViewHolder, and
 * any other layout gets a data-binding holder.
 */
package app.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.LoadingViewHolder
import app.resources.ViewIds
import app.tvguide.LoadingState
import app.tvguide.TvGuideViewModel
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel

/**
 * Serves [VPChannel] items followed by a loading footer.
 */
abstract class ChannelListAdapter(
    viewModel: TvGuideViewModel
) : PagedFooterAdapter<VPChannel>(viewModel) {

    final override fun getLastContentPosition(): Int = itemCount - 1
    final override fun getFooterPosition(): Int = rawItemCount

    fun bindFooter(viewHolder: LoadingViewHolder) {
        // Retry appears only when the load failed and pendingAction is non-null. Clearing the
        // click listener in the other branch keeps a recycled footer from triggering a retry.
        if (loadState.status == LoadingState.LoadingStatus.FAILED && pendingAction != null) {
            viewHolder.progressBar.visibility = View.GONE
            viewHolder.retryButton.visibility = View.VISIBLE
            viewHolder.itemView.setOnClickListener(ChannelRetryClickListener(this))
        } else {
            viewHolder.progressBar.visibility = View.VISIBLE
            viewHolder.retryButton.visibility = View.GONE
            viewHolder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == footerLayoutRes) {
            val view = LayoutInflater.from(parent.context).inflate(footerLayoutRes, parent, false)
            return LoadingViewHolder(
                ViewIds.channels_retry_button,
                view,
                ViewIds.channels_loading_progressbar
            )
        }
        val viewBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false
        )
        return BindingViewHolder(viewBinding)
    }
}
