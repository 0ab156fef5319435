package app.download9

import playservice.models.ProductPageResponse

/**
 * The result of authorizing the download for a DTG asset
 * via calling API to obtain `licenseUrl`, `encryptedPlaylistLink`, `contentDurationMs` and `images`
 */
sealed class DownloadAuthResult {
    /**
     * When authorization request is successful and licenseUrl, encryptedPlaylistLink, contentDurationMs and images are received (extracted from server response)
     */
    data class Success(
        val licenseUrl: String,
        val encryptedPlaylistLink: String,
        val contentDurationMs: Long?,
        val images: ProductPageResponse.Blocks.Block.RemoteProduct.Product.Content.Images?,
    ) : DownloadAuthResult()

    /**
     * When authorization has failed.
     */
    data class Error(val type: ErrorType) : DownloadAuthResult() {
        /**
         * IOExceptions map to NETWORK and server status codes 11002 and 11003 map to
         * NOT_AUTHORIZED_FOR_DOWNLOAD. Every other failure becomes UNKNOWN.
         */
        enum class ErrorType {
            NETWORK,

            /**
             * Downloads not allowed
             */
            NOT_AUTHORIZED_FOR_DOWNLOAD,
            UNKNOWN
        }
    }
}
