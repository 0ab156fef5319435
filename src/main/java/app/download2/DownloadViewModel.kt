package app.download2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.download9.DownloadContentsRepository
import app.download9.FileDownloaderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DownloadViewModel(
    val dtgRepository: DownloadContentsRepository,
    val fileDownloaderRepository: FileDownloaderRepository,
    val context: Context
) : ViewModel() {

    /**
     * This is a cold flow: each collector calls downloadedContents() again and gets its own mapped
     * stream.
     */
    val downloadedContent: Flow<UiDownloadModel> = flow {
        val downloads = dtgRepository.downloadedContents()
        downloads.collect(DownloadedContentCollector(this))
    }

    fun observeDownload(guid: String, legacyId: String) =
        dtgRepository.observeDownload(guid, legacyId)
}
