package homeshared

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging2.Logger
import com.bratebex.network.Link
import com.bratebex.network.Result
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.getUrl
import com.bratebex.network.usecases.GetProductUseCase
import javax.inject.Inject

/**
 * Loads a title asked for from outside the home screen (a Cast sender's LOAD) and opens it: the
 * title's page link becomes [playbackIntent], which the home activity starts.
 */
class ProductViewModel @Inject constructor(
    private val getProductUseCase: GetProductUseCase,
) : ViewModel() {

    private val _playbackIntent = MutableLiveData<Intent?>()
    val playbackIntent: LiveData<Intent?> = _playbackIntent

    /** Loads the product of [link] for the profile [profileId] and opens its page. */
    suspend fun loadProduct(link: Link, profileId: String) {
        Logger.debug("loadProduct() called with: link = [${link.templatedHref}], profileId = [$profileId], preferred:[${UserInfo.preferredProfileId}]")
        when (val result = getProductUseCase(link.getUrl().orEmpty(), shouldSkipCache = true)) {
            is Result.Success -> {
                val page = result.data.links?.templatedPage?.getUrl() ?: result.data.links?.page?.getUrl()
                _playbackIntent.value = page?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            }
            is Result.Error -> Logger.error("Could not load the product [${link.templatedHref}]", result.exception)
        }
    }
}
