/*
 * Writes the Preparation state for the given guid into offline content storage, with no return
 * value.
 */
package app.download9

import app.offline3.DownloadStatusEntity

class PreparationCoroutine(
    private val repository: DownloadContentsRepository,
    val guid: String
) {
    suspend fun invoke() {
        repository.offlineContentRepository.updateState(
            guid = guid,
            state = DownloadStatusEntity.DownloadState.Preparation
        )
    }
}
