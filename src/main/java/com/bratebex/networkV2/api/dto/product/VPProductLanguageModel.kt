/*
 * Describes which subtitle and audio languages a product offers, as Gson reads them from the
 * "subtitles" and "audio" keys. Each entry is a language code with a default flag. The lists are
 * parcelled by hand as a count followed by each Language's own fields, subtitles first, and the
 * creator reads them back in the same order through Language.CREATOR. For example, two subtitles
 * and one audio track give int 2, then two string-and-int pairs, then int 1, then one pair.
 */
package com.bratebex.networkV2.api.dto.product

import com.google.gson.annotations.SerializedName

/**
 * Both lists default to empty, so hasAudio and hasSubtitles are false for a model built without
 * arguments.
 */
class VPProductLanguageModel(
        subtitleLanguages: kotlin.collections.List<Language> = emptyList(),
        audioLanguages: kotlin.collections.List<Language> = emptyList()
) : android.os.Parcelable {

    @SerializedName("subtitles")
    private val subtitles: kotlin.collections.List<Language> = subtitleLanguages

    @SerializedName("audio")
    private val audio: kotlin.collections.List<Language> = audioLanguages

    fun getAudio() = audio

    fun getSubtitles() = subtitles

    fun hasAudio() = audio.isNotEmpty()

    fun hasSubtitles() = subtitles.isNotEmpty()

    override fun describeContents() = 0

    /**
     * List equality compares Language elements with their inherited equals, which is identity
     * because Language does not override it. As a result, two models built from separate parcels
     * compare unequal unless both of their lists are empty.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPProductLanguageModel) return false

        if (subtitles != other.subtitles) return false
        if (audio != other.audio) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subtitles.hashCode()
        result = 31 * result + audio.hashCode()
        return result
    }

    override fun toString(): String {
        return "VPProductLanguageModel(subtitleLanguages=$subtitles, audioLanguages=$audio)"
    }

    /**
     * No class name is written for the elements, so the reader must already know their type. Each
     * count comes before its run so that the creator can size its list and stop its loop.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        val subtitlesCount = subtitles.size
        dest.writeInt(subtitlesCount)

        subtitles.forEach { it.writeToParcel(dest, flags) }

        val audioCount = audio.size
        dest.writeInt(audioCount)

        audio.forEach { it.writeToParcel(dest, flags) }
    }

    class Language(
            @SerializedName("languageCode")
            private val languageCode: String?,

            @SerializedName("default")
            private var isDefault: Boolean
    ) : android.os.Parcelable {

        override fun describeContents() = 0

        fun getLanguageCode() = languageCode

        fun isDefault() = isDefault

        /**
         * A null languageCode is written and read back as null by the Parcel string calls, and the
         * flag is stored as 1 or 0.
         */
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(languageCode)
            dest.writeInt(if (isDefault) 1 else 0)
        }

        companion object {
            @JvmField val CREATOR: android.os.Parcelable.Creator<Language> = LanguageCreator()
        }

        class LanguageCreator : android.os.Parcelable.Creator<Language> {
            override fun createFromParcel(parcel: android.os.Parcel) =
                    Language(parcel.readString(), parcel.readInt() != 0)

            override fun newArray(count: Int) = arrayOfNulls<Language>(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<VPProductLanguageModel> = VPProductLanguageModelCreator()
    }

    class VPProductLanguageModelCreator : android.os.Parcelable.Creator<VPProductLanguageModel> {

        override fun createFromParcel(parcel: android.os.Parcel): VPProductLanguageModel {

            val subtitleCount = parcel.readInt()
            val subtitles = ArrayList<Language>(subtitleCount)
            for (index in 0 until subtitleCount) {
                subtitles.add(Language.CREATOR.createFromParcel(parcel))
            }

            val audioCount = parcel.readInt()
            val audio = ArrayList<Language>(audioCount)
            for (index in 0 until audioCount) {
                audio.add(Language.CREATOR.createFromParcel(parcel))
            }

            return VPProductLanguageModel(subtitles, audio)
        }

        override fun newArray(count: Int) = arrayOfNulls<VPProductLanguageModel>(count)
    }
}
