/*
 * Wraps the "data" object of the geolocation entry and hands it out as VPGeoData, which is null
 * when that key is absent.
 */
package com.bratebex.network_v2.api.dto.page.base;

import com.google.gson.annotations.SerializedName;

/**
 * Object representing bratebex:geolocation, holding its geoData.
 */
public final class VPGeoLocation {

    @SerializedName("data")
    private VPGeoData mData;

    public VPGeoData getGeoData() {
        return mData;
    }
}
