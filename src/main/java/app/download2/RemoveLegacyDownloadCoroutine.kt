/*
 * On invoke, passes legacyId to the repository's removeLegacy.
 */
package app.download2

class RemoveLegacyDownloadCoroutine(private val viewModel: DownloadViewModel, private val legacyId: String) {
    suspend operator fun invoke() {
        viewModel.dtgRepository.removeLegacy(legacyId)
    }
}
