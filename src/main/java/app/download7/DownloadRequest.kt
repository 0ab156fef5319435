/*
 * Bundles the product metadata, optional watch progress and device key for a download.
 */
package app.download7

import app.download10.DownloadContent

data class DownloadRequest(
        val productMetadata: DownloadContent.ProductMetadata,
        val watchProgress: Long?,
        val deviceKey: String
)
