/*
 * Carries a product's display metadata between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and ParcelCreator reads them back in exactly that order, so
 * the two must change together. The product type uses its own parcel methods. The optional user
 * action is written as a presence flag followed by its enum name.
 */
package com.bratebex.android.vc2.dialog.authentication.model

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.android.vc2.model.VPProductUtils

data class VPProductMetaData(
        @JvmField val title: String,
        @JvmField val guid: String,
        @JvmField val type: VPProductUtils.ProductType,
        @JvmField val genre: List<String>?,
        @JvmField val productionYear: String?,
        @JvmField val duration: String?,
        @JvmField val userAction: UserAction?
) : Parcelable {
    /**
     * Travels through the parcel by constant name and is restored with valueOf, which throws for a
     * name it does not know.
     */
    enum class UserAction {
        PURCHASE,
        RENTAL,
        DEFAULT
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(guid)
        type.writeToParcel(dest, flags)
        dest.writeStringList(genre)
        dest.writeString(productionYear)
        dest.writeString(duration)
        // Flag 0 means null, and flag 1 is followed by the name. For example, RENTAL is written as
        // 1 and then "RENTAL".
        if (userAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(userAction.name)
        }
    }

    class ParcelCreator : Parcelable.Creator<VPProductMetaData> {
        override fun createFromParcel(source: Parcel): VPProductMetaData {
            // Title and guid are read with !!, so a null written for either makes reading throw.
            return VPProductMetaData(
                    source.readString()!!,
                    source.readString()!!,
                    VPProductUtils.ProductType.CREATOR.createFromParcel(source),
                    source.createStringArrayList(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else UserAction.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<VPProductMetaData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VPProductMetaData> = ParcelCreator()
    }
}
