/*
 * A selectable item, identified by an id, that wraps an optional VPLink and takes its title from
 * that link, or an empty title without one. Android can pass it between components by writing the
 * link, id and active flag to a Parcel and reading them back in the same order.
 */
package com.bratebex.android.vc2.model

import android.os.Parcel
import android.os.Parcelable

import com.bratebex.network.features.login.VPLink

import app.clicks.SelectableItem

class VPSorting(var link: VPLink?, override val id: String, override var isActive: Boolean = false) :
        Parcelable, SelectableItem {
    override fun describeContents(): Int {
        return 0
    }

    override val title: String
        get() = link?.title ?: ""

    fun setIsActive(isActive: Boolean) {
        this.isActive = isActive
    }

    /**
     * The field order here must match createFromParcel. The flag is written as an int, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(link, flags)
        dest.writeString(id)
        dest.writeInt(if (isActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VPSorting> {
            override fun createFromParcel(parcel: Parcel): VPSorting {
                // Reads the fields in write order; a null id in the parcel makes the !! throw.
                return VPSorting(
                        parcel.readParcelable(VPSorting::class.java.classLoader),
                        parcel.readString()!!,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VPSorting?> = arrayOfNulls(size)
        }
    }
}
