/*
 * Marks the download with the given guid as Paused by writing that state to offline content
 * storage.
 */
package app.download9

import app.offline3.DownloadStatusEntity

class PauseDownloadCoroutine(
    private val repository: DownloadContentsRepository,
    val guid: String
) {
    suspend fun invoke() {
        repository.offlineContentRepository.updateState(
            guid,
            DownloadStatusEntity.DownloadState.Paused
        )
    }
}
