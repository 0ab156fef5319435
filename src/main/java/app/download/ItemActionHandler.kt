/*
 * Maps each list item to a state flow of its download state, which starts as null until the view
 * model emits.
 */
package app.download

import androidx.lifecycle.lifecycleScope
import app.download10.DownloadContent.DownloadState
import app.download2.UiDownloadModel.UiDownloadContent
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class ItemActionHandler(
    private val fragment: GroupDownloadFragment,
) : (UiDownloadContent) -> StateFlow<DownloadState?> {
    /**
     * Each call starts its own eager collection, which runs until the fragment's lifecycle scope
     * ends; the guid fills both arguments.
     */
    override fun invoke(content: UiDownloadContent): StateFlow<DownloadState?> =
        fragment
            .viewModel
            .observeDownload(content.guid, content.guid)
            .stateIn(fragment.lifecycleScope, SharingStarted.Eagerly, null)
}
