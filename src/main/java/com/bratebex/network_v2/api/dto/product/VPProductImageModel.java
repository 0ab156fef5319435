/*
 * Maps a product's image set from JSON into fifteen VPImage slots, one per JSON key, and turns
 * each slot into a URL through the inherited getImageUrl. Most getters fall back to another slot
 * when their own URL is null or empty, which forms chains: getEventPortraitImage tries mEvent23,
 * then mCoverart23, then mBoxart, then mLandscape. The has methods test a single slot with no
 * fallback, and the setters wrap a raw string in a fresh VPImage. The object also travels through
 * a Parcel, where the write order and the read order must match field for field.
 */
package com.bratebex.network_v2.api.dto.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
/**
 * Every getter and has method relies on getImageUrl from VPImageModel to turn a slot, which may be
 * null, into a URL string.
 */
public class VPProductImageModel extends VPImageModel implements Parcelable {

    /**
     * Each slot stays null when its JSON key is absent, since only Gson, the setters and the
     * Parcel constructor assign these fields.
     */
    @SerializedName("boxart")
    private VPImage mBoxart;
    @SerializedName("landscape")
    private VPImage mLandscape;
    @SerializedName("hero169")
    private VPImage mHero169;
    @SerializedName("hero34")
    private VPImage mHero34;
    @SerializedName("hero23")
    private VPImage mHero23;
    @SerializedName("coverart169")
    private VPImage mCoverart169;
    @SerializedName("coverart23")
    private VPImage mCoverart23;
    @SerializedName("coverart11")
    private VPImage mCoverart11;
    @SerializedName("event23")
    private VPImage mEvent23;
    @SerializedName("event169")
    private VPImage mEvent169;
    @SerializedName("sportsformat23")
    private VPImage mSportsFormat23;
    @SerializedName("sportsformat169")
    private VPImage mSportsFormat169;
    @SerializedName("titleImage")
    private VPImage mTitleImage;
    /**
     * getSportsLogoImage reads mSportsLogoCentered in preference to mSportsLogo.
     */
    @SerializedName("logoCentered")
    private VPImage mSportsLogoCentered;
    @SerializedName("logo")
    private VPImage mSportsLogo;

    public VPProductImageModel() {
    }

    @Nullable
    public String getBoxartImage() {
        // Falls back to the landscape URL when the boxart URL is null or empty. A product with
        // only mLandscape set still returns that URL here, and the result is whatever
        // getLandscapeImage gives when both slots are empty.
        String url = getImageUrl(mBoxart);

        return !TextUtils.isEmpty(url) ? url : getLandscapeImage();
    }

    public String getLandscapeImage() {
        return getImageUrl(mLandscape);
    }

    public String getHeroImage() {
        // Uses the same landscape fallback as getBoxartImage, but starts from mHero169.
        String url = getImageUrl(mHero169);

        return !TextUtils.isEmpty(url) ? url : getLandscapeImage();
    }

    public String getHero3x4Image() {
        // Unlike getHeroImage, this has no fallback and returns the mHero34 URL as is.
        return getImageUrl(mHero34);
    }

    private String getHero2x3Image() {
        return getImageUrl(mHero23);
    }

    public String getHeroPortraitImage() {
        // Reads mHero23 through the private getter with no fallback, so an empty portrait hero is
        // not replaced by the landscape URL.
        return getHero2x3Image();
    }

    public String getCoverartLandscapeImage() {
        // Falls back one step, to mLandscape.
        String url = getImageUrl(mCoverart169);

        return !TextUtils.isEmpty(url) ? url : getLandscapeImage();
    }

    @Nullable
    public String getCoverartPortraitImage() {
        // Falls back through getBoxartImage, so the chain is mCoverart23, then mBoxart, then
        // mLandscape. With only mLandscape set, the first two checks find empty URLs and the
        // landscape URL is returned.
        String url = getImageUrl(mCoverart23);

        return !TextUtils.isEmpty(url) ? url : getBoxartImage();
    }

