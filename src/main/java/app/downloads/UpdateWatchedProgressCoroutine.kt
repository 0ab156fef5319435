package app.downloads

class UpdateWatchedProgressCoroutine(
    private val repository: OfflineContentRepository,
    private val contentId: String,
    private val watchedPosition: Long,
    private val duration: Long
) {
    suspend operator fun invoke() {
        // lastPlayedTime is the current wall-clock time in milliseconds when this runs.
        repository.offlineContentDao.updatePlaybackPosition(
            contentId = contentId,
            position = watchedPosition,
            lastPlayedTime = java.util.Calendar.getInstance().timeInMillis,
            duration = duration
        )
    }
}
