package app.download9

import com.damnhandy.uri.template.UriTemplate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

internal class DownloadedContentsCoroutine(
    private val repository: DownloadContentsRepository
){
    /**
     * flatMapConcat fully collects each inner query flow before taking the next outer emission.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke() =
        repository.telviNexOfflineDownloadedContentRepository.getDownloadedContents().flatMapConcat { contents ->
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
