/*
 * Bundles a URL with an optional list of items so they can be passed as a Parcelable.
 * writeToParcel and ParcelCreator mirror each other field by field.
 */
package com.bratebex.android.vc2.fragment.evbevia.bus

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeViaItem

data class VPEvbeViaBusMessage(
        val url: String?,
        val items: List<VPEvbeViaItem?>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        // A 0 flag marks a null list, which keeps it distinct from an empty one. An empty list is
        // written as 1 followed by size 0, and each item, possibly null, then goes through
        // writeParcelable.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) {
                dest.writeParcelable(item, flags)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<VPEvbeViaBusMessage> {
        override fun createFromParcel(source: Parcel): VPEvbeViaBusMessage {
            val url = source.readString()
            val items = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val itemsAux = ArrayList<VPEvbeViaItem?>(size)
                for (i in 0 until size) {
                    // Resolves the item type with this class's class loader and reads exactly size
                    // entries, so later reads stay aligned.
                    itemsAux.add(source.readParcelable(VPEvbeViaBusMessage::class.java.classLoader))
                }
                itemsAux
            }
            return VPEvbeViaBusMessage(url, items)
        }

        override fun newArray(size: Int): Array<VPEvbeViaBusMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VPEvbeViaBusMessage> = ParcelCreator()
    }
}
