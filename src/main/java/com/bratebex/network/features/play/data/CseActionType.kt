package com.bratebex.network.features.play.data

import com.google.gson.annotations.SerializedName
/**
 * SerializedName strings are the wire names, but CseAction parcels store the constant name. Renaming a
 * constant therefore changes parcels, and changing a key changes JSON.
 */
enum class CseActionType {
    @SerializedName("play")
    ACTION_TYPE_PLAY,
    @SerializedName("pause")
    ACTION_TYPE_PAUSE,
    @SerializedName("unload")
    ACTION_TYPE_UNLOAD,
    @SerializedName("running")
    ACTION_TYPE_RUNNING,
    @SerializedName("startOver")
    ACTION_TYPE_START_OVER,
    @SerializedName("gotoLive")
    ACTION_TYPE_GOTO_LIVE,
    @SerializedName("scrub")
    ACTION_TYPE_SCRUB,
    @SerializedName("buffering")
    ACTION_TYPE_BUFFERING,
    @SerializedName("videoStartFailure")
    ACTION_TYPE_VIDEO_START_FAILURE,
    @SerializedName("exitBeforeStart")
    ACTION_TYPE_EXIT_BEFORE_START,
    @SerializedName("resume")
    ACTION_TYPE_RESUME
}
