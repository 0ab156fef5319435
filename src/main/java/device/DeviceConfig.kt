package device

import android.content.Context

/**
 * What the app's window is like on this device, read from the context's current configuration.
 */
class DeviceConfig private constructor(
    /** The window is narrower than 600dp, the compact width class (split screen on a tablet, say). */
    val isCompact: Boolean,
) {
    companion object {
        operator fun get(context: Context): DeviceConfig =
            DeviceConfig(context.resources.configuration.screenWidthDp < 600)
    }
}
