/*
 * Maps one subtitle track from the JSON: its language code, its link and whether it is the default
 * track. Gson builds it through the private constructor, and an absent "default" leaves
 * isDefault() false.
 */
package com.bratebex.network_v2.api.dto.authorize;

import com.google.gson.annotations.SerializedName;

public class VPSubtitle {
    @SerializedName("languageCode")
    private String mLanguageCode;
    @SerializedName("href")
    private String mHref;
    @SerializedName("default")
    private boolean mDefault;

    private VPSubtitle () {
    }

    public String getHref() {
        return mHref;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public boolean isDefault() {
        return mDefault;
    }

    @Override
    public String toString() {
        return "VPSubtitle{" +
                "mLanguageCode='" + mLanguageCode + '\'' +
                ", mHref='" + mHref + '\'' +
                ", mDefault=" + mDefault +
                '}';
    }
}
