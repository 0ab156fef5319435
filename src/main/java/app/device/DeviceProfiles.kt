package app.device

import android.content.Context

/**
 * The screen class the content grid lays out for. Compact columns are used on small tablets, whose
 * smallest width is under 720dp.
 */
class DeviceProfiles private constructor(val compactColumns: Boolean) {
    companion object {
        @JvmStatic
        fun from(context: Context) =
            DeviceProfiles(context.resources.configuration.smallestScreenWidthDp < 720)
    }
}
