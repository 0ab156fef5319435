/*
 * Gson-filled profile record holding an id, name, avatar id, language, type, owner and
 * age-restriction flags and timestamps. It also holds an avatar URL that VPProfile.Deserializer
 * sets afterwards. It is Serializable, so every non-transient field, that URL included, goes into
 * Java serialization. The setters marked for testing let tests build profiles without JSON.
 */
package com.bratebex.network_v2.api.dto.login.user_profile;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;
import com.bratebex.network.features.profile.VPProfileType;

import java.io.Serializable;

/**
 * Data of a user profile.
 */
public class VPProfileData implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    /**
     * A primitive, so a missing "avatarId" key leaves 0.
     */
    @SerializedName("avatarId")
    private int mAvatarId;

    @SerializedName("language")
    @Nullable
    private String mLanguageCode;

    @SerializedName("type")
    private String mType;

    /**
     * Both booleans read false when their keys are absent.
     */
    @SerializedName("isOwner")
    private boolean isOwner;

    @SerializedName("restricted")
    private boolean mAgeRestricted;

    @SerializedName("created")
    private String mCreated;

    @SerializedName("updated")
    private String mUpdated;

    private String mUrlForAvatar;

    @VisibleForTesting
    public void setId(String id) {
        this.mId = id;
    }

    @VisibleForTesting
    public void setAvatarId(int avatarId) {
        this.mAvatarId = avatarId;
    }

    @VisibleForTesting
    public void setName(String name) {
        this.mName = name;
    }

    @VisibleForTesting
    public void setType(String type) {
        this.mType = type;
    }


    @Override
    public String toString() {
        return "VPProfileData{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mAvatarId='" + mAvatarId + '\'' +
                ", mLanguageCode='" + mLanguageCode + '\'' +
                ", type=" + mType +
                '}';
    }

    public boolean isChild() {
        // Compares the enum constant's name with the raw type string, so a type of "child" gives
        // true, and a null or any other type gives false.
        return VPProfileType.child.name().equals(mType);
    }

    public int getAvatarId() {
        return mAvatarId;
    }

    public String getCreated() {
        return mCreated;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    public String getUpdated() {
        return mUpdated;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public boolean isAgeRestricted() {
        return mAgeRestricted;
    }

    public void setUrlForAvatar(String urlForAvatar) {
        this.mUrlForAvatar = urlForAvatar;
    }

    public String getUrlForAvatar() {
        return mUrlForAvatar;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }
}
