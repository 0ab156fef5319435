/*
 * Hands the guid and legacyId pair to the repository's remoteDownloadLegacyId on invoke.
 */
package app.download2

class RedownloadLegacyCoroutine(
    private val viewModel: DownloadViewModel,
    private val guid: String,
    private val legacyId: String
) {
    suspend operator fun invoke() {
        viewModel.dtgRepository.remoteDownloadLegacyId(guid, legacyId)
    }
}
