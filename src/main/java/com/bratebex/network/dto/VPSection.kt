/*
 * Describes one top-level section you can navigate to, as parsed from JSON: id, title, href, an
 * optional type and name, and an active flag. active has a private setter, but it still counts in
 * equals and hashCode, so two sections that differ only in active are unequal. Factory builds
 * extra sections from a root section or a library Link. writeToParcel and SectionCreator share one
 * field order, with the nullable enums flagged and stored by constant name.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.Link
import com.google.gson.annotations.SerializedName

/**
 * Data class for carrying the information necessary to navigate to one of the top-level sections of the
 * system.
 */
class VPSection(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("href") val sectionHref: String,
    @SerializedName("type") val type: SectionType?,
    @SerializedName("name") val name: SectionName?,
    active: Boolean
) : Parcelable {

    /**
     * Declared in the body so its setter can be private while the constructor still supplies the
     * first value.
     */
    @SerializedName("active") var active: Boolean = active
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPSection) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (sectionHref != other.sectionHref) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (active != other.active) return false

        return true
    }

    override fun hashCode(): Int {
        // id, title and sectionHref are non-null and hashed directly, while a missing type or name
        // adds 0.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + sectionHref.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + active.hashCode()
        return result
    }

    override fun toString(): String {
        return "VPSection(id=$id, title=$title, sectionHref=$sectionHref, type=$type, name=$name, active=$active)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(sectionHref)
        // A 0 flag on its own means no type. A 1 flag is followed by the constant name, for
        // example VOD rather than the JSON value vod, which valueOf reads back.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        if (name == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(name.name)
        }
        dest.writeInt(if (active) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VPSection> = SectionCreator()
    }

    /** The sections the app adds to the server's list: the root page and My Library. */
    object Factory {
        /**
         * Copies every field of root but sets type to ROOT, whatever type root had.
         */
        fun createRootSection(root: VPSection): VPSection =
            VPSection(root.id, root.title, root.sectionHref, SectionType.ROOT, root.name, root.active)

        /** None when the library link has no href. */
        fun createMyLibrarySection(libraryLink: Link): VPSection? =
            libraryLink.templatedHref?.let {
                // The id is always library, a null title becomes an empty string, and the section
                // starts inactive.
                VPSection("library", libraryLink.title.orEmpty(), it, SectionType.LIBRARY, SectionName.LIBRARY, false)
            }
    }

    /**
     * Section types defined in the API.
     */
    enum class SectionType {
        /**
         * ROOT has no JSON name annotation, and the shown code assigns it through
         * Factory.createRootSection.
         */
        ROOT,
        @SerializedName("vod") VOD,
        /**
         * The JSON values sport and sportPerDay both map to SPORT.
         */
        @SerializedName(value = "sport", alternate = ["sportPerDay"]) SPORT,
        @SerializedName("tvod") TVOD,
        @SerializedName("store") STORE,
        @SerializedName("tve") TVE,
        @SerializedName("channels") CHANNELS,
        @SerializedName("library") LIBRARY
    }

    /**
     * Section names defined in the API.
     */
    enum class SectionName {
        @SerializedName("start") START,
        @SerializedName("series") SERIES,
        /**
         * movie is also accepted for MOVIES.
         */
        @SerializedName(value = "movies", alternate = ["movie"]) MOVIES,
        @SerializedName("kids") KIDS,
        @SerializedName("sport") SPORT,
        @SerializedName("rental") RENTAL,
        @SerializedName("tve") TVE,
        @SerializedName("channels") CHANNELS,
        @SerializedName("news") NEWS,
        @SerializedName("library") LIBRARY,
        @SerializedName("categories") CATEGORIES
    }

    class SectionCreator : Parcelable.Creator<VPSection> {
        /**
         * A null required string fails at its !! with a NullPointerException, and an unknown
         * constant name makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): VPSection {
            return VPSection(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else SectionType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else SectionName.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VPSection>(size)
    }
}
