/*
 * Base adapter for paged TV guide program lists, with a loading footer inflated as a
 * PaginationProgramViewHolder and other rows bound through data binding. The observers in
 * observeListing pass the adapter itself as their owner, so the lifecycle assigned in init has to
 * be set before they register.
 */
package app.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.PaginationProgramViewHolder
import app.resources.ViewIds
import app.mylibrary.ListBlockHandler
import app.tvguide.TvGuideViewModel
import app.tvguide.LoadingState
import app.tvguide.LoadingStateSelector
import app.tvguide.TvListing
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram

/**
 * Serves [VPProgram] items followed by a loading footer.
 */
abstract class ProgramListAdapter(
    lifecycle: Lifecycle,
    viewModel: TvGuideViewModel
) : PagedFooterAdapter<VPProgram>(viewModel) {
    init {
        this.lifecycle = lifecycle
    }

    /**
     * Both positions return 0 whatever the item count is.
     */
    final override fun getLastContentPosition(): Int = 0
    final override fun getFooterPosition(): Int = 0

    fun observeListing(programListing: LiveData<TvListing<VPProgram>>) {
        // With switchMap, the observers track only the newest listing. Pagination state goes to
        // StateForwarder, and load state goes to ListBlockHandler.
        val paginationState = programListing.switchMap(ListingItemsMapper)
        paginationState.observe(this, StateForwarder(this)::invoke)

        @Suppress("UNCHECKED_CAST")
        val loadState = programListing.switchMap(LoadingStateSelector() as (TvListing<VPProgram>) -> LiveData<LoadingState>)
        loadState.observe(this, ListBlockHandler(this, 1))
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == footerLayoutRes) {
            val view = LayoutInflater.from(parent.context).inflate(footerLayoutRes, parent, false)
            return PaginationProgramViewHolder(
                ViewIds.program_retry_button,
                view,
                ViewIds.program_loading_progressbar
            )
        }
        val viewBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false
        )
        return BindingViewHolder(viewBinding)
    }
}
