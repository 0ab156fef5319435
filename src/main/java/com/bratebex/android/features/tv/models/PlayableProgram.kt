/*
 * Describes one TV guide programme with its channel, airing window and metadata, and can be played
 * and passed through a Parcel. isAiringNow and isNoBroadcast answer schedule and flag questions
 * from the held data. Position is the only mutable field. writeToParcel and the creator must keep
 * the same twelve-field order, or every later field is read from the wrong slot.
 */
package com.bratebex.android.features.tv.models

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.Link
import com.bratebex.network.dto.Playable
import com.bratebex.network.dto.VPImage
import com.bratebex.network.dto.VPSystem
import org.joda.time.DateTime
import org.joda.time.Interval

data class PlayableProgram(
    val channelGuid: String,
    val title: String?,
    val startTime: DateTime,
    val endTime: DateTime,
    val synopsis: String,
    val parentalRating: String?,
    val productionYear: String?,
    val thumbnailImage: VPImage?,
    val templatedStream: Link?,
    val system: VPSystem?,
    val rawData: String,
    private var position: Int
) : Parcelable, Playable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayableProgram> = PlayableProgramCreator()
    }

    /**
     * Position is a constructor property, so it counts toward equals and hashCode, and setPosition
     * changes equality.
     */
    fun getPosition() = position

    fun setPosition(pos: Int) {
        position = pos
    }

    fun isAiringNow(): Boolean {
        return try {
            // Joda intervals include the start and exclude the end, so with 20:00 to 21:00 the
            // result is true at 20:00 and false at 21:00.
            Interval(startTime, endTime).containsNow()
        } catch (iae: IllegalArgumentException) {
            // Interval throws when the end is before the start, and such a programme counts as not
            // airing.
            false
        }
    }

    fun isNoBroadcast(): Boolean {
        // The == true check turns a null system or null flags into false.
        return system?.flags?.contains("nobroadcast") == true
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(channelGuid)
        writeString(title)
        // DateTime is written as a Serializable, so the creator casts it back from
        // readSerializable.
        writeSerializable(startTime)
        writeSerializable(endTime)
        writeString(synopsis)
        writeString(parentalRating)
        writeString(productionYear)
        writeParcelable(thumbnailImage, flags)
        writeParcelable(templatedStream, flags)
        writeParcelable(system, flags)
        writeString(rawData)
        writeInt(position)
    }

    class PlayableProgramCreator : Parcelable.Creator<PlayableProgram> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The reads mirror the write order, and the casts assume both time slots hold DateTime
            // values.
            PlayableProgram(
                channelGuid = readString(),
                title = readString(),
                startTime = readSerializable() as DateTime,
                endTime = readSerializable() as DateTime,
                synopsis = readString(),
                parentalRating = readString(),
                productionYear = readString(),
                thumbnailImage = readParcelable(PlayableProgram::class.java.classLoader),
                templatedStream = readParcelable(PlayableProgram::class.java.classLoader),
                system = readParcelable(PlayableProgram::class.java.classLoader),
                rawData = readString(),
                position = readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PlayableProgram>(size)
    }

}
