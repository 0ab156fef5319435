/*
 * Turns a flow of offline content entities into a flow of presentation download states. Each
 * non-null entity becomes an Expired state with zero bytes and zero percent, and each null passes
 * through as null.
 */
package app.downloads

import app.download10.DownloadContent
import download.entity.TelviNexOfflineContentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadStateFlow(private val upstream: Flow<TelviNexOfflineContentEntity?>) : Flow<DownloadContent.DownloadState?> {
    override suspend fun collect(collector: FlowCollector<DownloadContent.DownloadState?>) {
        upstream.collect {
            collector.emit(if (it != null)
                DownloadContent.DownloadState(
                    type = DownloadContent.DownloadStatus.Expired,
                    downloadedBytes = 0L,
                    downloadedPercentage = 0
                )
            else  null)
        }
    }
}
