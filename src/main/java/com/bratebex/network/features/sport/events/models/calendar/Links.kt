/*
 * Models a set of seven optional links, each a small nested object holding one nullable string (a
 * `template` or an `href`), and moves the set through an Android Parcel. `writeToParcel` emits,
 * field by field in constructor order, an int presence flag followed by the nested object's own
 * single string. `CREATOR.createFromParcel` reads those values back in the same order, so the
 * write sequence and the read sequence form one shared layout. Adding, removing or reordering a
 * link means editing both methods identically, or later fields are read from the wrong positions.
 */
package com.bratebex.network.features.sport.events.models.calendar

import android.os.Parcel
import android.os.Parcelable

data class Links(
    val circuitDetailedImage: CircuitDetailedImage? = null,
    val circuitLogoImage: CircuitLogoImage? = null,
    val circuitSimpleImage: CircuitSimpleImage? = null,
    val countryImage: CountryImage? = null,
    val raceById: RaceById? = null,
    val races: Races? = null,
    val self: Self? = null
) : Parcelable {

    // Each nullable link is preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // `let` is called without `?.`, so the block runs for null too and the `null` check inside
        // picks the flag. For example, `Links(self = Self("s"))` writes six 0 flags, then 1, then
        // the string "s".
        circuitDetailedImage.let { link ->
            if (link == null) {
                parcel.writeInt(0)
            }
            else {
                parcel.writeInt(1)
                // The nested write adds exactly one string after the 1 flag, which is what
                // `createFromParcel` expects before moving on to the next flag.
                link.writeToParcel(parcel, flags)
            }
        }
        circuitLogoImage.let { link ->
            if (link == null) {
                parcel.writeInt(0)
            }
            else {
                parcel.writeInt(1)
                link.writeToParcel(parcel, flags)
            }
        }
        circuitSimpleImage.let { link ->
            if (link == null) {
                parcel.writeInt(0)
            }
            else {
                parcel.writeInt(1)
                link.writeToParcel(parcel, flags)
            }
        }
        countryImage.let { link ->
            if (link == null) {
                parcel.writeInt(0)
            }
            else {
                parcel.writeInt(1)
                link.writeToParcel(parcel, flags)
            }
        }
        raceById.let { link ->
            if (link == null) {
                parcel.writeInt(0)
            }
            else {
                parcel.writeInt(1)
                link.writeToParcel(parcel, flags)
            }
        }
        races.let { link ->
            if (link == null) {
                parcel.writeInt(0)
            }
            else {
                parcel.writeInt(1)
                link.writeToParcel(parcel, flags)
            }
        }
        // Last in the stream; the reader builds this from the final flag, so a caller appending
        // data after a `Links` must start reading after this string.
        self.let { link ->
            if (link == null) {
                parcel.writeInt(0)
            }
            else {
                parcel.writeInt(1)
                link.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because the only values written are ints and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion `CREATOR` makes Kotlin emit a static `CREATOR` field, which is where
     * the Parcelable machinery looks for a creator.
     */
    companion object CREATOR : Parcelable.Creator<Links> {
        override fun createFromParcel(parcel: Parcel): Links {
            // Arguments are positional, so each block below must appear in the same order as the
            // writes in `writeToParcel`.
            return Links(
                parcel.readInt().let {
                    // Any nonzero flag counts as present, not just 1; with 0 nothing more is read
                    // for this link, and the next int is taken as the next flag.
                    if (it == 0) null else CircuitDetailedImage.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else CircuitLogoImage.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else CircuitSimpleImage.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else CountryImage.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else RaceById.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else Races.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else Self.createFromParcel(parcel)
                }
            )
        }

        /**
         * Gives the platform a typed array of nulls of the requested size for bulk unparcelling.
         */
        override fun newArray(size: Int): Array<Links?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes only its string with no extra flag, because `writeString` and `readString` keep null
     * themselves, so a null `template` comes back as null after a round trip.
     */
    data class CircuitDetailedImage(
        val template: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(template)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CircuitDetailedImage> {
            override fun createFromParcel(parcel: Parcel): CircuitDetailedImage {
                // Reads the one string written by `writeToParcel`; this must stay a single read to
                // keep the outer `Links` layout aligned.
                return CircuitDetailedImage(parcel.readString())
            }

            override fun newArray(size: Int): Array<CircuitDetailedImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same one-string layout as `CircuitDetailedImage`; any field added here must be written and
     * read in matching order.
     */
    data class CircuitLogoImage(
        val template: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(template)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CircuitLogoImage> {
            override fun createFromParcel(parcel: Parcel): CircuitLogoImage {
                return CircuitLogoImage(parcel.readString())
            }

            override fun newArray(size: Int): Array<CircuitLogoImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same one-string layout; the outer flag decides whether this object exists, while `template`
     * itself may still be null inside it.
     */
    data class CircuitSimpleImage(
        val template: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(template)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CircuitSimpleImage> {
            override fun createFromParcel(parcel: Parcel): CircuitSimpleImage {
                return CircuitSimpleImage(parcel.readString())
            }

            override fun newArray(size: Int): Array<CircuitSimpleImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A present `CountryImage` with a null `template` is different from an absent one: the outer
     * flag is 1, then a null string follows.
     */
    data class CountryImage(
        val template: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(template)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CountryImage> {
            override fun createFromParcel(parcel: Parcel): CountryImage {
                return CountryImage(parcel.readString())
            }

            override fun newArray(size: Int): Array<CountryImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same one-string layout; `createFromParcel` and `writeToParcel` here are used by the outer
     * `Links` between its flags.
     */
    data class RaceById(
        val template: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(template)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RaceById> {
            override fun createFromParcel(parcel: Parcel): RaceById {
                return RaceById(parcel.readString())
            }

            override fun newArray(size: Int): Array<RaceById?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds `href` rather than `template`, but its parcel layout is the same single string.
     */
    data class Races(
        val href: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(href)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Races> {
            override fun createFromParcel(parcel: Parcel): Races {
                return Races(parcel.readString())
            }

            override fun newArray(size: Int): Array<Races?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same single-`href` layout as `Races`; it is written last by `Links`, so any change here
     * shifts only the end of the stream.
     */
    data class Self(
        val href: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(href)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Self> {
            override fun createFromParcel(parcel: Parcel): Self {
                return Self(parcel.readString())
            }

            override fun newArray(size: Int): Array<Self?> {
                return arrayOfNulls(size)
            }
        }
    }
}
