/*
 * Models the per-track settings of a player session as variants of one sealed type that
 * kotlinx.serialization can encode: thumbnail tile sheets, audio language, subtitle selection and
 * video bitrate. Thumbnails and its nested types also implement Parcelable by hand. Thumbnails
 * writes a tile count and then each Tile, each Tile writes its URL and hands off to
 * TileConfiguration, and that writes two Size values and then two longs. Each CREATOR reads the
 * fields back in exactly that order, so a writer and its reader must change together.
 */
package com.bratebex.android.player.core

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.android.player.session.model.Size
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

sealed class TrackConfigurationModel {
    @Serializable
    public data class Thumbnails(
        public val thumbnailTiles: List<Tile> = listOf()
    ) : TrackConfigurationModel(), Parcelable {
        @Serializable
        public data class Tile(
            public val imageUrl: String,
            public val configuration: TileConfiguration
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(imageUrl)
                // The configuration follows the URL with no marker, so the reader must call
                // TileConfiguration.CREATOR right after reading the string.
                configuration.writeToParcel(dest, flags)
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<Tile> = object : Parcelable.Creator<Tile> {
                    // The !! makes reading throw if the parcel yields a null string where the URL
                    // is expected.
                    override fun createFromParcel(parcel: Parcel) = Tile(
                        imageUrl = parcel.readString()!!,
                        configuration = TileConfiguration.CREATOR.createFromParcel(parcel)
                    )

                    override fun newArray(size: Int): Array<Tile?> = arrayOfNulls(size)
                }
            }
        }

        @Serializable
        public data class TileConfiguration(
            val resolutionPx: Size,
            val gridSize: Size,
            val contentPositionMs: Long,
            val durationMs: Long
        ) : Parcelable {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Resolution comes before grid size, and both are read back through Size.CREATOR
                // in this same order.
                resolutionPx.writeToParcel(dest, flags)
                gridSize.writeToParcel(dest, flags)
                dest.writeLong(contentPositionMs)
                dest.writeLong(durationMs)
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<TileConfiguration> = object : Parcelable.Creator<TileConfiguration> {
                    override fun createFromParcel(parcel: Parcel) = TileConfiguration(
                        resolutionPx = Size.CREATOR.createFromParcel(parcel),
                        gridSize = Size.CREATOR.createFromParcel(parcel),
                        contentPositionMs = parcel.readLong(),
                        durationMs = parcel.readLong()
                    )

                    override fun newArray(size: Int): Array<TileConfiguration?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count prefix tells the reader how many tiles to read; for two tiles the parcel
            // holds 2, then tile A, then tile B.
            dest.writeInt(thumbnailTiles.size)
            thumbnailTiles.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Thumbnails> = object : Parcelable.Creator<Thumbnails> {
                override fun createFromParcel(parcel: Parcel): Thumbnails {
                    // tile count followed by each tile
                    val size = parcel.readInt()
                    // The count is used only as the initial capacity; repeat with zero or a
                    // negative count reads no tiles.
                    val tiles = ArrayList<Tile>(size)
                    repeat(size) {
                        tiles.add(Tile.CREATOR.createFromParcel(parcel))
                    }
                    return Thumbnails(
                        thumbnailTiles = tiles
                    )
                }

                override fun newArray(size: Int): Array<Thumbnails?> = arrayOfNulls(size)
            }
        }
    }

    @Serializable
    public data class AudioConfiguration(
        @Transient
        val availableLanguage: List<String> = listOf(),
        val languageCode: String?
    ) : TrackConfigurationModel() {
        /**
         * Builds the configuration from a language code alone, with an empty language list.
         */
        constructor(languageCode: String?) : this(listOf(), languageCode)
    }

    @Serializable
    public data class SubtitleConfiguration(
        @Transient
        val availableLanguages: List<SubtitleTrack> = mutableListOf(),
        // indicates which subtitle rules should be activated
        val rules: Set<SubtitleTrack.TrackRule>?,
        val languageCode: String?,
        // indicates if subtitles should be enabled/disabled
        val enabled: Boolean?
    ) : TrackConfigurationModel() {
        @Serializable
        public data class SubtitleTrack(
            val languageCode: String,
            val rules: Set<TrackRule> = setOf()
        ) {
            public enum class TrackRule {
                SUBTITLE,
                CLOSED_CAPTION,
                FORCED
            }
        }
    }

    @Serializable
    public data class VideoConfiguration(
        @SerialName("bitrate")
        val trackBitrate: Bitrate
    ) : TrackConfigurationModel() {
        @Serializable
        public enum class Bitrate(public val rate: Int) {
            /**
             * The entries are declared from highest to lowest rate, and getBitrateByRate depends
             * on that order.
             */
            HD(5500000), // High Definition 5500kbps
            HIGH(3900000), // High 3900kbps
            MEDIUM(1150000), // Medium 1150kbps
            LOW(400000); // Low 400kbps

            /**
             * Integer division truncates, so HD gives 5500 and LOW gives 400.
             */
            public val rateInKB: Int = rate.div(1000) // Convert bitrate to kbps

            /**
             * For example, 2000000 is below HD and HIGH but reaches MEDIUM, so MEDIUM is returned,
             * and 100000 reaches no entry, so the result falls back to LOW.
             */
            public companion object {
                /**
                 * The highest quality whose rate the given bitrate reaches, LOW below them all.
                 */
                public fun getBitrateByRate(rate: Int): Bitrate = entries.firstOrNull { rate >= it.rate } ?: LOW
            }
        }
    }
}