    public String getCoverartSquareImage() {
        // Falls back one step, to mLandscape.
        String url = getImageUrl(mCoverart11);

        return !TextUtils.isEmpty(url) ? url : getLandscapeImage();
    }

    @Nullable
    public String getEventLandscapeImage() {
        // The chain is mEvent169, then mCoverart169, then mLandscape, each step taken only when
        // the previous URL is null or empty.
        String url = getImageUrl(mEvent169);

        return !TextUtils.isEmpty(url) ? url : getCoverartLandscapeImage();
    }

    @Nullable
    public String getEventPortraitImage() {
        // The chain is mEvent23, mCoverart23, mBoxart, mLandscape. If only mBoxart is set, the
        // first two checks fail and the boxart URL is returned without reaching mLandscape.
        String url = getImageUrl(mEvent23);

        return !TextUtils.isEmpty(url) ? url : getCoverartPortraitImage();
    }

    public String getTitleImage() {
        // Has no fallback; the mTitleImage URL is returned as is.
        return getImageUrl(mTitleImage);
    }

    @Nullable
    public String getSportsLogoImage() {
        String url = getImageUrl(mSportsLogoCentered);

        // Only a null URL switches to mSportsLogo. An empty string from mSportsLogoCentered is
        // returned as is, unlike the TextUtils.isEmpty checks in the other getters.
        return (url != null) ? url : getImageUrl(mSportsLogo);
    }

    public void setBoxartImage(String boxartImage) {
        // Each setter replaces its slot with a new VPImage instead of editing the one already
        // held, so an earlier VPImage object is not changed.
        mBoxart = new VPImage();
        mBoxart.setTemplate(boxartImage);
    }

    public void setLandscapeImage(String landscapeImage) {
        mLandscape = new VPImage();
        mLandscape.setTemplate(landscapeImage);
    }

    public void setHeroImage(String heroImage) {
        mHero169 = new VPImage();
        mHero169.setTemplate(heroImage);
    }

    public void setHero3x4Image(String hero3x4Image) {
        mHero34 = new VPImage();
        mHero34.setTemplate(hero3x4Image);
    }

    public void setCoverartLandscapeImage(String coverartLandscapeImage) {
        mCoverart169 = new VPImage();
        mCoverart169.setTemplate(coverartLandscapeImage);
    }

    public void setCoverartSquareImage(String coverartSquareImage) {
        mCoverart11 = new VPImage();
        mCoverart11.setTemplate(coverartSquareImage);
    }

    public void setCoverartPortraitImage(String coverartPortraitImage) {
        mCoverart23 = new VPImage();
        mCoverart23.setTemplate(coverartPortraitImage);
    }

    public void setEventLandscapeImage(String eventLandscapeImage) {
        mEvent169 = new VPImage();
        mEvent169.setTemplate(eventLandscapeImage);
    }

    public void setEventPortraitImage(String eventPortraitImage) {
        mEvent23 = new VPImage();
        mEvent23.setTemplate(eventPortraitImage);
    }

    public boolean hasBoxartImage() {
        // The has methods check only their own slot, without the getters' fallbacks.
        // hasBoxartImage can be false while getBoxartImage still returns the landscape URL.
        return !TextUtils.isEmpty(getImageUrl(mBoxart));
    }

    public boolean hasLandscapeImage() {
        return !TextUtils.isEmpty(getImageUrl(mLandscape));
    }

    public boolean hasHeroImage() {
        return !TextUtils.isEmpty(getImageUrl(mHero169));
    }

    public boolean hasHero3x4Image() {
        return !TextUtils.isEmpty(getImageUrl(mHero34));
    }

    private boolean hasHero2x3Image() {
        return !TextUtils.isEmpty(getImageUrl(mHero23));
    }

    public boolean hasHeroPortraitImage() {
        // Delegates to the private check on mHero23, matching getHeroPortraitImage.
        return hasHero2x3Image();
    }

    public boolean hasCoverartLandscapeImage() {
        return !TextUtils.isEmpty(getImageUrl(mCoverart169));
    }

