/*
 * Turns the remote ListBlockPage into a GenrePageState and drops any null blocks. Errors are
 * rebuilt field by field so that their type parameter matches the new result type.
 */
package app.genre

import network.NetworkResult

class GenreBlocksUseCase(private val source: GenreRemoteSource) {
    suspend fun loadBlocks(url: String): NetworkResult<GenrePageState> =
        when (val result = source.fetchBlock(url)) {
            is NetworkResult.Success -> {
                val page = result.data
                NetworkResult.Success(
                    GenrePageState(
                        blocks = page.blocks.filterNotNull(),
                        pageTrackingInfo = page.trackingInfo,
                        tagId = page.tagId,
                        title = page.title,
                    )
                )
            }

            is NetworkResult.Error -> NetworkResult.Error(
                exception = result.exception,
                statusCode = result.statusCode,
                errorCode = result.errorCode,
                error = result.error,
            )
        }
}
