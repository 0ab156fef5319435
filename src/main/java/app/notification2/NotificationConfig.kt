/*
 * Holds a mutable process-wide default URL, null until something assigns it.
 */
package app.notification2

object NotificationConfig {
    @JvmField
    var defaultUrl: String? = null
}
