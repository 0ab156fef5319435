package app.logging.splunk

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A [DefaultLifecycleObserver] implementation that gives access to the
 * current lifecycle state of the app.
 */
@Suppress("OVERRIDE_DEPRECATION")
object AppLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Null until the first onStart or onStop, so "unknown" stays distinct from foreground.
     */
    var isInBackground: Boolean? = null

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isInBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isInBackground = true
    }
}
