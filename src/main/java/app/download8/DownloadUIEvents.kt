package app.download8

import com.bratebex.android.vc2.model.VPProduct

/** Event of a download button for a product without a download: the download is started. */
internal class Play(
    private val kind: Int,
    private val listener: DownloadUIListener,
    private val product: VPProduct,
) : () -> Unit {
    override fun invoke() {
        listener.downloadManager(product)
    }
}

/**
 * Event of a download button for an errored download: the product's options open, where the
 * download can be removed.
 */
internal class Delete(
    private val kind: Int,
    private val listener: DownloadUIListener,
    private val product: VPProduct,
) : () -> Unit {
    override fun invoke() {
        listener.playbackLauncher(product)
    }
}
