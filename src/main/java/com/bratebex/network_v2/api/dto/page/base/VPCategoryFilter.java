/*
 * Gson-built description of one category filter: its title, link, templated flag, group, tag id,
 * type and active flag. equals and hashCode cover the same seven fields, so filters that are equal
 * also hash equal.
 */
package com.bratebex.network_v2.api.dto.page.base;

import com.google.gson.annotations.SerializedName;

/**
 * Object representing one category filter for a specific entity
 */
public final class VPCategoryFilter {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("href")
    private String mHref;

    @SerializedName("templated")
    private boolean mIsTemplated;

    @SerializedName("group")
    private VPGroup mGroup;

    @SerializedName("tagId")
    private String mTagId;

    @SerializedName("type")
    private String mType;

    /**
     * Defaults to false when the "active" key is absent.
     */
    @SerializedName("active")
    private boolean mActive;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VPCategoryFilter that = (VPCategoryFilter) o;

        // The primitives are compared first, then each reference field null-safely, where two
        // nulls match.
        if (mIsTemplated != that.mIsTemplated) return false;
        if (mActive != that.mActive) return false;
        if (mTitle != null ? !mTitle.equals(that.mTitle) : that.mTitle != null) return false;
        if (mHref != null ? !mHref.equals(that.mHref) : that.mHref != null) return false;
        // VPGroup as shown does not override equals, so this matches only the same group instance
        // or two null groups.
        if (mGroup != null ? !mGroup.equals(that.mGroup) : that.mGroup != null) return false;
        if (mTagId != null ? !mTagId.equals(that.mTagId) : that.mTagId != null) return false;
        return mType != null ? mType.equals(that.mType) : that.mType == null;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the order title, href, templated, group, tag id, type, active. With
        // only templated set, the result goes 1, 31, 961, 29791, then 923521.
        int result = mTitle != null ? mTitle.hashCode() : 0;
        result = 31 * result + (mHref != null ? mHref.hashCode() : 0);
        result = 31 * result + (mIsTemplated ? 1 : 0);
        result = 31 * result + (mGroup != null ? mGroup.hashCode() : 0);
        result = 31 * result + (mTagId != null ? mTagId.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mActive ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VPCategoryFilter{" +
                "mTitle='" + mTitle + '\'' +
                ", mHref='" + mHref + '\'' +
                ", mIsTemplated=" + mIsTemplated +
                ", mGroup=" + mGroup +
                ", mTagId='" + mTagId + '\'' +
                ", mType='" + mType + '\'' +
                ", mActive='" + mActive + '\'' +
                '}';
    }

    public String getTitle() {
        return mTitle;
    }

    public String getHref() {
        return mHref;
    }

    public boolean isTemplated() {
        return mIsTemplated;
    }

    public VPGroup getGroup() {
        return mGroup;
    }

    /**
     * Returns the same tag id as getTagId.
     */
    public String getId() {
        return mTagId;
    }

    public String getTagId() {
        return mTagId;
    }

    public String getType() {
        return mType;
    }

    public boolean isActive() {
        return mActive;
    }

}
