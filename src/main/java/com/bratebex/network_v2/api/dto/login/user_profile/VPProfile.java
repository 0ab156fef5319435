/*
 * Holds a profile's "data" object and its "embedded" avatar holder, and Deserializer flattens the
 * two. It parses the JSON with the default field mapping, then copies the avatar URL into
 * VPProfileData, so callers can read it from the profile data alone. hasAvatarData guards that
 * copy.
 */
package com.bratebex.network_v2.api.dto.login.user_profile;

import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * A user profile with its data and the embedded avatar.
 */
public class VPProfile {


    @SerializedName("data")
    private VPProfileData mProfileData;

    @SerializedName(value = "embedded")
    private VPProfileAvatarHolder mProfileAvatarHolder;

    public static final class Deserializer implements JsonDeserializer<VPProfile> {

        @Override
        public VPProfile deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {

            // A plain Gson has no adapter registered, so parsing VPProfile here does not call back
            // into this deserializer.
            Gson gson = new Gson();
            // getAsJsonObject throws if the element is not a JSON object.
            VPProfile response = gson.fromJson(json.getAsJsonObject(), VPProfile.class);
            // Copy the embedded avatar url onto the profile data
            if (response.hasAvatarData()) {
                response.getProfileData().setUrlForAvatar(response.getProfileAvatarHolder().getProfileAvatar().getProfileAvatarData().getUrl());
            }
            return response;
        }
    }

    public boolean hasAvatarData() {
        // Checks the three levels in order, so the chained call in Deserializer cannot hit a null
        // anywhere along the avatar path.
        return getProfileAvatarHolder() != null && getProfileAvatarHolder().getProfileAvatar() != null && getProfileAvatarHolder().getProfileAvatar().getProfileAvatarData() != null;
    }

    public VPProfileData getProfileData() {
        return mProfileData;
    }

    @VisibleForTesting
    public void setProfileData(VPProfileData profileData) {
        this.mProfileData = profileData;
    }

    public VPProfileAvatarHolder getProfileAvatarHolder() {
        return mProfileAvatarHolder;
    }

    @Override
    public String toString() {
        return "VPProfile{" +
                "mProfileData=" + mProfileData +
                "mProfileAvatarHolder=" + mProfileAvatarHolder +
                '}';
    }
}
