/*
 * Holds one mutable timestamp in milliseconds, starting at zero.
 */
package app.timing

internal class TimestampHolder {
    var timestampMs: Long = 0L
}
