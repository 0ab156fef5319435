package app.download9

/**
 * Use case that returns the cancelled download items.
 */
class CancelledItemsContinuation(private val repository: DownloadContentsRepository) {
    /**
     * Returns whatever the offline repository reports as cancelled, unfiltered.
     */
    suspend operator fun invoke() =
        repository.offlineContentRepository.getCancelledItems()
}
