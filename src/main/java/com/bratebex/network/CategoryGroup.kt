package com.bratebex.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The CategoryGroup class represents a grouping of categories within the application.
 * It provides information about the position of the group and its title.
 *
 * Implements the Parcelable interface, allowing for serialization
 * and deserialization of instances.
 *
 * @property position The position of the category group.
 * @property title The title of the category group.
 */

class CategoryGroup(
    @SerializedName("position")
    val position: Int,
    @SerializedName("title")
    val title: String
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CategoryGroup) {
            return false
        }
        if (position != other.position) {
            return false
        }
        if (title != other.title) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: position 2 and a title hashing to 5 give 2 × 31 + 5 = 67.
        val result = position.hashCode() * 31
        return result + title.hashCode()
    }

    override fun toString() = "CategoryGroup(position=$position, title=$title)"

    /**
     * Written as int then string, and the creator reads back in the same order. Changing either
     * side alone corrupts the read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<CategoryGroup> = CategoryGroupCreator()
    }

    internal class CategoryGroupCreator : Parcelable.Creator<CategoryGroup> {
        override fun createFromParcel(parcel: Parcel): CategoryGroup {
            // Order must match writeToParcel. title is non-null on write, so readString() returns
            // a value here.
            return CategoryGroup(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<CategoryGroup?>(size)
    }
}
