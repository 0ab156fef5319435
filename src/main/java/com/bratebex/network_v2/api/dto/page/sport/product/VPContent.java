package com.bratebex.network_v2.api.dto.page.sport.product;

import android.text.TextUtils;

import com.bratebex.network.dto.VPDescription;
import com.bratebex.network_v2.api.dto.product.VPProductImageModel;

import k5.b_2;

/**
 * Content of a sport product. The has methods tell callers which optional parts exist before
 * reading them.
 */
public final class VPContent {

    @b_2("description")
    private VPDescription mDescription;
    /**
     * This field is public, so it can be replaced without setDuration.
     */
    @b_2("duration")
    public VPDuration mDuration;
    @b_2("format")
    private VPFormat mFormat;
    @b_2("images")
    private VPProductImageModel mImages;
    @b_2("originalTitle")
    private String mOriginalTitle;
    @b_2("production")
    private VPProduction mProduction;
    @b_2("synopsis")
    private String mSynopsis;
    @b_2("title")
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
     * Only a null duration counts as absent. There is no emptiness check here, unlike
     * hasOriginalTitle.
     */
    public boolean hasDuration() {
        return mDuration != null;
    }

    public boolean hasFormat() {
        return mFormat != null;
    }

    /**
     * Both null and the empty string count as no original title.
     */
    public boolean hasOriginalTitle() {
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
