/*
 * Looks up one offline-content row by the GUID given at construction.
 */
package app.downloads

class ContentByGuidQuery(
    private val repository: OfflineContentRepository,
    private val contentGuid: String
) {

    suspend operator fun invoke() = repository.offlineContentDao.getByGuid(guid = contentGuid)
}
