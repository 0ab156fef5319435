/*
 * Deletes the stored images for the guid first, then cancels the download in the contents
 * repository.
 */
package app.download2

class RemoveDownloadCoroutine(private val viewModel: DownloadViewModel, private val guid: String) {
    suspend operator fun invoke() {
        viewModel.fileDownloaderRepository.deleteImages(context = viewModel.context, guid = guid)
        viewModel.dtgRepository.cancelDownload(guid)
    }
}
