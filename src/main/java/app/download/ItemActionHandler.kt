package app.download

import androidx.lifecycle.lifecycleScope
import app.download2.UiDownloadModel.UiDownloadContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class ItemActionHandler(
    private val fragment: GroupDownloadFragment,
) : (UiDownloadContent) -> Flow<DownloadState?> {
    /**
     * Eager sharing starts collecting at once and runs until the fragment's lifecycle scope ends.
     * The value is null until the first state arrives.
     */
    override fun invoke(content: UiDownloadContent): Flow<DownloadState?> =
        fragment
            .viewModel
            .observeDownload(content.assetId, content.assetId)
            .stateIn(fragment.lifecycleScope, SharingStarted.Eagerly, null)
}
