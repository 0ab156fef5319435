/*
 * Describes an item to play and carries it across a Parcel: its content and license URLs, autoplay
 * flag, start position, duration, and optional metadata, segments and CSE settings. writeToParcel
 * and PlayableContentCreator must keep exactly the same field order. Each optional nested object
 * is preceded by an int flag, 0 for absent and 1 for present, and each nested type writes and
 * reads itself through its own CREATOR. Segments travel as a count followed by each segment, and
 * each segment's event travels by its enum name.
 */
package com.bratebex.android.service.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.bratebex.android.player.cse.config.CSEConfiguration

data class PlayableContent(
    val contentUrl: Uri,
    val licenseUrl: Uri? = null,
    val autoPlay : Boolean = true,
    val position : Long = 0L,
    val metadata: Metadata? = null,
    val contentSegments: ContentSegments? = null,
    val duration : Long = 0L,
    val cseConfiguration: CSEConfiguration? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        with(parcel) {
            writeParcelable(contentUrl, flags)
            // licenseUrl may be null, and writeParcelable records that, so the reader gets null
            // back for it.
            writeParcelable(licenseUrl, flags)
            writeInt(if (autoPlay) 1 else 0)
            writeLong(position)
            // This is the presence flag: the creator reads this int and calls Metadata.CREATOR
            // only when it is nonzero.
            if (metadata == null) {
                writeInt(0)
            } else {
                writeInt(1)
                metadata.writeToParcel(this, flags)
            }
            if (contentSegments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                contentSegments.writeToParcel(this, flags)
            }
            // duration sits between the segments block and the CSE flag, so the creator's second
            // readLong must stay in the same position.
            writeLong(duration)
            if (cseConfiguration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cseConfiguration.writeToParcel(this, flags)
            }
        }
    }

    class PlayableContentCreator : Parcelable.Creator<PlayableContent> {
        override fun newArray(size: Int): Array<PlayableContent?> = arrayOfNulls(size)

        /**
         * Kotlin evaluates the arguments left to right, which matches the write order; contentUrl
         * is cast to a non-null Uri, so it must have been written non-null.
         */
        override fun createFromParcel(source: Parcel) = PlayableContent(
            source.readParcelable<Uri>(PlayableContent::class.java.classLoader) as Uri,
            source.readParcelable<Uri>(PlayableContent::class.java.classLoader) as Uri?,
            source.readInt() != 0,
            source.readLong(),
            if (source.readInt() == 0) null else Metadata.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else ContentSegments.CREATOR.createFromParcel(source),
            source.readLong(),
            if (source.readInt() != 0) CSEConfiguration.CREATOR.createFromParcel(source) else null
        )
    }

    data class Metadata(val title: String?, val subtitle: String?, val description: String?) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel){
                writeString(title)
                writeString(subtitle)
                writeString(description)
            }
        }

        class MetadataCreator : Parcelable.Creator<Metadata> {
            override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel) = Metadata(
                source.readString(), source.readString(), source.readString()
            )
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Metadata> = MetadataCreator()
        }
    }

    data class ContentSegments(val events: List<Segment> = listOf()) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel){
                // The count prefix tells the creator how many segments follow; an empty list
                // writes only 0.
                writeInt(events.size)
                events.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }

        class ContentSegmentsCreator : Parcelable.Creator<ContentSegments> {
            override fun newArray(size: Int): Array<ContentSegments?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): ContentSegments = with(source) {
                ContentSegments(
                    (0 until readInt()).map {
                        Segment.CREATOR.createFromParcel(source)
                    }
                )
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ContentSegments> = ContentSegmentsCreator()
        }
    }

    data class Segment(val startTimeInMs: Long, val event : SegmentEvent) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
            writeLong(startTimeInMs)
            // The event is stored by its enum name, not its int value; createFromParcel passes
            // that name to valueOf, so both sides need the same constant names.
            writeString(event.name)
        }

        class SegmentCreator : Parcelable.Creator<Segment> {
            override fun newArray(size: Int): Array<Segment?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): Segment = Segment(
                source.readLong(), SegmentEvent.valueOf(source.readString()!!)
            )
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Segment> = SegmentCreator()
        }
    }

    /**
     * Each event carries an int code separate from its name; only the name is used when
     * parcelling.
     */
    enum class SegmentEvent(val value : Int) {
        UNDEFINED(-1),
        INTRO(0),
        END_CREDITS(1);

        companion object {
            // Function to find SegmentEvent by value
            fun fromValue(value: Int): SegmentEvent {
                // Unknown codes fall back to UNDEFINED, e.g. fromValue(1) gives END_CREDITS and
                // fromValue(5) gives UNDEFINED.
                return entries.find { it.value == value } ?: UNDEFINED
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayableContent> = PlayableContentCreator()
    }
}
