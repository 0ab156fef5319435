/*
 * UI states of the TV guide; three have channel-list variants.
 */
package app.tvguide

enum class TvGuideUiState {
    LOADING,
    LOADING_CHANNEL_LIST,
    PLAYING,
    PLAYING_CHANNEL_LIST,
    MOVING,
    MOVING_CHANNEL_LIST,
    MEDIA_PICKER,
    MEDIA_SELECTOR
}
