package app.downloads

class ProductContentCoroutine(private val repository: TelviNexDownloadedContentRepository, private val productId: String) {
    /**
     * Returns the DAO's result for entries with this productId.
     */
    suspend operator fun invoke() = repository.telviNexOfflineContentDao.getByProductId(productId)
}
