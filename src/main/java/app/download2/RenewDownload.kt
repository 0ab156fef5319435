/*
 * Builds a renewal coroutine for the guid from the view model's repository and invokes it
 * immediately.
 */
package app.download2

import app.download9.RenewDownloadCoroutine

suspend fun RenewDownload(viewModel: DownloadViewModel, guid: String) {
    RenewDownloadCoroutine(viewModel.dtgRepository, guid)()
}
