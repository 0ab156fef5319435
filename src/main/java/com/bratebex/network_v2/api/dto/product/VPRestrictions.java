/*
 * Carries three playback permission flags that Gson reads from JSON.
 */
package com.bratebex.network_v2.api.dto.product;

import com.google.gson.annotations.SerializedName;

public class VPRestrictions {
    /**
     * Each flag starts as true, and Gson runs the default constructor before filling fields. So a
     * key absent from the JSON leaves that permission granted.
     */
    @SerializedName(value = "allowScrubbing")
    private boolean mAllowScrubbing = true;
    @SerializedName(value = "allowStartOver")
    private boolean mAllowStartOver = true;
    @SerializedName(value = "allowRemotePlayback")
    private boolean mAllowRemotePlayback = true;

    public boolean isAllowScrubbing() {
        return mAllowScrubbing;
    }

    public boolean isAllowStartOver() {
        return mAllowStartOver;
    }

    public boolean isAllowRemotePlayback() {
        return mAllowRemotePlayback;
    }
}
