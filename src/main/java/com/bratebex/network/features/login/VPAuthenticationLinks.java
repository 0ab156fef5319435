/*
 * Holds the link objects that Gson reads from the "bratebex:"-prefixed keys of an authentication
 * response. @Keep stops shrinking tools from renaming or removing the fields that Gson fills by
 * reflection. Most getters return the VPLink itself, or null when the key was absent, while the
 * regulation and newsletter getters return only the href.
 */
package com.bratebex.network.features.login;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VPAuthenticationLinks {

    @SerializedName("bratebex:profiles2")
    private VPLink mProfilesLink;

    @SerializedName("bratebex:profile2")
    private VPLink mProfileLink;

    @SerializedName("bratebex:profileAvatars")
    private VPLink mAvatarsLink;

    @SerializedName("bratebex:newsletter")
    private VPLink mNewsletterLink;

    @SerializedName("bratebex:userSettings")
    private VPLink mUserSettingsLink;

    @SerializedName("bratebex:regulation")
    private VPLink mRegulationLink;

    @SerializedName("bratebex:localizationCountry")
    private VPLink mLocalizationCountry;

    public VPAuthenticationLinks() {
    }

    public VPLink getProfilesLink() {
        return mProfilesLink;
    }

    /**
     * Dereferences the link directly, so a response without this key throws NullPointerException;
     * check hasRegulationLink first.
     */
    public String getRegulationLink() {
        return mRegulationLink.getHref();
    }

    public boolean hasRegulationLink() {
        return mRegulationLink != null;
    }

    public VPLink getProfileLink() {
        return mProfileLink;
    }

    public VPLink getAvatarsLink() {
        return mAvatarsLink;
    }

    /**
     * Same rule as the regulation getter: guard with hasNewsletterLink, since an absent link
     * throws here.
     */
    public String getNewletterLink() {
        return mNewsletterLink.getHref();
    }

    public boolean hasNewsletterLink() {
        return mNewsletterLink != null;
    }

    public VPLink getUserSettingsLink() {
        return mUserSettingsLink;
    }

    public VPLink getLocalizationCountry() {
        return mLocalizationCountry;
    }
}
