/*
 * Streaming quality levels from highest to lowest, one per player bitrate.
 */
package settings

enum class StreamingBitrateQuality {
    HIGHEST,
    HIGH,
    MEDIUM,
    LOW,
}
