package com.bratebex.android.features.player

import androidx.navigation.fragment.findNavController
import com.bratebex.android.R
import com.bratebex.android.features.launcher.ErrorDialogListener
import errorpage.openErrorPage
import errorproducts.ErrorProductType
import errors.ErrorUiModel

class PlayerErrorDialogListener(
    private val fragment: PlayerFragment
) : ErrorDialogListener() {

    override fun onShown(errorType: ErrorUiModel) {
        // Only concurrency and device-limit errors map to an error page; other errors open
        // nothing.
        val product = when (errorType) {
            ErrorUiModel.CONCURRENT_STREAM -> ErrorProductType.CONCURRENT_STREAMS
            ErrorUiModel.CONCURRENT_SAME_STREAM -> ErrorProductType.CONCURRENT_STREAMS_LIVE
            ErrorUiModel.DEVICE_LIMIT_REACHED -> ErrorProductType.DEVICE_LIMIT
            else -> null
        }

        product?.let {
            openErrorPage(fragment.playableProduct, product.pageKey())
        }
    }

    override fun onRetry(errorType: ErrorUiModel) {
        // Retry and cancel both pop the player, inclusive, off the back stack.
        fragment.findNavController().popBackStack(R.id.fragment_player, true)
    }

    override fun onDismissed(errorType: ErrorUiModel) {
        // Dismissal restarts playback, preferring the play response product over the playable
        // product.
        val product = fragment.playResponseProduct ?: fragment.playableProduct
        fragment.startStreamPlayback(product)
    }

    override fun onCancelled(errorType: ErrorUiModel) {
        fragment.findNavController().popBackStack(R.id.fragment_player, true)
    }
}
