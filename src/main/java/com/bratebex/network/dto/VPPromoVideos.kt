/*
 * Pairs two optional promotional video links, read from the JSON keys promoVideo169 and
 * promoVideo34, and carries them across Parcel boundaries. equals and hashCode rely on Link's own
 * equality for both fields. writeToParcel and PromoVideosCreator share a fixed layout: a flag and
 * an inline Link for video169, then the same for video34. Adding a field therefore means changing
 * both at the same position.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import com.bratebex.network.features.links.Link
import kotlinx.serialization.Serializable

/**
 * Data class for carrying Urls linking to promotional videos.
 */
@Serializable
class VPPromoVideos(
    @SerializedName("promoVideo169") val video169: Link?,
    @SerializedName("promoVideo34") val video34: Link?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPPromoVideos) return false

        if (video169 != other.video169) return false
        if (video34 != other.video34) return false

        return true
    }

    override fun hashCode(): Int {
        // A null link adds 0, so with both links null the hash is 0.
        var result = video169?.hashCode() ?: 0
        result = 31 * result + (video34?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VPPromoVideos(video169=$video169, video34=$video34)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Link is preceded by a 0 or 1 flag and written inline through its own writeToParcel,
     * with no class name. The reader must therefore call Link's creator directly, first for video169
     * and then for video34.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (video169 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The outer flags are passed on unchanged, so the Link's write sees the same options
            // as this object's write.
            video169.writeToParcel(dest, flags)
        }
        if (video34 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            video34.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VPPromoVideos> = PromoVideosCreator()
    }

    class PromoVideosCreator : Parcelable.Creator<VPPromoVideos> {
        /**
         * parcelableCreator gets Link's CREATOR from the type argument. A 0 flag skips the Link
         * read, so the next readInt goes straight to the following flag.
         */
        override fun createFromParcel(parcel: Parcel): VPPromoVideos {
            return VPPromoVideos(
                if (parcel.readInt() == 0) { null } else { parcelableCreator<Link>().createFromParcel(parcel) },
                if (parcel.readInt() == 0) { null } else { parcelableCreator<Link>().createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VPPromoVideos>(size)
    }
}
