/*
 * Holds a release year and country that Gson reads from the JSON keys year and country, and lets
 * them cross Parcel boundaries. equals and hashCode compare both fields, with null equal to null.
 * writeToParcel and ProductionCreator must keep the same order of two strings: year first, then
 * country.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class for carrying production details such as media release year and country of origin.
 */
class VPProduction(
    @SerializedName("year") val year: String? = null,
    @SerializedName("country") val country: String? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPProduction) return false

        if (year != other.year) return false
        if (country != other.country) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so a VPProduction with both fields null hashes to 31 * 0 + 0 = 0.
        var result = year?.hashCode() ?: 0
        result = 31 * result + (country?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VPProduction(year=$year, country=$country)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(year)
        dest.writeString(country)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VPProduction> = ProductionCreator()
    }

    class ProductionCreator : Parcelable.Creator<VPProduction> {
        override fun createFromParcel(parcel: Parcel): VPProduction {
            // Reads the strings in writeToParcel's order, year then country, so a null written for
            // either one comes back as null.
            return VPProduction(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<VPProduction>(size)
    }
}
