/*
 * Pauses one download by passing contentId straight to the contents repository.
 */
package app.download2

class PauseDownloadCoroutine(
    private val viewModel: DownloadViewModel,
    private val contentId: String
) {
    suspend operator fun invoke() {
        viewModel.dtgRepository.pauseDownload(contentId)
    }
}
