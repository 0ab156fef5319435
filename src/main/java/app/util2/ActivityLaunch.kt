/*
 * Helpers for PendingIntent flags and launch options.
 */
package app.util2

import android.app.ActivityOptions
import android.app.PendingIntent
import android.os.Build
import android.os.Bundle

/**
 * Adds FLAG_IMMUTABLE, so zero yields FLAG_IMMUTABLE alone and other flags keep their bits.
 */
fun Int.immutableFlags(): Int = when (this) {
  0 -> IMMUTABLE_FLAGS
  else -> this or IMMUTABLE_FLAGS
}
private const val IMMUTABLE_FLAGS = PendingIntent.FLAG_IMMUTABLE
/**
 * Allows background activity start on API 34 and above, and older versions get null.
 */
fun makeBasicOptionsBundle(): Bundle? =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
    ActivityOptions.makeBasic()
      .setPendingIntentBackgroundActivityStartMode(
        ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
      )
      .toBundle()
  } else {
    null
  }
