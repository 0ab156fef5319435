package app.downloads

class UpdateMetadataCoroutine(
    private val repository: OfflineContentRepository,
    private val contentId: String,
    private val durationMs: Long?
    ) {
    suspend operator fun invoke() {
        // Stores durationMs as the content's duration; null is passed through.
        repository.offlineContentDao.updateDuration(contentId, durationMs)
    }
}
