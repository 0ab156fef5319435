package app.mylibrary

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh of the list: the held block is fetched again from its self link. ListBlockHandler
 * ends the refresh when the page is posted; without a link there is nothing to fetch.
 */
internal class RefreshListener(private val fragment: MyListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel = fragment.getViewModel()
        val link = (viewModel.pageData.value ?: fragment.blockLazy.value)?.selfLink
        if (link == null) {
            fragment.binding.swipeRefreshMyList.isRefreshing = false
            return
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) { ReloadSelfPageCoroutine(viewModel, link).run() }
    }
}
