/*
 * Shared holder for the log tag and the device id set by DeviceIdInitializer.
 */
package app.deviceid2

object DeviceIdProvider {
    @JvmField
    val TAG = DeviceIdProvider::class.java.simpleName
    @JvmField
    var cachedDeviceId: VPDeviceId? = null

 }
