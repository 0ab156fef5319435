/*
 * Handles the error dialog events of the player fragment. Three stream and device-limit errors
 * open an error page when the dialog is shown. Retry and cancel both leave the player screen, and
 * dismissing the dialog restarts playback.
 */
package com.bratebex.android.features.player

import androidx.navigation.fragment.findNavController
import com.bratebex.android.R
import com.bratebex.android.features.launcher.ErrorDialogListener
import errorpage.openErrorPage
import errorproducts.ErrorProductType
import errors.ErrorType

class PlayerErrorDialogListener(
    private val fragment: PlayerFragment
) : ErrorDialogListener() {

    override fun onShown(errorType: ErrorType) {
        // Only these three error types map to a product, and for every other type no page opens.
        val product = when (errorType) {
            ErrorType.CONCURRENT_STREAM -> ErrorProductType.CONCURRENT_STREAMS
            ErrorType.CONCURRENT_SAME_STREAM -> ErrorProductType.CONCURRENT_STREAMS_LIVE
            ErrorType.DEVICE_LIMIT_REACHED -> ErrorProductType.DEVICE_LIMIT
            else -> null
        }

        product?.let {
            openErrorPage(fragment.playableProduct, product.pageKey())
        }
    }

    override fun onRetry(errorType: ErrorType) {
        // With inclusive set to true, fragment_player itself is popped as well as everything above
        // it.
        fragment.findNavController().popBackStack(R.id.fragment_player, true)
    }

    override fun onDismissed(errorType: ErrorType) {
        // The product from the play response is preferred, and playableProduct is the fallback.
        val product = fragment.playResponseProduct ?: fragment.playableProduct
        fragment.startStreamPlayback(product)
    }

    override fun onCancelled(errorType: ErrorType) {
        fragment.findNavController().popBackStack(R.id.fragment_player, true)
    }
}
