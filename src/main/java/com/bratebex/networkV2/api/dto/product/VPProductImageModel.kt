/*
 * Collects the many artwork variants of a product, each an optional VPImage that Gson fills from
 * its JSON key, and turns them into template strings for callers. The has methods report whether a
 * variant carries a non-empty template. Most get...Url methods go through nonBlankTemplate and
 * fall back along a chain that ends at the landscape template, so one missing variant still yields
 * some artwork. Setters replace a variant with a new VPImage built from a URL. The whole set
 * travels through a Parcel as thirteen nullable Parcelables in constructor order.
 */
package com.bratebex.networkV2.api.dto.product

import android.os.Parcelable

import com.bratebex.network.dto.VPImage

import com.google.gson.annotations.SerializedName

/**
 * Every slot defaults to null, so JSON that lacks a key leaves that variant absent. The
 * constructor order here is also the order in which the parcel writes the slots and the creator
 * reads them.
 */
class VPProductImageModel(
    @SerializedName("boxart") private var boxart: VPImage? = null,
    @SerializedName("landscape") private var landscape: VPImage? = null,

    @SerializedName("hero169") private var hero169: VPImage? = null,

    @SerializedName("hero34") private var hero34: VPImage? = null,

    @SerializedName("hero23") private var hero23: VPImage? = null,

    @SerializedName("coverart169") private var coverart169: VPImage? = null,

    @SerializedName("coverart23") private var coverart23: VPImage? = null,

    @SerializedName("coverart11") private var coverart11: VPImage? = null,

    @SerializedName("event23") private var event23: VPImage? = null,

    @SerializedName("event169") private var event169: VPImage? = null,

    @SerializedName("logo") private var sportsLogo: VPImage? = null,

    @SerializedName("titleImage") private var titleImage: VPImage? = null,

    @SerializedName("logoCentered") private var sportsLogoCentered: VPImage? = null) : Parcelable {

    /**
     * True only when landscape exists and its template is non-null and non-empty. The same test
     * backs hasBoxart, hasCoverart169, hasHero34 and hasHero169.
     */
    fun hasLandscape(): Boolean {
        val templateImage = landscape?.template
        return !(templateImage == null || templateImage.isEmpty())
    }

    /**
     * Replaces the whole image with a new VPImage built from the URL instead of changing the old
     * one, so a null URL still leaves a non-null image in this slot.
     */
    fun setCoverart169(url: String?) {
        coverart169 = VPImage(url)
    }

    fun setEvent169(url: String?) {
        event169 = VPImage(url)
    }

    fun setCoverart23(url: String?) {
        coverart23 = VPImage(url)
    }

    fun setEvent23(url: String?) {
        event23 = VPImage(url)
    }

    fun setHero169(url: String?) {
        hero169 = VPImage(url)
    }

    /**
     * Leaves a VPImage built from an empty string in place of the landscape rather than null, so
     * the slot still takes part in equals, hashCode and the parcel.
     */
    fun clearLandscape() {
        landscape = VPImage("")
    }

    /**
     * A null or empty boxart template falls back to the landscape template, which is returned as
     * is and may itself be null or empty.
     */
    fun getBoxartUrl() = nonBlankTemplate(boxart) ?: getLandscapeUrl()

    fun getCoverart169Url() = nonBlankTemplate(coverart169) ?: getLandscapeUrl()

    /**
     * Falls back two steps: coverart23, then boxart, then landscape. For example, with coverart23
     * empty and boxart null, the landscape template is returned.
     */
    fun getCoverart23Url() = nonBlankTemplate(coverart23) ?: getBoxartUrl()

    fun getCoverart11Url() = nonBlankTemplate(coverart11) ?: getLandscapeUrl()

    override fun describeContents() = 0

    /**
     * Chains through getCoverart169Url, so the lookup order is event169, then coverart169, then
     * landscape.
     */
    fun getEvent169Url() = nonBlankTemplate(event169) ?: getCoverart169Url()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPProductImageModel) return false

        if (boxart != other.boxart) return false
        if (landscape != other.landscape) return false
        if (hero169 != other.hero169) return false
        if (hero34 != other.hero34) return false
        if (hero23 != other.hero23) return false
        if (coverart169 != other.coverart169) return false
        if (coverart23 != other.coverart23) return false
        if (coverart11 != other.coverart11) return false
        if (event23 != other.event23) return false
        if (event169 != other.event169) return false
        if (sportsLogo != other.sportsLogo) return false
        if (titleImage != other.titleImage) return false
        if (sportsLogoCentered != other.sportsLogoCentered) return false

        return true
    }

    /**
     * Unlike the hero169 getter, the hero34 and hero23 getters have no fallback and may return an
     * empty template.
     */
    fun getHero34Url(): String? {
        return hero34?.template
    }

    fun getHero169Url() = nonBlankTemplate(hero169) ?: getLandscapeUrl()

    fun getHero23Url() = hero23?.template

    override fun hashCode(): Int {
        var result = boxart?.hashCode() ?: 0
        result = 31 * result + (landscape?.hashCode() ?: 0)
        result = 31 * result + (hero169?.hashCode() ?: 0)
        result = 31 * result + (hero34?.hashCode() ?: 0)
        result = 31 * result + (hero23?.hashCode() ?: 0)
        result = 31 * result + (coverart169?.hashCode() ?: 0)
        result = 31 * result + (coverart23?.hashCode() ?: 0)
        result = 31 * result + (coverart11?.hashCode() ?: 0)
        result = 31 * result + (event23?.hashCode() ?: 0)
        result = 31 * result + (event169?.hashCode() ?: 0)
        result = 31 * result + (sportsLogo?.hashCode() ?: 0)
        result = 31 * result + (titleImage?.hashCode() ?: 0)
        result = 31 * result + (sportsLogoCentered?.hashCode() ?: 0)

        return result
    }

    fun getLandscapeUrl() = landscape?.template

    fun getSportsLogoUrl() = sportsLogo?.template

    /**
     * Prefers the centered logo whenever its template is non-null, even if that template is empty.
     * Only a null template there moves on to the plain logo.
     */
    fun getSportsLogoOrCenteredUrl() = sportsLogoCentered?.template ?: sportsLogo?.template

    fun getTitleImageUrl() = titleImage?.template

    fun hasBoxart(): Boolean {
        val templateImage = boxart?.template
        return !(templateImage == null || templateImage.isEmpty())
    }

    fun hasCoverart169(): Boolean {
        val templateImage = coverart169?.template
        return !(templateImage == null || templateImage.isEmpty())
    }

    fun hasHero34(): Boolean {
        val templateImage = hero34?.template
        return !(templateImage == null || templateImage.isEmpty())
    }

    override fun toString(): String {
        return "VPProductImageModel(mBoxart=$boxart, mLandscape=$landscape, mHero169=$hero169, " +
                "mHero34=$hero34, mHero23=$hero23, mCoverart169=$coverart169, mCoverart23=$coverart23, " +
                "mCoverart11=$coverart11, mEvent23=$event23, mEvent169=$event169, mSportsLogo=$sportsLogo, " +
                "mTitleImage=$titleImage, mSportsLogoCentered=$sportsLogoCentered)"
    }

    /**
     * Each writeParcelable call also records the image's class name or a null marker, so null
     * slots survive the round trip. This order must match both the constructor and the thirteen
     * reads in the creator.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeParcelable(boxart, flags)
        dest.writeParcelable(landscape, flags)
        dest.writeParcelable(hero169, flags)
        dest.writeParcelable(hero34, flags)
        dest.writeParcelable(hero23, flags)
        dest.writeParcelable(coverart169, flags)
        dest.writeParcelable(coverart23, flags)
        dest.writeParcelable(coverart11, flags)
        dest.writeParcelable(event23, flags)
        dest.writeParcelable(event169, flags)
        dest.writeParcelable(sportsLogo, flags)
        dest.writeParcelable(titleImage, flags)
        dest.writeParcelable(sportsLogoCentered, flags)
    }

    fun hasHero169(): Boolean {
        val templateImage = hero169?.template
        return !(templateImage == null || templateImage.isEmpty())
    }

    companion object {
        /**
         * Turns a null image, a null template and an empty string alike into null, so the getters
         * can chain with the Elvis operator. A template made only of spaces is returned unchanged.
         */
        @JvmStatic
        fun nonBlankTemplate(image: VPImage?): String? {
            val value = image?.template
            return if (value.isNullOrEmpty()) {
                null
            } else {
                value
            }
        }

        @JvmField val CREATOR: android.os.Parcelable.Creator<VPProductImageModel> = VPProductImageModelCreator()
    }

    class VPProductImageModelCreator : android.os.Parcelable.Creator<VPProductImageModel> {
        override fun createFromParcel(parcel: android.os.Parcel): VPProductImageModel {
            // This class loader lets readParcelable resolve the VPImage class name stored by
            // writeParcelable. Each positional read fills the constructor slot at the same index.
            val classLoader = VPProductImageModel::class.java.classLoader
            return VPProductImageModel(
                    parcel.readParcelable<VPImage>(classLoader),
                    parcel.readParcelable<VPImage>(classLoader),
                    parcel.readParcelable<VPImage>(classLoader),
                    parcel.readParcelable<VPImage>(classLoader),
                    parcel.readParcelable<VPImage>(classLoader),
                    parcel.readParcelable<VPImage>(classLoader),
                    parcel.readParcelable<VPImage>(classLoader),
                    parcel.readParcelable<VPImage>(classLoader),
                    parcel.readParcelable<VPImage>(classLoader),
                    parcel.readParcelable<VPImage>(classLoader),
                    parcel.readParcelable<VPImage>(classLoader),
                    parcel.readParcelable<VPImage>(classLoader),
                    parcel.readParcelable<VPImage>(classLoader)
            )
        }

        override fun newArray(count: Int) = arrayOfNulls<VPProductImageModel>(count)
    }
}
