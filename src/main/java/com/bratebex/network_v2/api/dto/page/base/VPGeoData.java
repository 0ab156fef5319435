package com.bratebex.network_v2.api.dto.page.base;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

/**
 * Object representing bratebex:geolocation data
 */
public final class VPGeoData {

    /**
     * Stays false when "portable" is absent.
     */
    @SerializedName("portable")
    private boolean mIsPortable;

    @SerializedName("countryCode")
    private String mCountryCode;

    public String getCountryCode() {
        return mCountryCode;
    }

    /**
     * Whether or not End User is located in portable country.
     */
    public boolean isPortable() {
        return mIsPortable;
    }

    /**
     * Get usable country code
     * @return true if geoData contains a country code
     */
    public boolean hasCountryCode() {
        // False for both a null and an empty country code.
        return StringUtils.isNotEmpty(mCountryCode);
    }
}
