package app.download2

import app.download7.DownloadRequest
import app.download9.QueueContentToDownloadCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Returns at once; queueing runs in a coroutine owned by scope, so cancelling scope can stop it.
 */
fun StartDownload(
    scope: CoroutineScope,
    viewModel: DownloadViewModel,
    download: DownloadRequest
) {
    // Queueing touches storage, so it runs on the IO dispatcher
    scope.launch(Dispatchers.IO) {
        QueueContentToDownloadCoroutine(viewModel.dtgRepository, download)()
    }
}
