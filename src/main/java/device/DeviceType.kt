package device

/**
 * A device kind, the key the content paths name it by, and its name as shown to users.
 */
enum class DeviceType(private val key: String, val displayName: String) {
    ANDROID_TV("androidtv", "Android TV"),
    AMAZON_FIRE_TV("firetv", "Fire TV");

    fun getDeviceKey(): String = key

    /** The first part of the "<key>-<country>" section paths, the device key. */
    fun countryCode(): String = key
}
