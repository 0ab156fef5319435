/*
 * Media track categories, with Unknown as the first constant.
 */
package app.download5

enum class TrackType {
    Unknown,
    Video,
    Audio,
    Subtitle,
}
