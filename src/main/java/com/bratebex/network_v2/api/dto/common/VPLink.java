/*
 * Represents a link with an id, href and title that can be filled by Gson, from an org.json object
 * or directly, and passed between Android components as a Parcelable. The parcel constructor reads
 * the strings in the same id, href, title order that writeToParcel writes them, so the two must
 * change together. getHref never returns null and strips any "{?filter}" template part, while
 * equals and hashCode compare the raw stored fields null-safely.
 */
package com.bratebex.network_v2.api.dto.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class VPLink implements Parcelable {
    public static final String TAG = "VPLink";

    private static final String ID    = "id";
    private static final String HREF  = "href";
    private static final String TITLE = "title";

    @SerializedName(ID)
    private String mId = "";

    @SerializedName(HREF)
    private String mHref = "";

    @SerializedName(TITLE)
    private String mTitle = "";

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public VPLink createFromParcel(Parcel source) {
            return new VPLink(source);
        }

        @Override
        public VPLink[] newArray(int size) {
            return new VPLink[size];
        }
    };

    protected VPLink(Parcel in) {
        mId = in.readString();
        mHref = in.readString();
        mTitle = in.readString();
    }

    public VPLink(String href, String title, String id) {
        mHref = href;
        mTitle = title;
        mId = id;
    }

    public VPLink (JSONObject o) throws JSONException {
        // The href is required, so getString throws JSONException when it is missing, while
        // optString fills an absent title or id with an empty string.
        this(o.getString(HREF),o.optString(TITLE),o.optString(ID));
    }

    public VPLink() {

    }

    public VPLink(String href) {
        // Unlike the field defaults of "", the title and id end up null here.
        this(href, null, null);
    }

    public VPLink(String href, String title) {
        this(href, title, null);
        setHref(href);
        setTitle(title);
    }

    public String getId() {
        return mId;
    }

    /**
     * This checks the raw field, so an href made only of "{?filter}" counts as present even though
     * getHref returns "".
     */
    public boolean hasHref() {
        return !TextUtils.isEmpty(mHref);
    }

    public String getHref() {
        // Example: a stored href of "/shows{?filter}" comes back as "/shows", and a null href
        // comes back as "".
        return StringUtils.defaultIfEmpty(mHref, "")
                       .replace("{?filter}", "");
    }

    public void setHref (String href) {
        mHref = href;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mHref);
        dest.writeString(mTitle);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VPLink vpLink = (VPLink) o;

        if (mId != null ? !mId.equals(vpLink.mId) : vpLink.mId != null) {
            return false;
        }
        if (mHref != null ? !mHref.equals(vpLink.mHref) : vpLink.mHref != null) {
            return false;
        }
        return mTitle != null ? mTitle.equals(vpLink.mTitle) : vpLink.mTitle == null;

    }

    @Override
    public int hashCode() {
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mHref != null ? mHref.hashCode() : 0);
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VPLink{" +
               "mId='" + mId + '\'' +
               ", mHref='" + mHref + '\'' +
               ", mTitle='" + mTitle + '\'' +
               '}';
    }
}
