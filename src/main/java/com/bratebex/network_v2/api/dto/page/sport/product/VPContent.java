/*
 * Describes the content of a sport product: titles, synopsis, description, duration, format,
 * images and production data, each mapped from a same-named JSON key. The has* methods report
 * whether duration, format or original title are present before a caller dereferences them.
 * Setters let code replace most fields after parsing, but the original title has no setter.
 */
package com.bratebex.network_v2.api.dto.page.sport.product;

import android.text.TextUtils;

import com.bratebex.network.dto.VPDescription;
import com.bratebex.network_v2.api.dto.product.VPProductImageModel;

import com.google.gson.annotations.SerializedName;
public final class VPContent {

    @SerializedName("description")
    private VPDescription mDescription;
    @SerializedName("duration")
    public VPDuration mDuration;
    @SerializedName("format")
    private VPFormat mFormat;
    @SerializedName("images")
    private VPProductImageModel mImages;
    @SerializedName("originalTitle")
    private String mOriginalTitle;
    @SerializedName("production")
    private VPProduction mProduction;
    @SerializedName("synopsis")
    private String mSynopsis;
    @SerializedName("title")
    private String mTitle;

    public VPDescription getDescription() {
        return mDescription;
    }

    public VPDuration getDuration() {
        return mDuration;
    }

    public VPFormat getFormat() {
        return mFormat;
    }

    public VPProductImageModel getImages() {
        return mImages;
    }

    public String getOriginalTitle() {
        return mOriginalTitle;
    }

    public VPProduction getProduction() {
        return mProduction;
    }

    public String getSynopsis() {
        return mSynopsis;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Checks only for null, so a present duration may still have zero milliseconds or a null
     * readable text.
     */
    public boolean hasDuration() {
        return mDuration != null;
    }

    public boolean hasFormat() {
        return mFormat != null;
    }

    public boolean hasOriginalTitle() {
        // TextUtils.isEmpty counts both null and "" as missing, so an empty original title reads
        // as absent.
        return !TextUtils.isEmpty(mOriginalTitle);
    }

    public void setDescription(VPDescription mDescription) {
        this.mDescription = mDescription;
    }

    public void setDuration(VPDuration mDuration) {
        this.mDuration = mDuration;
    }

    public void setFormat(VPFormat mFormat) {
        this.mFormat = mFormat;
    }

    public void setImages(VPProductImageModel mImages) {
        this.mImages = mImages;
    }

    public void setProduction(VPProduction mProduction) {
        this.mProduction = mProduction;
    }

    public void setSynopsis(String mSynopsis) {
        this.mSynopsis = mSynopsis;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
