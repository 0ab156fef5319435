package com.bratebex.android.player.cse.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * Event data class to represent different aspects of player state
 */
data class CSEEvent(

        val correlationId: String = "",

        val sequenceNumber: Int = 0,

        val actionType: Event = Event.UNDEFINED,

        val deltaTime: Long = 0L,

        val durationInMs: Long = 0L,

        val position: Long = 0L,

        val bitrate: Long = 0L,

        val errorMessage: String = "no errors to report",

        val startupTime: Long = 0L,

        val cseUri: Uri? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CSEEvent> {

        /**
         * Reads mirror writeToParcel field by field. Only cseUri may be null; a null correlationId
         * or errorMessage makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = CSEEvent(
                parcel.readString()!!,
                parcel.readInt(),
                Event.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable(CSEEvent::class.java.classLoader))

        override fun newArray(size: Int) = arrayOfNulls<CSEEvent>(size)
    }

    /**
     * Action type of the player at the point which the [CSEEvent] is captured.
     *
     * The default value is "undefined".
     *
     * @property key A unique number associated with a player state.
     * @property value A human readable alias of the [key] to help describe the state.
     */
    @JsonClass(generateAdapter = false)
    enum class Event(val key: Int, val value: String) : Parcelable {
        /**
         * [CSEEvent] default value.
         */
        UNDEFINED(0, "undefined"),

        PAUSE(1, "pause"),

        /**
         * Player is being unloaded.
         */
        UNLOAD(2, "unload"),

        RUNNING(3, "running"),

        /**
         * User intentionally restarted video from 0 for live video content.
         */
        START_OVER(4, "startOver"),

        /**
         * Player resume a previously paused live stream.
         */
        GO_TO_LIVE(5, "gotoLive"),

        /**
         * User scrubbed through video timeline.
         */
        SCRUB(6, "scrub"),

        /**
         * User has watched the video until the end.
         */
        WATCHED(7, "watched"),

        /**
         * User did not watch the video until the end.
         */
        NOT_WATCHED(8, "notWatched"),

        /**
         * Player is buffering content before it can resume play mode.
         */
        BUFFERING(9, "buffering"),

        /**
         * Player failed to initialize and start video on device.
         */
        VIDEO_START_FAILURE(10, "videoStartFailure"),

        /**
         * User intentionally closed the player before video started.
         */
        EXIT_BEFORE_START(11, "exitBeforeStart"),

        RESUME(12, "resume"),

        PLAY(13, "play"),

        AD_START(14, "ad_start"),

        AD_STOP(15, "ad_stop")
        ;

        companion object CREATOR : Parcelable.Creator<Event> {

            /**
             * The parcel carries the constant's name, not key. valueOf throws
             * IllegalArgumentException for a name no constant has, so renaming a constant breaks
             * reading parcels written with the old name.
             */
            override fun createFromParcel(parcel: Parcel) = Event.valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Event>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the name is written. key and value are restored from the matching constant.
            out.writeString(name)
        }

        override fun describeContents() = 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(correlationId)
        out.writeInt(sequenceNumber)
        // Written inline rather than through writeParcelable, so createFromParcel must read it
        // with Event.CREATOR at this exact position.
        actionType.writeToParcel(out, flags)
        out.writeLong(deltaTime)
        out.writeLong(durationInMs)
        out.writeLong(position)
        out.writeLong(bitrate)
        out.writeString(errorMessage)
        out.writeLong(startupTime)
        // cseUri may be null. writeParcelable records the null, and readParcelable on the other
        // side returns null.
        out.writeParcelable(cseUri, flags)
    }

    override fun describeContents() = 0
}
