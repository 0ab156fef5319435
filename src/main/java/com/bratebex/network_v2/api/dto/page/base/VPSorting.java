package com.bratebex.network_v2.api.dto.page.base;

import k5.b_2;

/**
 * View model container for Page Response Sorting.
 */
public class VPSorting {

    /**
     * No field has an initial value, so anything not set stays null, or false for the flags.
     */
    @b_2("id")
    private String mId;
    @b_2("title")
    private String mTitle;
    @b_2("href")
    private String mHref;
    @b_2("templated")
    private boolean mIsTemplated;
    @b_2("active")
    private boolean mIsActive;

    /**
     * Prints every field, including the href and both flags.
     */
    @Override
    public String toString() {
        return "VPSorting{" +
            "mId='" + mId + '\'' +
            ", mTitle='" + mTitle + '\'' +
            ", mHref='" + mHref + '\'' +
            ", mIsTemplated=" + mIsTemplated +
            ", mIsActive=" + mIsActive +
            '}';
    }

    public String getHref() {
        return mHref;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public boolean isTemplated() {
        return mIsTemplated;
    }
}
