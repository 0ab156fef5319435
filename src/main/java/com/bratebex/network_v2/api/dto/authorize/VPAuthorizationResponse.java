/*
 * Represents an authorization response parsed from JSON: a status code, license key data and the
 * nested link set. Its getters mostly delegate to VPAuthorizationLinks and return null or false
 * when the links are absent. VPAuthorizationResponseDeserializer parses the object and attaches
 * the original JSON tree, so getRawData is non-null only for responses built through that
 * deserializer or given data through setRawData.
 */
package com.bratebex.network_v2.api.dto.authorize;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.bratebex.network.features.login.VPLink;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.Gson;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.collections4.CollectionUtils;

public class VPAuthorizationResponse {
    /**
     * This list holds the status codes for which handleAsError() returns true. Codes outside it,
     * including SUCCESS, return false.
     */
    private static final List<Integer> sSupportedErrorCodes;
    static {
        sSupportedErrorCodes = new ArrayList<>();
        sSupportedErrorCodes.add(5002);
        sSupportedErrorCodes.add(5003);
        sSupportedErrorCodes.add(13001);
        sSupportedErrorCodes.add(13004);
        sSupportedErrorCodes.add(13005);
        sSupportedErrorCodes.add(13006);
        sSupportedErrorCodes.add(14001);
        sSupportedErrorCodes.add(14002);
    }

    public static final int SUCCESS = 1;

    /**
     * The implicit no-arg constructor lets Gson keep this initializer, so a response without a
     * "code" key counts as a success.
     */
    @SerializedName("code") private int mStatusCode = SUCCESS;
    @SerializedName("checksum") private String mChecksum;
    /**
     * Defaults to "" rather than null when "created" is missing.
     */
    @SerializedName("created") private String mCreatedTimestamp = "";
    @SerializedName("kId") private String mKid;
    @SerializedName("_links") public VPAuthorizationLinks mAuthorizationLinks;
    private int mProductId;
    private JsonElement mRawData;

    public VPLink getContextualNavigationLink() {
        if (!hasAuthorizationLinks() || !mAuthorizationLinks.hasContextualNavigationLink()) {
            return null;
        }
        return mAuthorizationLinks.getContextualNavigationLink();
    }

    /**
     * Returns the language code of the first subtitle marked as default, in list order. It returns
     * null when there are no links, no subtitles or no default subtitle.
     */
    public String getDefaultSubtitleLanguageCode() {
        if (mAuthorizationLinks != null) {
            if (mAuthorizationLinks.hasSubtitles()) {
                for (VPSubtitle subtitle : mAuthorizationLinks.getSubtitles()) {
                    if (subtitle.isDefault()) {
                        return subtitle.getLanguageCode();
                    }
                }
            }
        }
        return null;
    }

    public @Nullable
    String getLicenseUri() {
        if (mAuthorizationLinks != null) {
            if (mAuthorizationLinks.hasLicenseLink()) {
                return mAuthorizationLinks.getLicenseUri();
            }
        }
        return null;
    }

    /**
     * TextUtils.equals is null-safe, so a null languageCode matches a subtitle whose language code
     * is also null. The first match in list order wins.
     */
    public String getSubtitleUrl(String languageCode) {
        if (mAuthorizationLinks != null) {
            if (mAuthorizationLinks.hasSubtitles()) {
                for (VPSubtitle subtitle : mAuthorizationLinks.getSubtitles()) {
                    if (TextUtils.equals(subtitle.getLanguageCode(), languageCode)) {
                        return subtitle.getHref();
                    }
                }
            }
        }
        return null;
    }

    public @Nullable
    String getWidevineLicenseUri() {
        if (mAuthorizationLinks != null && mAuthorizationLinks.hasWidevineLicenseLink()) {
            return mAuthorizationLinks.getWidevineLicenseUri();
        } else {
            return null;
        }
    }

    public boolean hasSubtitles() {
        if (mAuthorizationLinks != null && mAuthorizationLinks.hasSubtitles()) {
            // The emptiness check repeats the one inside mAuthorizationLinks.hasSubtitles(), so
            // the result is the same as that call whenever links exist.
            return CollectionUtils.isNotEmpty(mAuthorizationLinks.getSubtitles());
        }
        return false;
    }

    @Override
    public String toString() {
        return "VPAuthorizationResponse{" +
                "mChecksum='" + mChecksum + '\'' +
                ", mStatusCode=" + mStatusCode +
                ", mAuthorizationLinks=" + mAuthorizationLinks +
                ", mKid='" + mKid + '\'' +
                '}';
    }

    public VPAuthorizationLinks getAuthorizationLinks() {
        return mAuthorizationLinks;
    }

    public String getChecksum() {
        return mChecksum;
    }

    public String getCreatedTimestamp() {
        return mCreatedTimestamp;
    }

    public String getKid() {
        return mKid;
    }

    public int getProductId() {
        return mProductId;
    }

    public JsonElement getRawData() {
        return mRawData;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean handleAsError() {
        // The int is boxed to an Integer for the list lookup. For example, a status code of 13004
        // returns true, while 1 or 5001 returns false.
        return sSupportedErrorCodes.contains(getStatusCode());
    }

    public boolean hasAuthorizationLinks() {
        return mAuthorizationLinks != null;
    }

    public boolean hasLicense() {
        // All three values must be non-empty. getLicenseUri() returns null without a license link
        // and an empty string for a missing href, and both make this false.
        return !TextUtils.isEmpty(getKid()) &&
                !TextUtils.isEmpty(getChecksum()) &&
                !TextUtils.isEmpty(getLicenseUri());
    }

    public boolean hasRawData() {
        return mRawData != null;
    }

    public boolean isEncrypted() {
        return mAuthorizationLinks != null && mAuthorizationLinks.isEncrypted();
    }

    public boolean isSuccess() {
        // The literal 1 is the same value as SUCCESS.
        return getStatusCode() == 1;
    }

    public void setRawData(JsonElement rawData) {
        mRawData = rawData;
    }

    /**
     * Gson deserializer for VPAuthorizationResponse that keeps the unparsed JSON on the result.
     */
    public static final class VPAuthorizationResponseDeserializer implements JsonDeserializer<VPAuthorizationResponse> {

        @Override
        public VPAuthorizationResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Parses with a fresh Gson, not the context. Passing this type back through the
            // context would reach this deserializer again.
            VPAuthorizationResponse vpAuthorizationResponse = new Gson().parse(json, VPAuthorizationResponse.class);
            // Stores the same JsonElement that was parsed, so getRawData() returns the full
            // response tree, including keys the DTO does not map.
            vpAuthorizationResponse.setRawData(json);
            return vpAuthorizationResponse;
        }
    }
}
