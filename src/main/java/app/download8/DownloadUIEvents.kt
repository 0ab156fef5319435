package app.download8

import app.allabex.DispatchAction
import app.allabex.ProductCallback
import com.bratebex.android.vc2.model.VPProduct

/**
 * Event of a download button for a product without a download: with a saved download quality the
 * download starts, otherwise the quality sheet opens (ProductCallback).
 */
internal fun Play(kind: Int, listener: DownloadUIListener, product: VPProduct): () -> Unit =
    { ProductCallback(kind, listener, product).invoke() }

/**
 * Event of a download button for an errored download: the product's download options open, where
 * the download can be removed (DispatchAction, the listener's onReady).
 */
internal fun Delete(kind: Int, listener: DownloadUIListener, product: VPProduct): () -> Unit =
    { DispatchAction(kind, listener, product).invoke() }
