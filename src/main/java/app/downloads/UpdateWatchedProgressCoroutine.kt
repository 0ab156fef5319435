package app.downloads

class UpdateWatchedProgressCoroutine(
    private val repository: OfflineContentRepository,
    private val contentId: String,
    private val watchedPosition: Long,
    private val duration: Long
) {
    suspend operator fun invoke() {
        // The timestamp is the current wall-clock time in milliseconds when this runs.
        repository.offlineContentDao.updatePlaybackPosition(
            guid = contentId,
            positionMs = watchedPosition,
            timestampMs = java.util.Calendar.getInstance().timeInMillis,
            durationMs = duration
        )
    }
}
