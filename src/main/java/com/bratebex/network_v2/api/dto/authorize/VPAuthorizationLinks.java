/*
 * Maps the "_links" object of an authorization response, with one field per "bratebex:" link key.
 * Its getters apply per-field fallbacks: an empty string for missing href URLs, null for missing
 * VPLinks, and a preference order where two keys serve the same purpose. The has* methods are the
 * null checks that callers and VPAuthorizationResponse use before calling the getters that
 * dereference without a check.
 */
package com.bratebex.network_v2.api.dto.authorize;

import com.bratebex.core.models.StreamFormat;
import com.bratebex.network.features.login.VPLink;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class VPAuthorizationLinks {
    @SerializedName("bratebex:playlist") private VPPlaylistLink mPlaylistLink;
    @SerializedName("bratebex:media") private VPPlaylistLink mMediaPlayLink; // Used when the playlist link is missing
    @SerializedName("bratebex:allaBex") private VPAuthorizationLink mAllabexLink;
    @SerializedName("bratebex:license") private VPAuthorizationLink mLicenseLink;
    @SerializedName("bratebex:widevineLicense") private VPAuthorizationLink mWidevineLicense;
    @SerializedName("bratebex:confirmPurchase") private VPAuthorizationLink mConfirmPurchaseLink;
    @SerializedName("bratebex:nextentry") private VPAuthorizationLink mNextEntryStreamLink;
    @SerializedName("bratebex:nextentryProduct") private VPAuthorizationLink mNextEpisodeProduct;
    @SerializedName("bratebex:contextualNavigation") private VPAuthorizationLink mContextualNavigationLink;
    @SerializedName("bratebex:contextualNavigationV2") private VPAuthorizationLink mContextualNavigationLinkV2;
    @SerializedName("bratebex:product") private VPAuthorizationLink mProductLink;
    @SerializedName("bratebex:encryptedPlaylist") private VPEncryptedPlaylistLink mEncryptedPlaylistLink;
    @SerializedName("bratebex:parentalGuidancePinChallenge") private VPAuthorizationLink mPgPinLink;
    /**
     * Starts as an empty list. Gson replaces it when the key is present, and an explicit JSON null
     * sets it to null, which is why hasSubtitles checks for null as well as emptiness.
     */
    @SerializedName("bratebex:sami") private List<VPSubtitle> mSubtitles = new ArrayList<>();
    @SerializedName("bratebex:login") private VPAuthorizationLink mTraditionalLoginLink;
    @SerializedName("bratebex:dtg2") private VPAuthorizationLink mDtgRedirectLink;

    /**
     * The V2 link wins when both are present. When neither is present, the fallback dereferences a
     * null field, so callers must check hasContextualNavigationLink() first.
     */
    public VPLink getContextualNavigationLink() {
        if (mContextualNavigationLinkV2 != null) {
            return mContextualNavigationLinkV2.getLink();
        }
        return mContextualNavigationLink.getLink();
    }

    private boolean hasConfirmPurchaseLink() {
        return mConfirmPurchaseLink != null;
    }

    private boolean hasPgPinChallenge() {
        return mPgPinLink != null;
    }

    /**
     * Returns "" rather than null when the link is absent. The same convention holds for
     * getLicenseUri, getPgPinUrl and getWidevineLicenseUri.
     */
    public String getConfirmPurchaseUrl() {
        return hasConfirmPurchaseLink() ? mConfirmPurchaseLink.getHref() : "";
    }

    public VPAuthorizationLink getDtgRedirectLink() {
        return mDtgRedirectLink;
    }

    public VPEncryptedPlaylistLink getEncryptedPlaylistLink() {
        return mEncryptedPlaylistLink;
    }

    public String getLicenseUri() {
        return hasLicenseLink() ? mLicenseLink.getHref() : "";
    }

    /**
     * Call this only when hasNextEpisode() is true, because the field is dereferenced without a
     * check.
     */
    public VPLink getNextEpisodeProductLink() {
        return mNextEpisodeProduct.getLink();
    }

    /**
     * Returns null, not an empty link, when the stream link is absent.
     */
    public VPLink getNextEpisodeStreamLink() {
        return hasNextEpisodeStreamLink() ? mNextEntryStreamLink.getLink() : null;
    }

    public String getPgPinUrl() {
        return hasPgPinChallenge() ? mPgPinLink.getHref() : "";
    }

    public VPPlaylistLink getPlaylistLink() {
        // "bratebex:playlist" is preferred. When it is missing, "bratebex:media" is used, and the
        // result is null when both are missing.
        return mPlaylistLink == null ? mMediaPlayLink : mPlaylistLink;
    }

    public VPLink getAllabexLink() {
        return hasAllabexLink() ? mAllabexLink.getLink() : null;
    }

    public VPLink getProductLink() {
        return hasProductLink() ? mProductLink.getLink() : null;
    }

    public List<VPSubtitle> getSubtitles() {
        return mSubtitles;
    }

    public VPAuthorizationLink getTraditionalLogin() {
        return mTraditionalLoginLink;
    }

    public String getWidevineLicenseUri() {
        return hasWidevineLicenseLink() ? mWidevineLicense.getHref() : "";
    }

    public boolean hasContextualNavigationLink() {
        return mContextualNavigationLink != null || mContextualNavigationLinkV2 != null;
    }

    public boolean hasDtgRedirectLink() {
        return mDtgRedirectLink != null;
    }

    public boolean hasEncryptedPlaylistLink() {
        return mEncryptedPlaylistLink != null;
    }

    public boolean hasLicenseLink() {
        return mLicenseLink != null;
    }

    public boolean hasNextEpisode() {
        return mNextEpisodeProduct != null;
    }

    public boolean hasNextEpisodeStreamLink() {
        return mNextEntryStreamLink != null;
    }

    public boolean hasAllabexLink() {
        return mAllabexLink != null;
    }

    public boolean hasProductLink() {
        return mProductLink != null;
    }

    public boolean hasSubtitles() {
        return mSubtitles != null && !mSubtitles.isEmpty();
    }

    public boolean hasWidevineLicenseLink() {
        return mWidevineLicense != null;
    }

    /**
     * Gives the same result as hasEncryptedPlaylistLink().
     */
    public boolean isEncrypted() {
        return getEncryptedPlaylistLink() != null;
    }

    /**
     * Holds one href. getLink wraps it in a new VPLink on every call, including when href is null.
     */
    public static class VPAuthorizationLink {
        @SerializedName("href") public String mHref;

        public String getHref() {
            return mHref;
        }

        public void setHref(String href) {
            mHref = href;
        }

        public VPLink getLink() {
            return new VPLink(mHref);
        }
    }

    /**
     * streamFormat stays UNKNOWN when the JSON omits "streamingFormat", and embeddedSubtitles
     * defaults to false.
     */
    public static final class VPEncryptedPlaylistLink extends VPAuthorizationLink {

        @SerializedName("streamingFormat") public StreamFormat mStreamFormat = StreamFormat.UNKNOWN;

        @SerializedName("embeddedSubtitles") public boolean mHasEmbeddedSubtitles;

        public StreamFormat getStreamFormat() {
            return mStreamFormat;
        }

        public boolean hasEmbeddedSubtitles() {
            return mHasEmbeddedSubtitles;
        }

        @Override
        public String toString() {
            return "VPEncryptedPlaylistLink{" +
                    "mHref='" + mHref + '\'' +
                    ", mHasEmbeddedSubtitles=" + mHasEmbeddedSubtitles +
                    ", mStreamFormat='" + mStreamFormat +'\'' +
                    '}';
        }
    }

    /**
     * Has the same fields and defaults as VPEncryptedPlaylistLink. Only its toString label
     * differs.
     */
    public static final class VPPlaylistLink extends VPAuthorizationLink {

        @SerializedName("streamingFormat") public StreamFormat mStreamFormat = StreamFormat.UNKNOWN;

        @SerializedName("embeddedSubtitles") public boolean mHasEmbeddedSubtitles;

        public StreamFormat getStreamFormat() {
            return mStreamFormat;
        }

        public boolean hasEmbeddedSubtitles() {
            return mHasEmbeddedSubtitles;
        }

        @Override
        public String toString() {
            return "VPPlaylist{" +
                    "mHref='" + mHref + '\'' +
                    ", mHasEmbeddedSubtitles=" + mHasEmbeddedSubtitles +
                    ", mStreamFormat='" + mStreamFormat + '\'' +
                    '}';
        }
    }
}
