package com.bratebex.network

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.core.Href
import com.google.gson.annotations.SerializedName

/**
 * The Category class represents a category in the application, holding its title,
 * associated href, and an optional group. This class is Parcelable, enabling
 * instances of it to be passed between Android components.
 *
 * @property title The title of the category.
 * @property href The href of the category, represented by an instance of [Href].
 * @property group An optional group associated with the category, represented by an instance of [CategoryGroup].
 */
class Category(
    @SerializedName("title")
    val title: String,
    @SerializedName("href")
    val href: Href,
    @SerializedName("group")
    val group: CategoryGroup?
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Category) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (href != other.href) {
            return false
        }
        if (group != other.group) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination, where a null group contributes 0.
        val result = title.hashCode() * 31 + href.hashCode()
        return 31 * result + (group?.hashCode() ?: 0)
    }

    override fun toString() = "Category(title=$title, href=$href, group=$group)"

    /**
     * The field order here must match createFromParcel exactly. The 1/0 marker tells the reader
     * whether group data follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        href.writeToParcel(dest, flags)
        if (group != null) {
            dest.writeInt(1)
            group.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
    }

    internal class CategoryCreator : Parcelable.Creator<Category> {
        /**
         * Reads mirror writeToParcel: title, href, then the group marker. title is never written
         * as null, so the non-null assertion holds for parcels this class wrote.
         */
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(
                parcel.readString()!!,
                Href.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CategoryGroup.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Category?>(size)
    }
}
