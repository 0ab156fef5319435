/*
 * Forwards unauthorized-download removal to the repository's remoteAllDownloadsFailed call.
 */
package app.download2

class DeleteUnauthorizedDownloadsCoroutine(
    private val viewModel: DownloadViewModel
) {

    suspend operator fun invoke() {
        viewModel.dtgRepository.remoteAllDownloadsFailed()
    }
}
