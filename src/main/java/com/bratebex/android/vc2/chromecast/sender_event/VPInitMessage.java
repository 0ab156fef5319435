/*
 * Builds the setup-info message that describes the user, profile, content location, country,
 * receiver language and receiver name, serialized by Gson under the annotated keys. The
 * constructor fixes the type and platform and copies the feature flags. isValid then decides
 * whether the message is complete enough to send. It checks the user id, content root, country
 * code, language code and receiver name, but not the profile id or the flags.
 */
package com.bratebex.android.vc2.chromecast.sender_event;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VPInitMessage {
    public static final String SETUP_INFO = "SETUP_INFO";
    public static final String PLATFORM = "Android";

    @SerializedName("type")
    final String mType = SETUP_INFO;
    @SerializedName("userId")
    final String mUserId;
    @SerializedName("profileId")
    final String mProfileId;
    @SerializedName("platform")
    final String mPlatform;
    @SerializedName("contentRoot")
    final String mContentRoot;
    @SerializedName("countryCode")
    final String mCountryCode;
    @SerializedName("receiverLanguageCode")
    final String mReceiverLanguageCode;
    @SerializedName("receiverName")
    final String mReceiverName;
    @SerializedName("featureFlags")
    final List<String> mFeatureFlags;

    public VPInitMessage(String userId,
                         String profileId,
                         String contentRoot,
                         String countryCode,
                         String receiverLanguageCode,
                         String receiverName,
                         List<String> featureFlags) {
        mUserId = userId;
        mProfileId = profileId;
        mPlatform = PLATFORM;
        mContentRoot = contentRoot;
        mCountryCode = countryCode;
        mReceiverLanguageCode = receiverLanguageCode;
        mReceiverName = receiverName;
        // Copies the list so later changes by the caller do not alter the message; a null list
        // throws NullPointerException here.
        mFeatureFlags = new ArrayList<>(featureFlags);
    }

    private boolean validCountryCode(String countryCode) {
        return !TextUtils.isEmpty(countryCode);
    }

    private boolean validReceiverLanguageCode(String receiverLanguageCode) {
        return !TextUtils.isEmpty(receiverLanguageCode);
    }

    private boolean validUrl(String urlString) {
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            // Ignore this
        }

        // A string passes only if it parses and the parsed URL prints back exactly as given; a
        // parse failure leaves url null and yields false.
        return url != null && TextUtils.equals(urlString, url.toExternalForm());
    }

    /**
     * Verifies that all required data values are present and valid.
     */
    public boolean isValid() {
        boolean userId = !TextUtils.isEmpty(mUserId);
        // The emptiness check runs first, so validUrl only ever sees non-empty strings.
        boolean contentRoot = !TextUtils.isEmpty(mContentRoot) && validUrl(mContentRoot);
        boolean receiverName = !TextUtils.isEmpty(mReceiverName);

        // Note! Content root is a URL which is validated
        // Country code must be valid
        // Receiver language code must be valid
        // receiver name must not be empty
        return userId && contentRoot && validCountryCode(mCountryCode) && validReceiverLanguageCode(mReceiverLanguageCode) && receiverName;
    }
}
