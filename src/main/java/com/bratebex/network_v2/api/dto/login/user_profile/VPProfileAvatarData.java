/*
 * Gson fills the avatar id, url and type from the keys of the same names. VPProfile.Deserializer
 * copies the url onto VPProfileData, and the setters let tests build instances directly.
 */
package com.bratebex.network_v2.api.dto.login.user_profile;

import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;

/**
 * Avatar data of a profile: id, url and type.
 */
public class VPProfileAvatarData {

    @SerializedName("id")
    private String mId;

    /**
     * Source of VPProfileData's avatar URL; null when the "url" key is absent.
     */
    @SerializedName("url")
    private String mUrl;

    @SerializedName("type")
    private String mType;

    @VisibleForTesting
    public void setType(String type) {
        this.mType = type;
    }

    @VisibleForTesting
    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public String toString() {
        return "VPProfileAvatarData{" +
                "mId=" + mId +
                "mUrl=" + mUrl +
                "mType=" + mType +
                '}';
    }

    public String getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getType() {
        return mType;
    }

}
