package app.context

import android.content.Context

/**
 * The process-wide application context, stored once at start-up by ApplicationContextInitializer.
 */
object AppContextHolder {
    lateinit var context: Context
}
