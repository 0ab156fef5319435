package devicekey

import com.bratebex.android.common.core.utils.DeviceKeyGenerator
import javax.inject.Inject

/**
 * The device key of this TV for an account country, as the templated links carry it.
 */
class DeviceKeyProvider @Inject constructor() {
    fun getDeviceKey(countryCode: String): String = DeviceKeyGenerator.generateDeviceKey(countryCode)
}
