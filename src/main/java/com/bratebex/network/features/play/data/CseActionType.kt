package com.bratebex.network.features.play.data

import json.JsonKey

/**
 * JsonKey strings are the wire names, but CseAction parcels store the constant name. Renaming a
 * constant therefore changes parcels, and changing a key changes JSON.
 */
enum class CseActionType {
    @JsonKey("play")
    ACTION_TYPE_PLAY,
    @JsonKey("pause")
    ACTION_TYPE_PAUSE,
    @JsonKey("unload")
    ACTION_TYPE_UNLOAD,
    @JsonKey("running")
    ACTION_TYPE_RUNNING,
    @JsonKey("startOver")
    ACTION_TYPE_START_OVER,
    @JsonKey("gotoLive")
    ACTION_TYPE_GOTO_LIVE,
    @JsonKey("scrub")
    ACTION_TYPE_SCRUB,
    @JsonKey("buffering")
    ACTION_TYPE_BUFFERING,
    @JsonKey("videoStartFailure")
    ACTION_TYPE_VIDEO_START_FAILURE,
    @JsonKey("exitBeforeStart")
    ACTION_TYPE_EXIT_BEFORE_START,
    @JsonKey("resume")
    ACTION_TYPE_RESUME
}
