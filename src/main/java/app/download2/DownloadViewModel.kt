/*
 * Gives the UI one entry point to downloads, holding the contents repository, the file repository
 * and a context as public fields. Most actions build a small command object from the view model
 * and the ids, and that object reaches back into these fields to call the repositories. Some
 * actions are suspend functions, so callers need a coroutine. startDownload instead takes the
 * caller's scope.
 */
package app.download2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.download9.DownloadContentsRepository
import app.download9.FileDownloaderRepository
import app.download7.DownloadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class DownloadViewModel(
    val dtgRepository: DownloadContentsRepository,
    val fileDownloaderRepository: FileDownloaderRepository,
    val context: Context
) : ViewModel() {

    /**
     * The flow is cold, so each collector triggers its own downloadedContents() call and receives
     * one UiDownloadModel for every list that source emits.
     */
    val downloadedContent: Flow<UiDownloadModel> = flow {
        val downloads = dtgRepository.downloadedContents()
        downloads.collect(DownloadedContentCollector(this))
    }

    fun observeDownload(guid: String, legacyId: String) =
        dtgRepository.observeDownload(guid, legacyId)

    /**
     * Each call makes a fresh command object and invokes it at once, so no state is kept between
     * calls.
     */
    suspend fun deleteUnauthorizedDownloads() = DeleteUnauthorizedDownloadsCoroutine(this)()

    suspend fun pauseDownload(contentId: String) = PauseDownloadCoroutine(this, contentId)()

    /** On the IO dispatcher: the downloads list and the title page renew from the main thread, where Room refuses. */
    suspend fun redownloadLegacy(guid: String, legacyId: String) =
        withContext(Dispatchers.IO) { RedownloadLegacyCoroutine(this@DownloadViewModel, guid, legacyId)() }

    suspend fun removeDownload(guid: String) = RemoveDownloadCoroutine(this, guid)()

    suspend fun removeLegacyDownload(legacyId: String) = RemoveLegacyDownloadCoroutine(this, legacyId)()

    suspend fun renewDownload(guid: String) = RenewDownload(this, guid)

    suspend fun resumeDownload(guid: String) = ResumeDownload(this, guid)

    /**
     * Not suspending: the caller's scope is handed on together with the view model and the
     * request.
     */
    fun startDownload(scope: CoroutineScope, download: DownloadRequest) = StartDownload(scope, this, download)
}
