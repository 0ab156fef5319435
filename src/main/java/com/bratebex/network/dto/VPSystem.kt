/*
 * Carries an item's flag strings, ids, restrictions, two availability objects, key times, a kids
 * marker and a popularity score. It is filled by Gson and passed through Parcels. The Parcel
 * constructor reads fields strictly in writeToParcel's order. Each nullable nested object carries
 * a 1/0 presence flag and is read by its own creator, and keyTimes adds an item count after its
 * flag.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class VPSystem(
    @field:SerializedName(value = "flags")
    var flags: List<String>,

    @field:SerializedName(value = "stationId")
    private var stationId: String?,

    @field:SerializedName(value = "channelGuid")
    private var channelGuid: String?,

    @field:SerializedName(value = "guid")
    var guid: String?,

    @field:SerializedName(value = "restrictions")
    var restrictions: VPRestrictions?,

    @field:SerializedName(value = "catchupAvailability")
    var catchupAvailability: ProductAvailability?,

    @field:SerializedName(value = "availability")
    var availability: Availability?,

    @field:SerializedName(value = "keyTimes")
    val keyTimes: List<VPKeyTime>?,

    @field:SerializedName(value = "isKids")
    var isKids: Boolean,

    @field:SerializedName(value = "popularityScore")
    var popularityScore: Int

) : Parcelable {

    /**
     * Defaults are an empty flag list, every nullable field null, isKids false and popularityScore
     * -1.
     */
    constructor() : this(
        flags = ArrayList<String>(), stationId = null,
        channelGuid = null, guid = null, restrictions = null,
        catchupAvailability = null, availability = null, keyTimes = null,
        isKids = false, popularityScore = -1
    )

    /**
     * createStringArrayList pairs with writeStringList, and the !! makes a null list in the parcel
     * throw.
     */
    constructor(parcel: Parcel) : this(
        flags = parcel.createStringArrayList()!!,
        stationId = parcel.readString(),
        channelGuid = parcel.readString(),
        guid = parcel.readString(),
        restrictions = if (parcel.readInt() == 0) null else VPRestrictions.CREATOR.createFromParcel(
            parcel
        ),
        catchupAvailability = if (parcel.readInt() == 0) null else ProductAvailability.CREATOR.createFromParcel(parcel),
        availability = if (parcel.readInt() == 0) null else Availability.CREATOR.createFromParcel(
            parcel
        ),
        // Key times are stored as a count followed by each item
        keyTimes = if (parcel.readInt() == 0) null else {
            // For example, two key times are written as 1, then 2, then each item's fields. Here
            // size reads 2 and the VPKeyTime creator runs twice.
            val size = parcel.readInt()
            ArrayList<VPKeyTime>(size).apply {
                repeat(size) { add(VPKeyTime.CREATOR.createFromParcel(parcel)) }
            }
        },
        isKids = parcel.readInt() != 0,
        popularityScore = parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // this.flags is required because the Int parameter named flags shadows the list property.
        dest.writeStringList(this.flags)
        dest.writeString(stationId)
        dest.writeString(channelGuid)
        dest.writeString(guid)
        restrictions?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        catchupAvailability?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        availability?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        keyTimes?.let {
            dest.writeInt(1)
            // The count comes after the presence flag so the reader knows how many items to pull.
            dest.writeInt(keyTimes.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        dest.writeInt(if (isKids) 1 else 0)
        dest.writeInt(popularityScore)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VPSystem> {
        override fun createFromParcel(parcel: Parcel) = VPSystem(parcel)
        override fun newArray(size: Int) = arrayOfNulls<VPSystem?>(size)
    }
}
