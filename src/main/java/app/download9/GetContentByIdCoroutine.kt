/*
 * Fetches the offline content with the given id from the offline content DAO.
 */
package app.download9

internal class GetContentByIdCoroutine(
    private val repository: DownloadContentsRepository,
    private val contentId: Long
){
    suspend operator fun invoke() =
        repository.offlineContentRepository.offlineContentDao.getById(contentId)
}
