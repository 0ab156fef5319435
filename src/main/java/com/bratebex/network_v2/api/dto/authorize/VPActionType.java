/*
 * Gson-mapped key and integer value pair, plus a set of action name string constants. This class
 * itself never reads those constants.
 */
package com.bratebex.network_v2.api.dto.authorize;

import com.google.gson.annotations.SerializedName;
public class VPActionType {
    public static final String ACTION_TYPE_BUFFERING = "buffering";
    public static final String ACTION_TYPE_EXIT_BEFORE_START = "exitBeforeStart";
    public static final String ACTION_TYPE_GOTO_LIVE = "gotoLive";
    public static final String ACTION_TYPE_PAUSE = "pause";
    public static final String ACTION_TYPE_PLAY = "play";
    public static final String ACTION_TYPE_RESUME = "resume";
    public static final String ACTION_TYPE_RUNNING = "running";
    public static final String ACTION_TYPE_SCRUB = "scrub";
    public static final String ACTION_TYPE_START_OVER = "startOver";
    public static final String ACTION_TYPE_UNLOAD = "unload";
    public static final String ACTION_TYPE_VIDEO_START_FAILURE = "videoStartFailure";

    @SerializedName("key") private String mKey;
    /**
     * Stays 0 when the JSON has no "value" key.
     */
    @SerializedName("value") private int mValue ;

    public String getKey()
    {
        return mKey;
    }

    public int getValue()
    {
        return mValue;
    }

    @Override
    public String toString() {
        // Used only for logging. It prints both mapped fields.
        return "VPActionType{" +
                "mKey='" + mKey + '\'' +
                ", mValue=" + mValue +
                '}';
    }
}
