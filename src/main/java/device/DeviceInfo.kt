package device

/**
 * The kind of device the app runs on, whose key starts the device paths ("<key>-se"). Nothing in
 * this build sets it, so it stays null and those paths read "null-se", as network/TemplateUrls.kt
 * and DeviceKeyGenerator write the device key.
 */
object DeviceInfo {
    var deviceType: DeviceType? = null

    /** This device as the app runs on it now: its locale ("sv-SE"). */
    class Device(val locale: String)

    val current: Device?
        get() = Device(java.util.Locale.getDefault().toLanguageTag())
}