    public boolean hasCoverartPortraitImage() {
        return !TextUtils.isEmpty(getImageUrl(mCoverart23));
    }

    public boolean hasCoverartSquareImage() {
        return !TextUtils.isEmpty(getImageUrl(mCoverart11));
    }

    public boolean hasEventLandscapeImage() {
        return !TextUtils.isEmpty(getImageUrl(mEvent169));
    }

    public boolean hasEventPortraitImage() {
        return !TextUtils.isEmpty(getImageUrl(mEvent23));
    }

    public boolean hasTitleImage() {
        return !TextUtils.isEmpty(getImageUrl(mTitleImage));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        VPProductImageModel that = (VPProductImageModel) o;

        // Compares the fifteen slots one by one with null-safe checks, where two null slots count
        // as equal. The first differing slot returns false, and mSportsFormat169 is checked last
        // as the return value.
        if (mBoxart != null ? !mBoxart.equals(that.mBoxart) : that.mBoxart != null)
            return false;
        if (mLandscape != null ? !mLandscape.equals(that.mLandscape) : that.mLandscape != null)
            return false;
        if (mHero169 != null ? !mHero169.equals(that.mHero169) : that.mHero169 != null)
            return false;
        if (mHero34 != null ? !mHero34.equals(that.mHero34) : that.mHero34 != null)
            return false;
        if (mHero23 != null ? !mHero23.equals(that.mHero23) : that.mHero23 != null)
            return false;
        if (mCoverart169 != null ? !mCoverart169.equals(that.mCoverart169) : that.mCoverart169
                != null)
            return false;
        if (mCoverart23 != null ? !mCoverart23.equals(that.mCoverart23) : that.mCoverart23 != null)
            return false;
        if (mCoverart11 != null ? !mCoverart11.equals(that.mCoverart11) : that.mCoverart11 != null)
            return false;
        if (mEvent23 != null ? !mEvent23.equals(that.mEvent23) : that.mEvent23 != null)
            return false;
        if (mEvent169 != null ? !mEvent169.equals(that.mEvent169) : that.mEvent169 != null)
            return false;
        if (mSportsFormat23 != null ? !mSportsFormat23.equals(that.mSportsFormat23) : that
                .mSportsFormat23 != null)
            return false;
        if (mTitleImage != null ? !mTitleImage.equals(that.mTitleImage) : that.mTitleImage != null)
            return false;
        if (mSportsLogoCentered != null ? !mSportsLogoCentered.equals(that.mSportsLogoCentered) : that
                .mSportsLogoCentered != null)
            return false;
        if (mSportsLogo != null ? !mSportsLogo.equals(that.mSportsLogo) : that.mSportsLogo != null)
            return false;

        return mSportsFormat169 != null ? mSportsFormat169.equals(that.mSportsFormat169) : that
                .mSportsFormat169 == null;

    }

