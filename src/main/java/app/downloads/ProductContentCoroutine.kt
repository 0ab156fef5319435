package app.downloads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductContentCoroutine(private val repository: TelviNexDownloadedContentRepository, private val productId: String) {
    /**
     * Returns the DAO's result for entries with this productId, read on the IO dispatcher as the
     * repository's delete is (Room refuses the main thread, where the title page removes from).
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) { repository.telviNexOfflineContentDao.getByProductId(productId) }
}
