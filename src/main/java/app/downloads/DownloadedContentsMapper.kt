/*
 * Builds presentation DownloadContent items from stored offline-content rows, one output item per
 * row and in the same order. Each row's type picks movie or series metadata. The row's status is
 * then fetched and mapped with the enabled flag, and the pieces are combined with the row's
 * playback and duration fields.
 */
package app.downloads

import app.download10.DownloadContent
import app.offline3.OfflineContentEntity
import app.types.ContentType

class DownloadedContentsMapper(private val repository: OfflineContentRepository) {
    suspend operator fun invoke(
        enabled: Boolean,
        list: List<OfflineContentEntity>
    ) =
        list.map { entity ->
            val baseMappingMode = DownloadContent.PlayerType.ExoPlayer
            // Episodes keep their series GUID, and a missing season or episode number becomes 0,
            // so a row with season null and episode 3 maps to season 0, episode 3.
            val metadataType = when (entity.type) {
                ContentType.MOVIE -> DownloadContent.ProductMetadata.ProductType.Movie
                ContentType.EPISODE -> DownloadContent.ProductMetadata.ProductType.Series(
                    seriesGuid = entity.seriesGuid,
                    seasonNumber = entity.seasonNumber ?: 0,
                    episodeNumber = entity.episodeNumber ?: 0
                )
            }
            // Runs one status query per row, so a list of N rows costs N lookups; a row with no
            // status gets a null downloadState.
            val state =
                repository.downloadStateDao.getStatusByContentId(entity.id)?.let {
                    DownloadStatusEntityMapper.toPresentationState(it.downloadStatusEntity, it.createdTimestampMs, enabled)
                }
            // Every item is tagged with the ExoPlayer player type, whatever the row holds.
            DownloadContent(
                productMetadata = DownloadContent.ProductMetadata(
                    guid = entity.guid,
                    title = entity.title,
                    secondaryTitle = entity.secondaryTitle,
                    productUrl = entity.productUrl,
                    productType = metadataType,
                    isKids = entity.kidsContent,
                    price = entity.price
                ),
                watchedPositionMs = entity.playbackPositionMs,
                durationMs = entity.contentDurationMs,
                downloadState = state,
                downloadType = baseMappingMode
            )
        }
}
