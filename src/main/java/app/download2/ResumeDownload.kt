package app.download2

import app.download9.ResumeCoroutine

/**
 * Hands resuming the download with this guid to the download9 coroutine.
 */
suspend fun ResumeDownload(viewModel: DownloadViewModel, guid: String) {
    app.download9.ResumeCoroutine(guid)
}
