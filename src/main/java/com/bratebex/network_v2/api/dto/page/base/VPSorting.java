/*
 * Holds one sorting option of a page response, filled by Gson from the id, title, href, templated
 * and active keys and exposed only through getters; nothing here changes a field after parsing.
 */
package com.bratebex.network_v2.api.dto.page.base;

import com.google.gson.annotations.SerializedName;
/**
 * View model container for Page Response Sorting.
 */
public class VPSorting {

    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("href")
    private String mHref;
    /**
     * False when the key is absent, which is Gson's boolean default, as for mIsActive.
     */
    @SerializedName("templated")
    private boolean mIsTemplated;
    @SerializedName("active")
    private boolean mIsActive;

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
