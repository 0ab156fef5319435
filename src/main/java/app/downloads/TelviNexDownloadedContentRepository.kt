/*
 * Wraps the offline-content DAO, exposing stored downloads as a mapped flow and deleting entries,
 * with DAO calls made on the IO dispatcher.
 */
package app.downloads

import app.download10.DownloadContent
import app.offline.DtgDao
import download.entity.TelviNexOfflineContentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class TelviNexDownloadedContentRepository(
    internal val telviNexOfflineContentDao: DtgDao
) {
    /**
     * Only the observeAll call runs on IO. The returned flow is later collected in the collector's
     * own context.
     */
    suspend fun getDownloadedContents(): Flow<List<DownloadContent>> = withContext(Dispatchers.IO) {
        val dtgContentsFlow = telviNexOfflineContentDao.observeAll()
        DownloadedContentsFlow(dtgContentsFlow)
    }

    suspend fun remove(item: TelviNexOfflineContentEntity) {
        withContext(Dispatchers.IO) {
            telviNexOfflineContentDao.delete(item)
        }
    }
}
