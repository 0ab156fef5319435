package app.download9

import app.downloads.ProductContentCoroutine
import app.downloads.RemoveContentContinuation
import app.logging2.logNonFatalErrorToAnalytics
import download.entity.TelviNexOfflineContentEntity
import kotlinx.coroutines.coroutineScope

/**
 * This use case will remove legacy download data and return the removed entity if it was found.
 */
class RemoveLegacyCoroutine(
    private val repository: DownloadContentsRepository,
    private val guid: String
) {
    /**
     * Returns null when the guid has no legacy entry. Otherwise it deletes that entry and returns
     * it.
     */
    suspend operator fun invoke(): TelviNexOfflineContentEntity? {

        // First we'll search the legacy table to see if there's an entry
        return coroutineScope {
            ProductContentCoroutine(
                repository.telviNexOfflineDownloadedContentRepository,
                guid
            ).invoke()
        }.let {
            // If it doesn't exist, there's nothing to delete, should not be calling this operation
            if (it == null) {
                // Logged as non-fatal because a missing entry means the caller misused this, not
                // that the app must stop.
                logNonFatalErrorToAnalytics(
                    "DownloadedContentsRepository",
                    "Failed to find legacy download data, " +
                            "should only call this function for legacy downloads",
                    null
                )
                null
            } else {
                // if it does exist, then we delete it.
                coroutineScope {
                    RemoveContentContinuation(
                        repository.telviNexOfflineDownloadedContentRepository,
                        it
                    ).invoke()
                }
                // The entity is returned after deletion so a caller can rebuild a download from
                // its fields.
                it
            }
        }
    }
}
