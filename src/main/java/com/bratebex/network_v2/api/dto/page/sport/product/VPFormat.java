package com.bratebex.network_v2.api.dto.page.sport.product;

import k5.b_2;

public final class VPFormat {

    @b_2("season")
    private VPSeason mSeason;
    @b_2("title")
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
     * Holds only the season title. getSeason returns this object when the format is a season.
     */
    public static final class VPSeason {
        @b_2("title")
        private String mTitle;

        public String getTitle() {
            return mTitle;
        }
    }
}
