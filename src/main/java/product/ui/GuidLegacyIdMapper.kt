/*
 * Returns whatever the download view model's observeDownload gives for a guid and legacy id.
 */
package product.ui

class GuidLegacyIdMapper(
    private val fragment: ProductFragment,
) : Function2<String, String, Any?> {
    override fun invoke(guid: String, legacyId: String): Any? =
        fragment.getDownloadViewModel().observeDownload(guid, legacyId)
}
