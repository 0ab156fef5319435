/*
 * Holds a format title and an optional season, whose own title lives in the nested VPSeason type.
 */
package com.bratebex.network_v2.api.dto.page.sport.product;

import com.google.gson.annotations.SerializedName;
public final class VPFormat {

    @SerializedName("season")
    private VPSeason mSeason;
    @SerializedName("title")
    private String mTitle;

    /**
     * @return Season. Returns null if this is not a Season
     */
    public VPSeason getSeason() {
        return mSeason;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Maps the "season" object; only its title is read.
     */
    public static final class VPSeason {
        @SerializedName("title")
        private String mTitle;

        public String getTitle() {
            return mTitle;
        }
    }
}
