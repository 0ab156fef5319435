/*
 * Returns the total downloaded byte count reported by the state DAO.
 */
package app.downloads

class TotalDownloadSpaceCoroutine(private val repository: OfflineContentRepository) {

    suspend operator fun invoke() = repository.downloadStateDao.getTotalDownloadedBytes()
}