    @Override
    public int hashCode() {
        // Folds thirteen slots in field order with the multiplier 31. The two logo slots are left
        // out, and equal models still get equal hashes because equals checks those slots too. With
        // only mLandscape set to hash h, boxart gives 0 and landscape gives 31*0+h = h; each of
        // the eleven later null slots then multiplies by 31, giving h*31^11 with int overflow
        // wrapping.
        int result = mBoxart != null ? mBoxart.hashCode() : 0;
        result = 31 * result + (mLandscape != null ? mLandscape.hashCode() : 0);
        result = 31 * result + (mHero169 != null ? mHero169.hashCode() : 0);
        result = 31 * result + (mHero34 != null ? mHero34.hashCode() : 0);
        result = 31 * result + (mHero23 != null ? mHero23.hashCode() : 0);
        result = 31 * result + (mCoverart169 != null ? mCoverart169.hashCode() : 0);
        result = 31 * result + (mCoverart23 != null ? mCoverart23.hashCode() : 0);
        result = 31 * result + (mCoverart11 != null ? mCoverart11.hashCode() : 0);
        result = 31 * result + (mEvent23 != null ? mEvent23.hashCode() : 0);
        result = 31 * result + (mEvent169 != null ? mEvent169.hashCode() : 0);
        result = 31 * result + (mSportsFormat23 != null ? mSportsFormat23.hashCode() : 0);
        result = 31 * result + (mSportsFormat169 != null ? mSportsFormat169.hashCode() : 0);
        result = 31 * result + (mTitleImage != null ? mTitleImage.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Prints thirteen slots in field order through VPImage.toString; the two logo slots are
        // not printed.
        final StringBuilder sb = new StringBuilder("VPProductImageModel{");
        sb.append("mBoxart=").append(mBoxart);
        sb.append(", mLandscape=").append(mLandscape);
        sb.append(", mHero169=").append(mHero169);
        sb.append(", mHero34=").append(mHero34);
        sb.append(", mHero23=").append(mHero23);
        sb.append(", mCoverart169=").append(mCoverart169);
        sb.append(", mCoverart23=").append(mCoverart23);
        sb.append(", mCoverart11=").append(mCoverart11);
        sb.append(", mEvent23=").append(mEvent23);
        sb.append(", mEvent169=").append(mEvent169);
        sb.append(", mSportsFormat23=").append(mSportsFormat23);
        sb.append(", mSportsFormat169=").append(mSportsFormat169);
        sb.append(", mTitleImage=").append(mTitleImage);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes a null marker for a null slot, so empty slots come back null. The
        // fifteen writes must stay in the same order as the reads in the Parcel constructor, or
        // every later field would be read into the wrong slot.
        dest.writeParcelable(mBoxart, flags);
        dest.writeParcelable(mLandscape, flags);
        dest.writeParcelable(mHero169, flags);
        dest.writeParcelable(mHero34, flags);
        dest.writeParcelable(mHero23, flags);
        dest.writeParcelable(mCoverart169, flags);
        dest.writeParcelable(mCoverart23, flags);
        dest.writeParcelable(mCoverart11, flags);
        dest.writeParcelable(mEvent23, flags);
        dest.writeParcelable(mEvent169, flags);
        dest.writeParcelable(mSportsFormat23, flags);
        dest.writeParcelable(mSportsFormat169, flags);
        dest.writeParcelable(mTitleImage, flags);
        dest.writeParcelable(mSportsLogoCentered, flags);
        dest.writeParcelable(mSportsLogo, flags);
    }

    public VPProductImageModel(Parcel in) {
        // Reads back in exactly the order writeToParcel wrote. VPImage's class loader is passed so
        // the class recorded in the parcel can be resolved. A new field has to be added at the
        // same position here and in writeToParcel.
        mBoxart = in.readParcelable(VPImage.class.getClassLoader());
        mLandscape = in.readParcelable(VPImage.class.getClassLoader());
        mHero169 = in.readParcelable(VPImage.class.getClassLoader());
        mHero34 = in.readParcelable(VPImage.class.getClassLoader());
        mHero23 = in.readParcelable(VPImage.class.getClassLoader());
        mCoverart169 = in.readParcelable(VPImage.class.getClassLoader());
        mCoverart23 = in.readParcelable(VPImage.class.getClassLoader());
        mCoverart11 = in.readParcelable(VPImage.class.getClassLoader());
        mEvent23 = in.readParcelable(VPImage.class.getClassLoader());
        mEvent169 = in.readParcelable(VPImage.class.getClassLoader());
        mSportsFormat23 = in.readParcelable(VPImage.class.getClassLoader());
        mSportsFormat169 = in.readParcelable(VPImage.class.getClassLoader());
        mTitleImage = in.readParcelable(VPImage.class.getClassLoader());
        mSportsLogoCentered = in.readParcelable(VPImage.class.getClassLoader());
        mSportsLogo = in.readParcelable(VPImage.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<VPProductImageModel> CREATOR = new Parcelable
            .Creator<VPProductImageModel>() {
        @Override
        public VPProductImageModel createFromParcel(Parcel source) {
            return new VPProductImageModel(source);
        }

        @Override
        public VPProductImageModel[] newArray(int size) {
            return new VPProductImageModel[size];
        }
    };
}
