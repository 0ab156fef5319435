/*
 * Holds the playback reporting settings from an authorization reply: a reporting URL, an update
 * interval and a list of key/value action types. Action types are looked up by key, with -1
 * meaning no usable value, and hasValidActionTypeValue turns that lookup into a yes/no check.
 */
package com.bratebex.network_v2.api.dto.authorize;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VPReporting {
    public static final String REPORTING_URL_ACTION_TYPE = "actionType";
    public static final String REPORTING_URL_BITRATE = "bitrate";
    public static final String REPORTING_URL_DELTA_TIME = "deltaTime";
    public static final String REPORTING_URL_DURATION = "duration";
    public static final String REPORTING_URL_ERROR = "error";
    public static final String REPORTING_URL_POSITION = "position";
    public static final String REPORTING_URL_SEQUENCE_NUMBER = "sequenceNumber";
    public static final String REPORTING_URL_STARTUP_TIME = "startupTime";

    @SerializedName("actionTypes")
    private ArrayList<VPActionType> mActionTypes;
    @SerializedName("reportingUrl")
    private String mReportingUrl;
    @SerializedName("updateInterval")
    private int mUpdateInterval;

    /**
     * Returns -1 when the list is missing or no key matches; with duplicate keys the last match
     * wins, because the loop never stops early.
     */
    public int getActionTypeValue(String key) {
        int result = -1;
        if (mActionTypes == null) {
            return result;
        }

        for (VPActionType actionType : mActionTypes) {
            if (actionType.getKey().equals(key)) {
                result = actionType.getValue();
            }
        }

        return result;
    }

    public String getReportingUrl() {
        return mReportingUrl;
    }

    public int getUpdateInterval() {
        return mUpdateInterval;
    }

    public boolean hasValidActionTypeValue(String key) {
        // Any negative value counts as invalid, not only the -1 sentinel, so an action type stored
        // as -5 also gives false.
        return getActionTypeValue(key) >= 0;
    }

    @Override
    public String toString() {
        return "VPReporting{" +
                "mReportingUrl='" + mReportingUrl + '\'' +
                ", mUpdateInterval=" + mUpdateInterval +
                ", mActionTypes=" + mActionTypes +
                '}';
    }
}
