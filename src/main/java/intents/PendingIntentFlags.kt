package intents

import android.app.ActivityOptions
import android.app.PendingIntent
import android.os.Build
import android.os.Bundle

/**
 * Flags and options for PendingIntents the app hands to the system (notifications, alarms).
 */
object PendingIntentFlags {

    /** The given flags plus FLAG_IMMUTABLE, which Android 12 requires of every PendingIntent. */
    @JvmStatic
    fun compatFlags(flags: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags or PendingIntent.FLAG_IMMUTABLE else flags

    /**
     * Options for an activity PendingIntent: from Android 14 the creator has to allow the
     * activity start from the background, else a tap on the notification opens nothing.
     */
    @JvmStatic
    fun options(): Bundle? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityOptions.makeBasic()
                .setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                .toBundle()
        } else {
            null
        }
}
