/*
 * Deletes every offline item the DAO marks as unauthorized.
 */
package app.downloads

class RemoteNotAuthorizedFailJob(
    private val repository: OfflineContentRepository,
) {

    suspend operator fun invoke() {
        repository.offlineContentDao.deleteUnauthorizedContent()
    }
}
