/*
 * Groups a content item's duration, format, images, synopsis, description, title and original
 * title from JSON, with every field optional and defaulting to null, and moves them through a
 * Parcel. Duration, format and description use writeParcelable, while images are written by hand.
 * Read order must match write order, because a Parcel stores no field names.
 */
package com.bratebex.networkV2.api.dto.page.sport.product

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.dto.VPDescription
import com.bratebex.network.dto.VPDuration
import com.bratebex.network.dto.VPFormat
import com.bratebex.networkV2.api.dto.product.VPProductImageModel
import com.google.gson.annotations.SerializedName
data class VPContent(
    @SerializedName("duration")
    var duration: VPDuration? = null,
    @SerializedName("format")
    val format: VPFormat? = null,
    @SerializedName("images")
    var images: VPProductImageModel? = null,
    @SerializedName("synopsis")
    var synopsis: String? = null,
    @SerializedName("description")
    val description: VPDescription? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("originalTitle")
    val originalTitle: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(duration, flags)
        dest.writeParcelable(format, flags)
        // A 0 marks null images. Otherwise a 1 comes first, then the model's fields, written
        // straight by its own writeToParcel with no class name, so reading checks the flag and
        // then calls VPProductImageModel.CREATOR directly.
        if (images == null) dest.writeInt(0) else { dest.writeInt(1); images!!.writeToParcel(dest, flags) }
        dest.writeString(synopsis)
        dest.writeParcelable(description, flags)
        dest.writeString(title)
        dest.writeString(originalTitle)
    }

    companion object CREATOR : Parcelable.Creator<VPContent> {
        /**
         * readParcelable uses VPContent's class loader to resolve the classes that writeParcelable
         * recorded for duration, format and description.
         */
        override fun createFromParcel(parcel: Parcel): VPContent = VPContent(
            duration = parcel.readParcelable(VPContent::class.java.classLoader),
            format = parcel.readParcelable(VPContent::class.java.classLoader),
            images = if (parcel.readInt() == 0) null else VPProductImageModel.CREATOR.createFromParcel(parcel),
            synopsis = parcel.readString(),
            description = parcel.readParcelable(VPContent::class.java.classLoader),
            title = parcel.readString(),
            originalTitle = parcel.readString()
        )
        override fun newArray(size: Int): Array<VPContent?> = arrayOfNulls(size)
    }
}
