package device

/**
 * A device kind and the key the content paths name it by.
 */
enum class DeviceType(private val key: String) {
    ANDROID_TV("androidtv");

    fun getDeviceKey(): String = key

    /** The first part of the "<key>-<country>" section paths, the device key. */
    fun countryCode(): String = key
}
