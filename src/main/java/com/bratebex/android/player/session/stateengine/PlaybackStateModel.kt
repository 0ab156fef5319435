/*
 * Holds an immutable snapshot of playback (positions, live timing, a sealed state, flags, optional
 * ad data and repeat mode) that can be sent through an Android Parcel. Parcelling is written by
 * hand, so each writeToParcel and its matching CREATOR.createFromParcel must handle the same
 * fields in the same order and with the same types. The outer model writes its state with
 * writeParcelable, so Parcel can find the concrete State subclass's CREATOR when reading. The ad
 * data and the repeat mode are written inline and read back by calling their CREATORs directly.
 * AdStateData is also marked for kotlinx serialization.
 */
package com.bratebex.android.player.session.stateengine

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * State model for playback state machine
 */
data class PlaybackStateModel(
    val contentPositionMs: Long = 0,
    val bufferedPosition: Long = 0,
    val currentLiveUnixTimeMs: Long = 0,
    val currentLiveOffsetPositionUnixTimeMs: Long = 0,
    val state: State = State.None,
    val isPlayerPrepared: Boolean = false,
    val isAtLivePosition: Boolean = false,
    val adState: AdStateData? = null,
    val repeatMode: RepeatMode = RepeatMode.OFF
) : Parcelable {
    /**
     * Every subclass exposes its own static CREATOR, so readParcelable can rebuild the exact
     * subtype. typeId is kept only on the instance; no subclass writes it to the parcel.
     */
    sealed class State(
        @Suppress("PropertyName") val typeId: Int
    ) : Parcelable {
        /**
         * Shared by all subclasses: none of them holds file descriptors, so the content flags are
         * 0.
         */
        override fun describeContents() = 0

        data object None : State(0) {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
                override fun createFromParcel(parcel: Parcel): None {
                    // The marker int written by writeToParcel is read and thrown away only to keep
                    // the parcel cursor aligned; the singleton is returned whatever the value.
                    parcel.readInt()
                    return None
                }

                override fun newArray(size: Int) = arrayOfNulls<None>(size)
            }

            override fun toString(): String = "None"

            /**
             * The value of this int carries no information because the reader ignores it, but it
             * must still be written so that the writer and the reader use the same number of
             * bytes.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * Uses the same one-int marker layout as None.
         */
        data object Stopped : State(1) {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<Stopped> = object : Parcelable.Creator<Stopped> {
                override fun createFromParcel(parcel: Parcel): Stopped {
                    parcel.readInt()
                    return Stopped
                }

                override fun newArray(size: Int) = arrayOfNulls<Stopped>(size)
            }

            override fun toString(): String = "Stopped"

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        data object Ready : State(2) {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<Ready> = object : Parcelable.Creator<Ready> {
                override fun createFromParcel(parcel: Parcel): Ready {
                    parcel.readInt()
                    return Ready
                }

                override fun newArray(size: Int) = arrayOfNulls<Ready>(size)
            }

            override fun toString(): String = "Ready"

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        data object Paused : State(2) {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<Paused> = object : Parcelable.Creator<Paused> {
                override fun createFromParcel(parcel: Parcel): Paused {
                    parcel.readInt()
                    return Paused
                }

                override fun newArray(size: Int) = arrayOfNulls<Paused>(size)
            }

            override fun toString(): String = "Paused"

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        data object Playing : State(3) {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<Playing> = object : Parcelable.Creator<Playing> {
                override fun createFromParcel(parcel: Parcel): Playing {
                    parcel.readInt()
                    return Playing
                }

                override fun newArray(size: Int) = arrayOfNulls<Playing>(size)
            }

            override fun toString(): String = "Playing"

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * typeId follows the direction: Seeking(FORWARD).typeId is 4 and Seeking(REWIND).typeId is
         * 5. As a data class, two instances with the same direction compare equal.
         */
        data class Seeking(
            val direction: SeekingDirection
        ) : State(
            typeId = when (direction) {
                SeekingDirection.FORWARD -> 4
                SeekingDirection.REWIND -> 5
            }
        ) {

            // The whole payload is the direction's constant name written as one string.
            override fun writeToParcel(dest: Parcel, flags: Int) {
                direction.writeToParcel(dest, flags)
            }

            companion object {
                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<Seeking> = object : Parcelable.Creator<Seeking> {
                    // Hands the read to SeekingDirection's CREATOR, which reads back the string
                    // written above.
                    override fun createFromParcel(parcel: Parcel) =
                        Seeking(SeekingDirection.CREATOR.createFromParcel(parcel))

                    override fun newArray(size: Int) = arrayOfNulls<Seeking>(size)
                }
            }
        }

        /**
         * Parcelled by constant name, not ordinal, so reordering the constants keeps existing
         * parcels readable but renaming a constant does not.
         */
        enum class SeekingDirection : Parcelable {
            FORWARD,
            REWIND;

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
            }

            companion object {
                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<SeekingDirection> =
                    object : Parcelable.Creator<SeekingDirection> {
                        // valueOf throws IllegalArgumentException for a name with no matching
                        // constant, and !! throws NullPointerException if a null string is read;
                        // either exception escapes the unparcelling.
                        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

                        override fun newArray(size: Int) = arrayOfNulls<SeekingDirection>(size)
                    }
            }
        }

        data object Buffering : State(6) {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<Buffering> = object : Parcelable.Creator<Buffering> {
                override fun createFromParcel(parcel: Parcel): Buffering {
                    parcel.readInt()
                    return Buffering
                }

                override fun newArray(size: Int) = arrayOfNulls<Buffering>(size)
            }

            override fun toString(): String = "Buffering"

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        data object Ended : State(10) {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<Ended> = object : Parcelable.Creator<Ended> {
                override fun createFromParcel(parcel: Parcel): Ended {
                    parcel.readInt()
                    return Ended
                }

                override fun newArray(size: Int) = arrayOfNulls<Ended>(size)
            }

            override fun toString(): String = "Ended"

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * message may be null; Parcel's writeString and readString carry null through, so
         * Error(null) comes back as Error(null).
         */
        data class Error(val message: String? = "") : State(7) {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(message)
            }

            companion object {
                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
                    override fun createFromParcel(parcel: Parcel) = Error(parcel.readString())

                    override fun newArray(size: Int) = arrayOfNulls<Error>(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<PlaybackStateModel> =
            object : Parcelable.Creator<PlaybackStateModel> {
                // Reads in exactly the order writeToParcel writes: four longs, the state
                // parcelable, two booleans stored as ints, the ad presence flag and the ad data,
                // then the repeat mode name. The !! throws if no state is read back. Any non-zero
                // int reads as true, while the writer only emits 1 or 0.
                override fun createFromParcel(parcel: Parcel): PlaybackStateModel =
                    PlaybackStateModel(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readParcelable(PlaybackStateModel::class.java.classLoader)!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else AdStateData.CREATOR.createFromParcel(parcel),
                        RepeatMode.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<PlaybackStateModel?> = arrayOfNulls(size)
            }
    }

    /**
     * No field holds a file descriptor, so the content flags are 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(contentPositionMs)
        writeLong(bufferedPosition)
        writeLong(currentLiveUnixTimeMs)
        writeLong(currentLiveOffsetPositionUnixTimeMs)
        // writeParcelable stores the state's class name before its payload, and readParcelable
        // uses that name with the given class loader to find the subclass's CREATOR.
        writeParcelable(state, flags)
        writeInt(if (isPlayerPrepared) 1 else 0)
        writeInt(if (isAtLivePosition) 1 else 0)

        // A 0/1 presence flag comes before the ad data so the reader knows whether to call
        // AdStateData.CREATOR. For example, a null adState writes only an int 0 and reads back as
        // null.
        if (adState == null) {
            writeInt(0)
        } else {
            writeInt(1)
            adState.writeToParcel(parcel, flags)
        }

        // Written last, as the constant name string, matching the final read in CREATOR.
        repeatMode.writeToParcel(parcel, flags)
    }

    /**
     * Parcel layout: the nullable adId string, three longs, then a presence flag, followed by
     * adBreakTimeLeftMs only when it is non-null.
     */
    @Serializable
    data class AdStateData(
        val adId: String?,
        val adStartRelativeToAdBreakPositionMs: Long,
        val periodPositionMs: Long,
        val durationMs: Long,
        val adBreakTimeLeftMs: Long?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(adId)
                writeLong(adStartRelativeToAdBreakPositionMs)
                writeLong(periodPositionMs)
                writeLong(durationMs)

                // For example, adBreakTimeLeftMs = 1500 writes 1 and then 1500, while null writes
                // only 0; the reader turns a 0 flag back into null without reading a long.
                if (adBreakTimeLeftMs == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(adBreakTimeLeftMs)
                }
            }
        }

        companion object {
            @Suppress("ktlint:standard:property-naming")
            @JvmField
            val CREATOR: Parcelable.Creator<AdStateData> =
                object : Parcelable.Creator<AdStateData> {
                    // The argument order must match the write order: the three longs arrive as
                    // adStartRelativeToAdBreakPositionMs, periodPositionMs and durationMs, in that
                    // order.
                    override fun createFromParcel(parcel: Parcel): AdStateData = AdStateData(
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong()
                    )

                    override fun newArray(size: Int) = arrayOfNulls<AdStateData>(size)
                }
        }
    }

    /**
     * Parcelled by constant name, like SeekingDirection, so the names are part of the parcel
     * format.
     */
    enum class RepeatMode : Parcelable {
        OFF,
        ONE,
        ALL;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<RepeatMode> = object : Parcelable.Creator<RepeatMode> {
                // An unknown or null name read from the parcel throws here, the same way as for
                // SeekingDirection.
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<RepeatMode>(size)
            }
        }
    }
}
