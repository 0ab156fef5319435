package app.download2

/**
 * Hands resuming the download with this guid to the repository, which queues it again.
 */
suspend fun ResumeDownload(viewModel: DownloadViewModel, guid: String) {
    viewModel.dtgRepository.resume(guid)
}
