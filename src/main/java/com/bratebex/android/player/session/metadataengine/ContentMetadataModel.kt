/*
 * Holds the metadata of one media item (duration, subtitle and audio tracks, ad breaks, current
 * track choices, thumbnail sprites, title, id and live flag) in a form that kotlinx serialization
 * can encode and that can also be written to an Android Parcel. For parcels, each nested type
 * writes its fields in a fixed order and its CREATOR reads them back in that same order. The outer
 * writeToParcel hands each element to its type's writer, and createFromParcel hands it to that
 * type's creator. Lists go out as a count followed by the elements, and the nullable objects as a
 * 0 or 1 flag followed by the value. Thumbnail tiles are sprites that are cut into grid images
 * lazily, with sizes and timeline positions derived from the tile.
 */
package com.bratebex.android.player.session.metadataengine

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.player7.PlayerIcons
import com.bratebex.android.player.session.model.Size
import com.bratebex.android.player.session.model.ThumbnailPosition
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snapshot of an item's playback metadata, and the root of the parcel layout that the nested types
 * follow.
 */
@Serializable
data class ContentMetadataModel(
    val duration: Long? = null,
    val subtitleList: List<SubtitleTrack> = emptyList(),
    val audioList: List<AudioTrack> = emptyList(),
    val adBreaks: List<AdBreak> = emptyList(),
    val currentAudioLanguage: String = "",
    val currentSubtitleLanguage: SubtitleTrack? = null,
    val thumbnails: Thumbnails? = null,
    val title: String = "",
    val mediaId: String = "",
    val isLive: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A subtitle language with the rules that apply to it, such as captions; in serialized form
     * the rules are stored under the name ruleList.
     */
    @Serializable
    data class SubtitleTrack(
        val languageCode: String,
        @SerialName("ruleList")
        val rules: Set<SubtitleRule> = setOf(SubtitleRule.SUBTITLE)
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * SubtitleRule are written by enum name, so renaming a constant makes SubtitleRule.valueOf throw when
         * reading a parcel written before the rename. The count is written first so the reader
         * knows how many names follow.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(languageCode)
                writeInt(rules.size)
                rules.forEach {
                    writeString(it.name)
                }
            }
        }

        enum class SubtitleRule(val description: String, @DrawableRes val iconId: Int) {
            SUBTITLE("", -1),
            CAPTION("SDH", PlayerIcons.sdh_icon)
        }

        companion object CREATOR : Parcelable.Creator<SubtitleTrack> {
            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    SubtitleTrack(
                        readString()!!,
                        mutableSetOf<SubtitleRule>().apply {
                            repeat(readInt()) {
                                add(SubtitleRule.valueOf(readString()!!))
                            }
                        }
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<SubtitleTrack>(size)
        }
    }

    @Serializable
    data class AudioTrack(
        val languageCode: String,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(languageCode)
            }
        }

        companion object CREATOR : Parcelable.Creator<AudioTrack> {
            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    // The !! throws if the parcel holds a null string at this position.
                    AudioTrack(languageCode = readString()!!)
                }

            override fun newArray(size: Int) = arrayOfNulls<AudioTrack>(size)
        }
    }

    @Serializable
    data class Thumbnails(val tiles: List<Tile>) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                // The tile count goes first so that CREATOR knows how many tiles to read.
                writeInt(tiles.size)
                tiles.forEach { it.writeToParcel(out, flags) }
            }
        }

        @Serializable
        data class Tile(
            val imageUrl: String,
            @Contextual
            val resolution: Size,
            @Contextual
            val gridSize: Size,
            val contentPositionMs: Long,
            val durationMs: Long,
        ) : Parcelable {
            /**
             * Number of images in the sprite; for example, a 5 by 4 grid holds 20.
             */
            val imageCount: Int = gridSize.width * gridSize.height
            /**
             * Integer division: 10000 ms over 20 images gives 500 ms each, and any remainder is
             * dropped. A grid with zero width or height makes construction throw
             * ArithmeticException.
             */
            val imageDurationMs: Long = durationMs / imageCount
            /**
             * Pixel size of one image; a 1600x900 sprite on a 5 by 4 grid gives 320x225.
             */
            val imageResolution = Size(
                resolution.width / gridSize.width,
                resolution.height / gridSize.height,
            )

            // Cuts the image at the given grid cell (row by row) out of the tile sprite.
            fun imageAt(index: Int): ThumbnailImage =
                ThumbnailImage(
                    imageUrl = Uri.parse(imageUrl),
                    sizePx = imageResolution,
                    durationMs = imageDurationMs,
                    paddingPx = ThumbnailPosition(
                        index.mod(gridSize.width) * imageResolution.width,
                        (index / gridSize.width) * imageResolution.height,
                    ),
                    timelinePositionMs = contentPositionMs + index * imageDurationMs,
                )

            /**
             * Builds every image of the tile on first access by calling imageAt for indexes 0 to
             * imageCount-1. With the grid above, index 7 falls in column 7 mod 5 = 2 and row 7 / 5
             * = 1, so its offset is (640, 225) and its timeline position is contentPositionMs +
             * 3500.
             */
            val lazyInfo by lazy {
                List(imageCount) { imageAt(it) }
            }

            override fun describeContents() = 0

            /**
             * Writes only the constructor fields. imageCount, imageResolution and the images are
             * body properties, so they are computed again when the tile is read back.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(imageUrl)
                    // resolution is written before gridSize, and createFromParcel reads the two
                    // Size values in that same order.
                    resolution.writeToParcel(out, flags)
                    gridSize.writeToParcel(out, flags)
                    writeLong(contentPositionMs)
                    writeLong(durationMs)
                }
            }

            companion object CREATOR : Parcelable.Creator<Tile> {
                override fun createFromParcel(parcel: Parcel) =
                    with(parcel) {
                        Tile(
                            imageUrl = readString()!!,
                            resolution = Size.CREATOR.createFromParcel(parcel),
                            gridSize = Size.CREATOR.createFromParcel(parcel),
                            contentPositionMs = readLong(),
                            durationMs = readLong()
                        )
                    }

                override fun newArray(size: Int) = arrayOfNulls<Tile>(size)
            }
        }

        /**
         * ThumbnailImage is not Parcelable or Serializable. It is built from a Tile through imageAt and is
         * never stored.
         */
        data class ThumbnailImage(
            val imageUrl: Uri,
            val sizePx: Size,
            val durationMs: Long,
            val paddingPx: ThumbnailPosition,
            val timelinePositionMs: Long,
        )

        /**
         * Every tile's images in timeline order, each cut out of its sprite on first read.
         */
        val images by lazy {
            /**
             * Each element is a Lazy, so callers read its value. The list is flat: with tiles of
             * 20 and 12 images, index 20 is the first image of the second tile.
             */
            tiles.flatMap { tile -> List(tile.imageCount) { lazy { tile.imageAt(it) } } }
        }

        companion object CREATOR : Parcelable.Creator<Thumbnails> {
            override fun createFromParcel(parcel: Parcel): Thumbnails {
                return parcel.run {
                    // Reads the count that writeToParcel put ahead of the tiles.
                    val size = readInt()
                    Thumbnails(
                        tiles = List(size) { Tile.createFromParcel(this) }
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<Thumbnails>(size)
        }
    }

    /**
     * An ad break at a content position with its ads. The break's duration and session id are
     * derived from those ads.
     */
    @Serializable
    data class AdBreak(
        val positionMs: Long,
        val ads: List<Ad> = emptyList(),
    ) : Parcelable {

        /**
         * One ad inside a break. Its three ids may be null.
         */
        @Serializable
        data class Ad(
            val ssaiSessionId: String?,
            val adCreativeId: String?,
            val adId: String?,
            val isPreRoll: Boolean,
            val positionMs: Long,
            val state: State,
            val durationMs: Long,
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    // These three nullable strings round-trip as null because CREATOR reads them
                    // without the !! used for other strings.
                    writeString(ssaiSessionId)
                    writeString(adCreativeId)
                    writeString(adId)
                    // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as
                    // true.
                    writeInt(if (isPreRoll) 1 else 0)
                    writeLong(positionMs)
                    // The state is stored by enum name, so State.valueOf throws on a name it does
                    // not know.
                    writeString(state.name)
                    writeLong(durationMs)
                }
            }

            companion object CREATOR : Parcelable.Creator<Ad> {
                override fun createFromParcel(parcel: Parcel): Ad =
                    with(parcel) {
                        Ad(
                            ssaiSessionId = readString(),
                            adCreativeId = readString(),
                            adId = readString(),
                            isPreRoll = readInt() != 0,
                            positionMs = readLong(),
                            state = State.valueOf(readString()!!),
                            durationMs = readLong()
                        )
                    }

                override fun newArray(size: Int) = arrayOfNulls<Ad>(size)
            }

            enum class State {
                NotPlayed,
                Played,
                Skipped,
                Unknown,
            }
        }

        /**
         * Sum of the ads' durations: ads of 15000 and 30000 ms give 45000, and a break with no ads
         * gives 0.
         */
        @SerialName("duration")
        val durationMs = ads.sumOf { it.durationMs }
        /**
         * Taken from the first ad only; it is null when there are no ads or when that ad has no
         * session id.
         */
        val sessionId = ads.firstOrNull()?.ssaiSessionId

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only positionMs and the ads are written; durationMs and sessionId are derived again on
         * read.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeLong(positionMs)
                writeInt(ads.size)
                ads.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<AdBreak> {
            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    AdBreak(
                        positionMs = readLong(),
                        mutableListOf<Ad>().apply {
                            repeat(readInt()) {
                                add(Ad.createFromParcel(parcel))
                            }
                        },
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<AdBreak>(size)
        }
    }

    /**
     * The order of fields here is the contract that createFromParcel below must follow step by
     * step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // A 0 flag marks a missing duration, and a 1 flag is followed by the value.
            if (duration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(duration)
            }
            // Each list is written as its size followed by its elements, so the reader can size
            // it.
            writeInt(subtitleList.size)
            subtitleList.forEach {
                it.writeToParcel(out, flags)
            }
            writeInt(audioList.size)
            audioList.forEach {
                it.writeToParcel(out, flags)
            }
            writeInt(adBreaks.size)
            adBreaks.forEach {
                it.writeToParcel(out, flags)
            }
            writeString(currentAudioLanguage)
            // Same flag scheme as duration, which lets a null current subtitle track round-trip.
            if (currentSubtitleLanguage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                currentSubtitleLanguage.writeToParcel(out, flags)
            }
            if (thumbnails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                thumbnails.writeToParcel(out, flags)
            }
            writeString(title)
            writeString(mediaId)
            // isLive is stored as 1 or 0.
            writeInt(if (isLive) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentMetadataModel> {
        override fun createFromParcel(parcel: Parcel): ContentMetadataModel =
            with(parcel) {
                // Kotlin evaluates arguments in the order they are written, even when they are
                // named, so these reads follow the write order above. Moving an argument would
                // shift every later read.
                ContentMetadataModel(
                    duration = if (readInt() == 0) null else readLong(),
                    subtitleList = List(readInt()) { SubtitleTrack.createFromParcel(this) },
                    audioList = List(readInt()) { AudioTrack.createFromParcel(this) },
                    adBreaks = List(readInt()) { AdBreak.createFromParcel(this) },
                    currentAudioLanguage = readString()!!,
                    currentSubtitleLanguage = if (readInt() == 0) null else SubtitleTrack.createFromParcel(this),
                    thumbnails = if (readInt() == 0) null else Thumbnails.createFromParcel(this),
                    title = readString()!!,
                    mediaId = readString()!!,
                    isLive = readInt() != 0,
                )
            }

        override fun newArray(size: Int) = arrayOfNulls<ContentMetadataModel>(size)
    }
}
