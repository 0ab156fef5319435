package app.download8

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.download10.DownloadContent.DownloadState
import app.download10.DownloadContent.DownloadStatus
import com.bratebex.android.vc2.model.VPProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import product.ui.CallbackRegistrar
import product.ui.ProductActionLambda
import product.ui.ProductSelectedHandler
import product.ui.ProfileNavigationAction

/**
 * Displays the UI matching the current download status of a product.
 * @param scope is used to launch new coroutine for reading the download status.
 * @param statusProvider provides the download state flow for a product guid and DTG product id.
 * @param eventHandler is used to notify the client about triggered UI action.
 * @param onReady is used to notify the client that the product is ready to be played.
 */
class DownloadUIListener(
    @JvmField internal val context: Context,
    private val scope: LifecycleCoroutineScope,
    private val statusProvider: (String, String) -> Flow<DownloadState?>,
    @JvmField internal val downloadManager: ProductSelectedHandler,
    private val eventHandler: CallbackRegistrar,
    @JvmField internal val onReady: ProfileNavigationAction,
    @JvmField internal val playbackLauncher: ProductActionLambda
) {
    /**
     * Reads the first download state of the product and performs the UI action it calls for.
     * @param product for which download status UI needs to be presented.
     */
    fun onDownloadButtonClicked(product: VPProduct) {
        val guid = product.guid
        // Runs in the lifecycle scope, so the status read is cancelled if that lifecycle is
        // destroyed.
        scope.launch {
            // Only the first emitted state is used. An empty flow gives null, which reaches the
            // else branch and issues Play.
            val downloadState =
                statusProvider(guid, product.dtgProductId)
                    .firstOrNull()

            when (downloadState?.type) {
                is DownloadStatus.Downloading -> {
                    TODO()
                }
                DownloadStatus.Paused -> {
                    // nothing to do
                }
                is DownloadStatus.Downloaded, DownloadStatus.Canceled, DownloadStatus.Expired -> {
                    // Downloaded, canceled and expired downloads all take the same onReady
                    // path.
                    onReady(product)
                }
                is DownloadStatus.Error -> {
                    // An errored download is answered with a Delete event for this product.
                    eventHandler(Delete(1, this@DownloadUIListener, product))
                }
                DownloadStatus.Preparing, is DownloadStatus.Queued -> {
                    // nothing to do
                }
                else -> {
                    eventHandler(Play(1, this@DownloadUIListener, product))
                }
            }
        }
    }
}
