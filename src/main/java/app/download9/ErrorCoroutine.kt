/*
 * Sets the stored download state of the guid to Error with the given error type, through
 * UpdateStateByGuidCoroutine run inside its own coroutine scope.
 */
package app.download9

import app.offline3.DownloadStatusEntity
import app.downloads.UpdateStateByGuidCoroutine
import kotlinx.coroutines.coroutineScope

internal class ErrorCoroutine(
    private val repository: DownloadContentsRepository,
    private val guid: String,
    private val error: DownloadStatusEntity.ErrorType
){
    suspend operator fun invoke() {
        coroutineScope {
            UpdateStateByGuidCoroutine(repository.offlineContentRepository, guid, DownloadStatusEntity.DownloadState.Error, error)()
        }
    }
}
