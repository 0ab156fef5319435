/*
 * Represents a genre link with a title, tag id and href, all kept as strings and compared by
 * value.
 */
package com.bratebex.network_v2.api.dto.page.sport.product;

import com.google.gson.annotations.SerializedName;
public class VPGenreLink {

    /**
     * Each field starts as an empty string, so a freshly built object has no null fields, though
     * the equality code still handles null.
     */
    @SerializedName("href")
    private String mHref = "";

    @SerializedName("tagId")
    private String mTagId = "";

    @SerializedName("title")
    private String mTitle = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so an instance of a subclass can compare equal to a VPGenreLink with
        // the same values.
        if (!(o instanceof VPGenreLink)) {
            return false;
        }

        VPGenreLink that = (VPGenreLink) o;

        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getTagId() != null ? !getTagId().equals(that.getTagId()) : that.getTagId() != null) {
            return false;
        }
        return getHref() != null ? getHref().equals(that.getHref()) : that.getHref() == null;
    }

    @Override
    public int hashCode() {
        // Mixes title, tag id and href in the same order that equals checks them, with null
        // counting as 0, so equal links always share a hash.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + (getTagId() != null ? getTagId().hashCode() : 0);
        result = 31 * result + (getHref() != null ? getHref().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VPGenreLink{");
        sb.append("mTitle='").append(mTitle).append('\'');
        sb.append(", mTagId='").append(mTagId).append('\'');
        sb.append(", mHref='").append(mHref).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getHref() {
        return mHref;
    }

    public String getTagId() {
        return mTagId;
    }

    public String getTitle() {
        return mTitle;
    }
}
