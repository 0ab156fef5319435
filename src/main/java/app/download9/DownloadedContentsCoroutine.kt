package app.download9

import com.damnhandy.uri.template.UriTemplate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

internal class DownloadedContentsCoroutine(
    private val repository: DownloadContentsRepository
){
    /**
     * Each new list of old-format downloads restarts the query of the new ones (whose flow never ends).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke() =
        repository.telviNexOfflineDownloadedContentRepository.getDownloadedContents().flatMapLatest { contents ->
            repository.offlineContentRepository.downloadedContentsQuery()
                .map { downloaded ->
                    // De-duplicates by expanded URI; for equal URIs the later list entry is kept
                    (downloaded + contents).map {
                        // expand() with no variables set drops template expressions from the key.
                        UriTemplate.fromTemplate(it.productMetadata.productUrl.toString()).expand() to it
                    }.toMap().values.toList()
                }
        }
}
