/*
 * A Gson data class holding the optional links of an authorization response, each one a LinkRef
 * whose href is read directly or wrapped in a VPLink. URL getters return an empty string for a
 * missing link, and most VPLink getters return null, while the has methods let callers test
 * presence. Two links have fallbacks: contextual navigation prefers the V2 link, and the playlist
 * falls back to media.
 */
package com.bratebex.networkV2.api.dto.authorize;

import com.bratebex.network.features.login.VPLink;

import com.google.gson.annotations.SerializedName;
/**
 * Links from the authorization response, keyed by "bratebex:" relation names. Any of them may be
 * absent.
 */
public final class AuthorizationLinks {

    @SerializedName("bratebex:nextentryProduct")
    private LinkRef nextEntryProduct;

    @SerializedName("bratebex:nextentry")
    private LinkRef nextEntry;

    @SerializedName("bratebex:product")
    private LinkRef product;

    @SerializedName("bratebex:allaBex")
    private LinkRef allaBex;

    @SerializedName("bratebex:contextualNavigation")
    private LinkRef contextualNavigation;

    @SerializedName("bratebex:contextualNavigationV2")
    private LinkRef contextualNavigationV2;

    @SerializedName("bratebex:playlist")
    private LinkRef playlist;

    @SerializedName("bratebex:encryptedPlaylist")
    private LinkRef encryptedPlaylist;

    @SerializedName("bratebex:media")
    private LinkRef media;

    @SerializedName("bratebex:license")
    private LinkRef license;

    @SerializedName("bratebex:widevineLicense")
    private LinkRef widevineLicense;

    @SerializedName("bratebex:parentalGuidancePinChallenge")
    private LinkRef parentalGuidancePinChallenge;

    @SerializedName("bratebex:confirmPurchase")
    private LinkRef confirmPurchase;

    @SerializedName("bratebex:persistentLogin")
    private LinkRef persistentLogin;

    public final String getConfirmPurchaseUrl() {
        return confirmPurchase != null ? confirmPurchase.href : "";
    }

    public final VPLink getContextualNavigationLink() {
        // V2 wins when both links are present. The older contextual navigation link is used only
        // when V2 is absent, and null comes back when neither exists.
        if (contextualNavigationV2 != null) {
            return contextualNavigationV2.toLink();
        } else if (contextualNavigation != null) {
            return contextualNavigation.toLink();
        }
        return null;
    }

    public final LinkRef getEncryptedPlaylist() {
        return encryptedPlaylist;
    }

    public final String getLicenseUrl() {
        // Presence is checked through hasLicense, and an absent license gives an empty string.
        return hasLicense() ? license.href : "";
    }

    public final VPLink getNextEntryProductLink() {
        return nextEntryProduct.toLink();
    }

    public final VPLink getNextEntryLink() {
        return nextEntry != null ? nextEntry.toLink() : null;
    }

    public final String getParentalGuidanceChallengeUrl() {
        return parentalGuidancePinChallenge != null ? parentalGuidancePinChallenge.href : "";
    }

    public final LinkRef getPlaylist() {
        // Falls back to the media link when no playlist link was sent, and returns null only if
        // both are absent. The encrypted playlist is not considered here.
        return playlist != null ? playlist : media;
    }

    public final VPLink getAllaBexLink() {
        return hasAllaBex() ? allaBex.toLink() : null;
    }

    public final VPLink getProductLink() {
        return product != null ? product.toLink() : null;
    }

    public final String getWidevineLicenseUrl() {
        return widevineLicense != null ? widevineLicense.href : "";
    }

    public final boolean hasContextualNavigation() {
        // True if either version is present, which matches exactly the cases where
        // getContextualNavigationLink returns non-null.
        return contextualNavigation != null || contextualNavigationV2 != null;
    }

    public final boolean hasLicense() {
        return license != null;
    }

    public final boolean hasNextEntryProduct() {
        return nextEntryProduct != null;
    }

    public final boolean hasAllaBex() {
        return allaBex != null;
    }

    public final boolean hasEncryptedPlaylist() {
        return encryptedPlaylist != null;
    }

    /**
     * A single link object from the response; only its href field is mapped.
     */
    public static final class LinkRef {
        @SerializedName("href")
        String href;

        public final VPLink toLink() {
            // Builds a new VPLink on each call, so repeated calls return different objects.
            return new VPLink(href);
        }
    }
}
