package app.download4

import app.download9.RenewItemsCoroutine
import kotlinx.coroutines.coroutineScope

internal suspend fun DownloadServiceInitializer.observeRenew() {
    val flow = coroutineScope(
        RenewItemsCoroutine(repository, null)
    )
    // Suspends while the flow is active; lists are handled in emission order.
    flow.collect { handleRenewedDownloads(it) }
}
