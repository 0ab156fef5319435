package device

/**
 * Reads Android system properties (ro.product.device, net.arris.wifi, ...) for the TV debug info
 * screen. android.os.SystemProperties is hidden from apps, so it is reached by reflection; an
 * unset property reads as "".
 */
object DeviceProperties {

    fun get(name: String): String =
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, name) as String
}
