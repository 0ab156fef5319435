/*
 * Builds the product's stream URL, asks the sport use case for its playback links and emits them
 * to the LiveData. Any exception is logged and nothing is emitted, so observers get no value.
 */
package app.sport

import androidx.lifecycle.LiveDataScope
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.network.features.sport.PlaybackLinks
import app.logging2.AppLog

internal suspend fun LiveDataScope<PlaybackLinks>.fetchStreamData(
    viewModel: SportViewModel,
    product: VPProduct,
) {
    try {
        val uri = viewModel.buildStreamUrl(product.templatedStream)
        val playbackLinks = viewModel.sportLivePlayerUseCase.invoke(uri)
        AppLog.warn("playbackLinks:[$playbackLinks]", null)
        emit(playbackLinks)
    }
    catch (ex: Exception) {
        AppLog.error("while requesting stream data", ex)
    }
}
