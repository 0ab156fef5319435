/*
 * Holds up to twenty optional VPImage values for a product, keyed in JSON by the names in the Gson
 * @SerializedName and kotlinx @SerialName annotations, and lets the whole set be passed through an
 * Android Parcel. writeToParcel emits one slot per property in declaration order: an Int flag,
 * then the VPImage body only when the flag is 1. CREATOR's createFromParcel reads the same slots
 * back in the same order, so the two methods share one positional layout with no field names in
 * it. Adding, removing or reordering a property means changing both methods at the same position,
 * or every later slot is read as the wrong field. In JSON the property names differ from the keys
 * in places: fallbackImage maps to "fallback", while stationFallbackImage maps to "fallbackImage".
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data transfer object for different variations of image types that can be provided for a product.
 */
@Keep
@Serializable
data class VPImages(

    /**
     * Logo image
     */
    @SerializedName("logo")
    var logo: VPImage? = null,

    /**
     * Fallback image
     */
    @SerializedName("fallback")
    @SerialName("fallback")
    var fallbackImage: VPImage? = null,

    /**
     * Station fallback Image
     */
    @SerializedName("fallbackImage")
    @SerialName("fallbackImage")
    var stationFallbackImage: VPImage? = null,

    /**
     * Catch-up unavailable image
     */
    @SerializedName("catchupUnavailableImage")
    var catchupUnavailableImage: VPImage? = null,

    /**
     * Non-playable content image
     */
    @SerializedName("nonPlayableContent")
    @SerialName("nonPlayableContent")
    var nonPlayableContentImage: VPImage? = null,

    /**
     * Landscape image
     */
    @SerializedName("landscape")
    @SerialName("landscape")
    var landscapeImage: VPImage? = null,

    /**
     * Landscape hero image
     */
    @SerializedName("hero169")
    @SerialName("hero169")
    var landscapeHeroImage: VPImage? = null,

    /**
     * Box art image
     */
    @SerializedName("boxart")
    @SerialName("boxart")
    var boxArtImage: VPImage? = null,

    /**
     * Portrait hero image
     */
    @SerializedName("hero34")
    @SerialName("hero34")
    var portraitHeroImage: VPImage? = null,

    /**
     * Portrait cover art image
     */
    @SerializedName("coverart23")
    @SerialName("coverart23")
    var portraitCoverartImage: VPImage? = null,

    /**
     * Landscape cover art image
     */
    @SerializedName("coverart169")
    @SerialName("coverart169")
    var landscapeCoverartImage: VPImage? = null,

    /**
     * Portrait series cover art image
     */
    @SerializedName("seriesCoverart23")
    @SerialName("seriesCoverart23")
    val portraitSeriesCoverartImage: VPImage? = null,

    /**
     * Landscape series cover art image
     */
    @SerializedName("seriesCoverart169")
    @SerialName("seriesCoverart169")
    val landscapeSeriesCoverartImage: VPImage? = null,

    /**
     * Event landscape image
     */
    @SerializedName("event169")
    @SerialName("event169")
    var eventLandscape: VPImage? = null,

    /**
     * Centered logo
     */
    @SerializedName("logoCentered")
    @SerialName("logoCentered")
    var centeredLogo: VPImage? = null,

    /**
     * Title image
     */
    @SerializedName("titleImage")
    @SerialName("titleImage")
    var titleImage: VPImage? = null,

    /**
     * Image with title vertical
     */
    var imageWithTitleVertical: VPImage? = null,

    /**
     * Image with title horizontal
     */
    var imageWithTitleHorizontal: VPImage? = null,

    /**
     * Image horizontal
     */
    var imageHorizontal: VPImage? = null,

    /**
     * Image vertical
     */
    var imageVertical: VPImage? = null
) : Parcelable {

    // Parcelable requires the creator to be reachable as a static member of the class, so it sits
    // in the companion object.
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VPImages> = object : Parcelable.Creator<VPImages> {

            // Rebuilds a VPImages by reading exactly the slots writeToParcel wrote, leaving the
            // parcel positioned just past this object so an enclosing reader can continue.
            override fun createFromParcel(parcel: Parcel): VPImages {
                // Kotlin evaluates named arguments in the order they are written here, not in
                // constructor parameter order, so this argument list is what fixes the read order
                // and must match the write order in writeToParcel.
                return VPImages(
                    logo = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            // A 0 flag means the writer sent no body for this slot, so nothing
                            // more is consumed and the property stays null.
                            null
                        } else {
                            // Any non-zero flag is taken as present, and VPImage's own creator
                            // consumes the image body that follows before the next slot's flag is
                            // read.
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    fallbackImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            // Second slot; it pairs with the fallbackImage check in writeToParcel,
                            // which is the property mapped to the JSON key "fallback".
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    stationFallbackImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            // Third slot; this is the property mapped to the JSON key
                            // "fallbackImage", despite its name.
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    catchupUnavailableImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            // catchupUnavailableImage has no @SerialName, so kotlinx uses the
                            // property name, which matches its Gson key.
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    nonPlayableContentImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    landscapeImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    landscapeHeroImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    boxArtImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    portraitHeroImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    portraitCoverartImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    landscapeCoverartImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            // Eleventh slot; by here ten flags and any present bodies have already
                            // been consumed, so a skipped or extra read earlier would shift this
                            // onto the wrong bytes.
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    portraitSeriesCoverartImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            // portraitSeriesCoverartImage is a val, so this constructor argument
                            // is the only way it gets a value after unparcelling.
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    landscapeSeriesCoverartImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    eventLandscape = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    centeredLogo = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    titleImage = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            // Sixteenth slot, read from the position right after centeredLogo's
                            // slot.
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    imageWithTitleVertical = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            // The last four properties carry no serialization annotations, so both
                            // JSON libraries use their property names as keys; in the parcel they
                            // take the final four slots.
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    imageWithTitleHorizontal = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    imageHorizontal = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    },
                    imageVertical = parcel.readInt().let { flag ->
                        if (flag == 0) {
                            null
                        } else {
                            // Twentieth and final slot; after it the reader has consumed this
                            // object completely.
                            VPImage.CREATOR.createFromParcel(parcel)
                        }
                    }
                )
            }

            // Required by Parcelable.Creator for building typed arrays; it returns empty slots for
            // the caller to fill.
            override fun newArray(size: Int): Array<VPImages?> {
                // Example: newArray(3) returns [null, null, null].
                return arrayOfNulls(size)
            }
        }
    }

    // Returning 0 reports that the parcelled data carries no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the twenty slots in declaration order. Example: with only logo and titleImage set,
    // the parcel gets 1 and the logo body, then fourteen 0 flags for slots two to fifteen, then 1
    // and the titleImage body, then four 0 flags, which is twenty Ints plus two bodies.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Every slot begins with a flag, even an empty one, so the reader can tell which field a
        // later body belongs to.
        if (logo == null) {
            // 0 is the value createFromParcel checks for to return null.
            dest.writeInt(0)
        } else {
            // The flag goes before the body because the reader has to decide whether to call
            // VPImage's creator before reading anything else.
            dest.writeInt(1)
            // The null check above doesn't smart-cast a mutable var property, so a safe call is
            // used; the flag written just before still decides what the reader expects.
            logo?.writeToParcel(dest, flags)
        }
        // Second slot, matching the fallbackImage argument in createFromParcel.
        if (fallbackImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fallbackImage?.writeToParcel(dest, flags)
        }
        // Third slot, for the property mapped to the JSON key "fallbackImage".
        if (stationFallbackImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            stationFallbackImage?.writeToParcel(dest, flags)
        }
        if (catchupUnavailableImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            catchupUnavailableImage?.writeToParcel(dest, flags)
        }
        if (nonPlayableContentImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nonPlayableContentImage?.writeToParcel(dest, flags)
        }
        if (landscapeImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            landscapeImage?.writeToParcel(dest, flags)
        }
        if (landscapeHeroImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            landscapeHeroImage?.writeToParcel(dest, flags)
        }
        if (boxArtImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            boxArtImage?.writeToParcel(dest, flags)
        }
        if (portraitHeroImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            portraitHeroImage?.writeToParcel(dest, flags)
        }
        if (portraitCoverartImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            portraitCoverartImage?.writeToParcel(dest, flags)
        }
        if (landscapeCoverartImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            landscapeCoverartImage?.writeToParcel(dest, flags)
        }
        // Twelfth slot; portraitSeriesCoverartImage is a val, so it keeps whatever the constructor
        // or createFromParcel gave it.
        if (portraitSeriesCoverartImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            portraitSeriesCoverartImage?.writeToParcel(dest, flags)
        }
        if (landscapeSeriesCoverartImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            landscapeSeriesCoverartImage?.writeToParcel(dest, flags)
        }
        // Fourteenth slot, read back as eventLandscape right after the two series cover art slots.
        if (eventLandscape == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            eventLandscape?.writeToParcel(dest, flags)
        }
        if (centeredLogo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            centeredLogo?.writeToParcel(dest, flags)
        }
        if (titleImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            titleImage?.writeToParcel(dest, flags)
        }
        // The last four slots cover the properties without serialization annotations; their order
        // here must match the end of the argument list in createFromParcel.
        if (imageWithTitleVertical == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageWithTitleVertical?.writeToParcel(dest, flags)
        }
        if (imageWithTitleHorizontal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageWithTitleHorizontal?.writeToParcel(dest, flags)
        }
        if (imageHorizontal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageHorizontal?.writeToParcel(dest, flags)
        }
        // Final slot; nothing is written after it, so any new property would go here and in the
        // matching position at the end of createFromParcel.
        if (imageVertical == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Once this body is written, the object occupies twenty flags plus one body for each
            // non-null property.
            imageVertical?.writeToParcel(dest, flags)
        }
    }
}
