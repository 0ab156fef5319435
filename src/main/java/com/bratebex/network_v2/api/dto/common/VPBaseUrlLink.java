/*
 * Adds a base URL, read by Gson from the "baseUrl" key, to the id, href and title of a VPLink, and
 * carries it through Android Parcels. The parcel constructor and writeToParcel keep one order: the
 * superclass data first, then the base URL string. A new field must therefore be appended at the
 * same point in both. equals and hashCode extend the superclass result with the base URL.
 */
package com.bratebex.network_v2.api.dto.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.bratebex.network.features.login.VPLink;

/**
 * DTO for links containing a base url in addition to id, href and title.
 */
public final class VPBaseUrlLink extends VPLink {

    /**
     * Typed as Creator<VPLink>, yet every parcel it reads becomes a VPBaseUrlLink, so it fits only
     * parcels that this class wrote.
     */
    public static final Creator<VPLink> CREATOR = new Creator<VPLink>() {

        public VPLink createFromParcel(Parcel parcel) {
            return new VPBaseUrlLink(parcel);
        }

        public VPBaseUrlLink[] newArray(int size) {
            return new VPBaseUrlLink[size];
        }
    };

    @SerializedName("baseUrl")
    private String mBaseUrl = "";

    /**
     * Constructor
     *
     * @param id      Id of link
     * @param href    URL of link
     * @param title   Title of link
     * @param baseUrl Base URL of link
     */
    public VPBaseUrlLink(String id, String href, String title, String baseUrl) {
        super(id, href, title);
        mBaseUrl = baseUrl;
    }

    /**
     * Constructor
     *
     * @param p Parcel
     */
    public VPBaseUrlLink(Parcel p) {
        super(p);
        mBaseUrl = p.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        VPBaseUrlLink that = (VPBaseUrlLink) o;

        // Null-safe: two null base URLs match, while a null URL against a non-null one does not.
        return mBaseUrl != null ? mBaseUrl.equals(that.mBaseUrl) : that.mBaseUrl == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null base URL adds 0, so the hash is then 31 times the superclass hash.
        result = 31 * result + (mBaseUrl != null ? mBaseUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VPBaseUrlLink{" +
                "mId=" + getId() + '\'' +
                "mHref=" + getHref() + '\'' +
                "mTitle=" + getTitle() + '\'' +
                "mBaseUrl='" + mBaseUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mBaseUrl);
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

}
