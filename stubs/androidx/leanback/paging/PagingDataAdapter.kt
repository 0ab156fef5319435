// Stand-in for AndroidX Leanback Paging's PagingDataAdapter (androidx.leanback:leanback-paging, not
// served by this build's registry): a leanback ObjectAdapter whose items are paging data, diffed
// with paging-runtime's AsyncPagingDataDiffer.
package androidx.leanback.paging

import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.Lifecycle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Unlike the leanback-paging class, which also offers peek, snapshot, and load-state listeners and
 * flows, this stub exposes only submitData, refresh, retry, size and get.
 */
class PagingDataAdapter<T : Any> : ObjectAdapter {

    private val differ: AsyncPagingDataDiffer<T>

    private val updateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count, payload)
    }

    @JvmOverloads
    constructor(
        presenter: Presenter,
        diffCallback: DiffUtil.ItemCallback<T>,
        mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
        workerDispatcher: CoroutineDispatcher = Dispatchers.Default,
    ) : super(presenter) {
        differ = AsyncPagingDataDiffer(diffCallback, updateCallback, mainDispatcher, workerDispatcher)
    }

    @JvmOverloads
    constructor(
        presenterSelector: PresenterSelector,
        diffCallback: DiffUtil.ItemCallback<T>,
        mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
        workerDispatcher: CoroutineDispatcher = Dispatchers.Default,
    ) : super(presenterSelector) {
        differ = AsyncPagingDataDiffer(diffCallback, updateCallback, mainDispatcher, workerDispatcher)
    }

    /** Shows [pagingData], replacing the data shown, for as long as [lifecycle] is not destroyed. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) = differ.submitData(lifecycle, pagingData)

    suspend fun submitData(pagingData: PagingData<T>) = differ.submitData(pagingData)

    fun refresh() = differ.refresh()

    fun retry() = differ.retry()

    override fun size(): Int = differ.itemCount

    override fun get(position: Int): Any? = differ.getItem(position)
}
