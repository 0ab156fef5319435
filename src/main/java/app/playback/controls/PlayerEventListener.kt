package app.playback.controls

interface PlayerEventListener {

    /**
     * Every event kind comes through this single callback. params keys values by name (null when
     * the event carries none), and no value may be null.
     */
    fun onPlayerEvent(event: PlayerEvent, params: Map<String, Any>?)

    enum class PlayerEvent {
        START,
        STOP,
        AUTHORIZATION_COMPLETE,
        UPDATE_SUBTITLE,
        SHOW_CONTEXTUAL_NAVIGATION,
        DRAGGING_CONTEXTUAL_NAVIGATION,
        EXPANDED_CONTEXTUAL_NAVIGATION,
        UPDATE_CONTEXTUAL,
        UPDATE_LOCK,
        NOTIFY_PUSH_NEXT_EPISODE_VISIBILITY,
        RESTART,
        SHOW,
        HIDE,
        SET_LAST_ACTION_TIME,
        UPDATE_CONTEXTUAL_LINK,
        PLAY_NEW_PRODUCT,
        SHOW_PRODUCT_INFO,
        SHOW_IDLE_TIMER_VIEW,
        START_OVER_ON_REWATCH,
        REFRESH_AUTH_RESPONSE
    }
}
