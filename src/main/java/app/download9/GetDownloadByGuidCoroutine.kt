/*
 * Looks up offline content for one guid by running ContentByGuidQuery on the repository's offline
 * content store.
 */
package app.download9

import app.downloads.ContentByGuidQuery
import kotlinx.coroutines.coroutineScope

class GetDownloadByGuidCoroutine(
    private val repository: DownloadContentsRepository,
    val guid: String
) {
    suspend fun invoke() = coroutineScope {
        ContentByGuidQuery(
            repository.offlineContentRepository,
            guid
        ).invoke()
    }
}
