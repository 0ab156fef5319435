package screen

import android.app.Activity
import android.view.WindowManager

/**
 * Keeps the TV screen on while a login code is shown (the user types it on another device and
 * the TV must not dim meanwhile), when [isEnabled].
 */
object ScreenHelper {
    var isEnabled: Boolean = true

    /** The screen may dim again. */
    fun pause(activity: Activity) {
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** The screen stays on. */
    fun resume(activity: Activity) {
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** The screen stays on also while the window's views change. */
    fun resumeExtra(activity: Activity) {
        activity.window?.decorView?.keepScreenOn = true
    }
}
