package app.orientation

import android.content.Context

/**
 * Process-wide record of whether the display is in landscape, kept up to date by the application
 * on configuration changes. One instance, bound to the application context.
 */
class OrientationTracker private constructor(val context: Context) {

    @Volatile
    var isLandscape: Boolean = false

    companion object {
        @Volatile
        private var instance: OrientationTracker? = null

        @JvmStatic
        fun getInstance(context: Context): OrientationTracker =
            instance ?: synchronized(this) {
                instance ?: OrientationTracker(context.applicationContext).also { instance = it }
            }
    }
}
