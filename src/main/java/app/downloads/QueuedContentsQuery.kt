/*
 * Observes queued download-status rows through the repository's status DAO.
 */
package app.downloads

class QueuedContentsQuery(
    private val repository: OfflineContentRepository
) {

    operator fun invoke() =
        repository.downloadStateDao.observeQueued()
}
