/*
 * Exposes a product's playback links as LiveData whose fetch runs on the IO dispatcher held in
 * configStore. buildStreamUrl fills in the product's URI template for that fetch.
 */
package app.sport

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.network.features.sport.GetSportLivePlayerUseCase
import app.country.CountryProvider
import app.deviceid2.DeviceIdProvider
import dispatchers.AppDispatchers
import app.url.ExoIdFormatter
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.network.features.sport.PlaybackLinks

class SportViewModel(
    val sportLivePlayerUseCase: GetSportLivePlayerUseCase,
    val configStore: AppDispatchers
) : ViewModel() {

    /**
     * The product's stream links, fetched on the IO dispatcher once the result is observed; a
     * failed fetch is logged and emits nothing.
     */
    fun fetchStreamData(product: VPProduct): LiveData<PlaybackLinks> =
        liveData(configStore.io) { fetchStreamData(this@SportViewModel, product) }

    internal fun buildStreamUrl(streamUrl: String): String {
        val template = UriTemplate.fromTemplate(streamUrl)
        // These values fill the template's named variables; for example, "{deviceType}" expands to
        // "Mobile". deviceKey is the current country code with the ExoIdFormatter prefix.
        val values = mapOf(
            "deviceId" to DeviceIdProvider.cachedDeviceId?.id,
            "deviceName" to "Android",
            "deviceType" to "Mobile",
            "userAgent" to "Bratebex",
            "deviceKey" to ExoIdFormatter.sInstance.prefixExoId(CountryProvider.instance.getCurrentCountryCode()),
            "cse" to "false",
            "availabilityContext" to "false"
        )
        return template.expand(values)
    }

}
