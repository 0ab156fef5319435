/*
 * Defines the custom session commands as a sealed family of Parcelables, each fixing its own
 * command-name string and capturing its own subtype's class loader. Payload-free commands write
 * one placeholder Int that their creator reads and discards. Commands with payloads write their
 * fields in a fixed order that the matching creator must read back the same way. Every subtype
 * exposes a static CREATOR through a @JvmField companion so Parcel can locate it, and creators
 * that apply !! to nullable reads end unparcelling with a NullPointerException when the parcel
 * yields null there.
 */
package com.bratebex.android.player.session.model

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.player.core.TrackConfigurationModel
import java.util.Locale

/**
 * commandName is a constant string per subtype; classLoader is the loader of the concrete subtype,
 * captured when the instance is built.
 */
sealed class CustomCommandData(
    val commandName: String,
    val classLoader: ClassLoader?
) : Parcelable {

    /**
     * Has no payload, and it is a plain class without equals, so each unparcel creates a fresh
     * instance that compares by identity.
     */
    class ClearQueueCommand : CustomCommandData(
        commandName = "com.bratebex.android.streaming.commands.clear_queue",
        classLoader = ClearQueueCommand::class.java.classLoader
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ClearQueueCommand?> = ClearQueueCommandCreator()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Placeholder value; ClearQueueCommandCreator reads and ignores it, so both sides must
            // keep writing and reading exactly one Int.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class ClearQueueCommandCreator : Parcelable.Creator<ClearQueueCommand?> {
            override fun createFromParcel(parcel: Parcel): ClearQueueCommand? {
                parcel.readInt()
                return ClearQueueCommand()
            }

            override fun newArray(size: Int): Array<ClearQueueCommand?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free command built like ClearQueueCommand: one placeholder Int on the wire and a new
     * instance per unparcel.
     */
    class GoToLiveCommand : CustomCommandData(
        commandName = "com.bratebex.android.streaming.commands.go_to_live_action",
        classLoader = GoToLiveCommand::class.java.classLoader
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GoToLiveCommand?> = GoToLiveCommandCreator()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class GoToLiveCommandCreator : Parcelable.Creator<GoToLiveCommand?> {
            override fun createFromParcel(parcel: Parcel): GoToLiveCommand? {
                parcel.readInt()
                return GoToLiveCommand()
            }

            override fun newArray(size: Int): Array<GoToLiveCommand?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free command with the same placeholder-Int layout; instances compare by identity.
     */
    class ReleaseCommand : CustomCommandData(
        commandName = "com.bratebex.android.streaming.commands.release_action",
        classLoader = ReleaseCommand::class.java.classLoader
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReleaseCommand?> = ReleaseCommandCreator()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class ReleaseCommandCreator : Parcelable.Creator<ReleaseCommand?> {
            override fun createFromParcel(parcel: Parcel): ReleaseCommand? {
                parcel.readInt()
                return ReleaseCommand()
            }

            override fun newArray(size: Int): Array<ReleaseCommand?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Bundles an optional queue item, playback state and metadata, and any of the three may be
     * null. writeParcelable records a null marker for a null slot, so the creator reads null back
     * into that position.
     */
    class ReloadSession(
        var queueItem: MediaSessionCompat.QueueItem? = null,
        var playbackState: PlaybackStateCompat? = null,
        var metadata: MediaMetadataCompat? = null,
    ) : CustomCommandData(
        commandName = "com.bratebex.android.streaming.commands.reload_session",
        classLoader = ReloadSession::class.java.classLoader
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // The order is queueItem, playbackState, metadata. ReloadSessionCreator passes its
                // three reads by position, so both sides must change together.
                writeParcelable(queueItem, flags)
                writeParcelable(playbackState, flags)
                writeParcelable(metadata, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class ReloadSessionCreator : Parcelable.Creator<ReloadSession?> {
            /**
             * Each readParcelable resolves the nested framework types with this class's loader. No
             * !! is applied, so null slots stay null in the rebuilt command.
             */
            override fun createFromParcel(parcel: Parcel): ReloadSession? = parcel.run {
                ReloadSession(
                    readParcelable(ReloadSession::class.java.classLoader),
                    readParcelable(ReloadSession::class.java.classLoader),
                    readParcelable(ReloadSession::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ReloadSession?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReloadSession?> = ReloadSessionCreator()
        }
    }

    /**
     * Carries a required AspectRatio, which writeParcelable needs to be Parcelable itself.
     */
    class SetAspectRatio(
        val aspectRatio: AspectRatio
    ) : CustomCommandData(
        commandName = "com.bratebex.android.streaming.commands.aspect_ratio",
        classLoader = SetAspectRatio::class.java.classLoader
    ) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(aspectRatio, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        class SetAspectRatioCreator : Parcelable.Creator<SetAspectRatio?> {
            override fun createFromParcel(parcel: Parcel): SetAspectRatio? {
                // The !! makes a null read throw a NullPointerException rather than producing a
                // command whose non-null aspectRatio is missing.
                return SetAspectRatio(
                    aspectRatio = parcel.readParcelable(
                        SetAspectRatio::class.java.classLoader
                    )!!
                )
            }

            override fun newArray(size: Int): Array<SetAspectRatio?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SetAspectRatio?> = SetAspectRatioCreator()
        }
    }

    /**
     * Carries an ordered playlist of media descriptions, sent as a length prefix followed by each
     * entry.
     */
    class SetPlayListCommand(
        val playList: List<MediaDescriptionCompat>
    ) : CustomCommandData(
        commandName = "com.bratebex.android.streaming.commands.set_queue",
        classLoader = SetPlayListCommand::class.java.classLoader
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SetPlayListCommand?> = SetPlayListCommandCreator()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count tells the creator how many entries follow; an empty list writes only 0.
            parcel.writeInt(playList.size)
            playList.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class SetPlayListCommandCreator : Parcelable.Creator<SetPlayListCommand?> {
            override fun createFromParcel(parcel: Parcel): SetPlayListCommand? {
                // Example: a parcel holding 2 and then two descriptions yields a two-element list
                // in the written order, and a count of 0 yields an empty list. A null entry stops
                // the loop at !!.
                val playList = ArrayList<MediaDescriptionCompat>()
                val size: Int = parcel.readInt()
                for (i in 0 until size) {
                    playList.add(
                        parcel.readParcelable(
                            SetPlayListCommand::class.java.classLoader
                        )!!
                    )
                }
                return SetPlayListCommand(playList)
            }

            override fun newArray(size: Int): Array<SetPlayListCommand?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free command; the creator reads and drops one placeholder Int and returns a new
     * instance.
     */
    class StartCastConnect : CustomCommandData(
        commandName = "com.bratebex.android.streaming.commands.start_cast_connect",
        classLoader = StartCastConnect::class.java.classLoader
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class StartCastConnectCreator : Parcelable.Creator<StartCastConnect?> {
            override fun createFromParcel(parcel: Parcel): StartCastConnect? {
                parcel.readInt()
                return StartCastConnect()
            }

            override fun newArray(size: Int): Array<StartCastConnect?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StartCastConnect?> = StartCastConnectCreator()
        }
    }

    /**
     * Payload-free command with the same placeholder-Int layout as the other parameterless
     * commands.
     */
    class StartOverCommand : CustomCommandData(
        commandName = "com.bratebex.android.streaming.commands.start_over_action",
        classLoader = StartOverCommand::class.java.classLoader
    ) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StartOverCommand?> = StartOverCommandCreator()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class StartOverCommandCreator : Parcelable.Creator<StartOverCommand?> {
            override fun createFromParcel(parcel: Parcel): StartOverCommand? {
                parcel.readInt()
                return StartOverCommand()
            }

            override fun newArray(size: Int): Array<StartOverCommand?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free command; one placeholder Int is written, and the creator reads it and returns a
     * new instance.
     */
    class StopCastConnect : CustomCommandData(
        commandName = "com.bratebex.android.streaming.commands.stop_cast_connect",
        classLoader = StopCastConnect::class.java.classLoader
    ) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        class StopCastConnectCreator : Parcelable.Creator<StopCastConnect?> {
            override fun createFromParcel(parcel: Parcel): StopCastConnect? {
                parcel.readInt()
                return StopCastConnect()
            }

            override fun newArray(size: Int): Array<StopCastConnect?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StopCastConnect?> = StopCastConnectCreator()
        }
    }

    /**
     * As a data class, it compares and hashes by language alone; the inherited commandName and
     * classLoader are not constructor properties, so they play no part.
     */
    data class AudioTrackCommandData(
        val language: String
    ) : CustomCommandData(
        commandName = "com.bratebex.android.streaming.commands.set_audio_language",
        classLoader = AudioTrackCommandData::class.java.classLoader
    ) {
        /**
         * Takes the default Locale's language code at call time, for example "en" under an English
         * default locale.
         */
        constructor(): this(Locale.getDefault().language)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The only payload is the non-null language; the creator asserts non-null with !! when
            // reading it back.
            parcel.writeString(language)
        }

        override fun describeContents(): Int {
            return 0
        }

        class AudioTrackCommandDataCreator : Parcelable.Creator<AudioTrackCommandData?> {
            override fun createFromParcel(parcel: Parcel): AudioTrackCommandData? {
                return AudioTrackCommandData(
                    language = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AudioTrackCommandData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AudioTrackCommandData?> = AudioTrackCommandDataCreator()
        }
    }

    /**
     * Carries the requested mute state together with a volume; it is a plain class, so instances
     * compare by identity.
     */
    class ToggleMute(val muted: Boolean, val volume: Int) : CustomCommandData(
        commandName = "com.bratebex.android.streaming.commands.toggle_mute",
        classLoader = ToggleMute::class.java.classLoader
    ) {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // Written as 1 or 0 before volume; ToggleMuteCreator reads in the same order and
                // treats any nonzero Int as muted.
                writeInt(if (muted) 1 else 0)
                writeInt(volume)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class ToggleMuteCreator : Parcelable.Creator<ToggleMute?> {
            override fun createFromParcel(parcel: Parcel): ToggleMute? {
                return ToggleMute(
                    muted = parcel.readInt() != 0,
                    volume = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ToggleMute?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ToggleMute?> = ToggleMuteCreator()
        }
    }

    /**
     * Carries a set of subtitle track rules, a language and an enabled flag, with equals, hashCode
     * and toString written out by hand over those three fields.
     */
    data class SubtitleCommandData(
        val rules: Set<TrackConfigurationModel.SubtitleConfiguration.SubtitleTrack.TrackRule>,
        val language: String,
        val enabled: Boolean
    ) : CustomCommandData(
        commandName = "com.bratebex.android.streaming.commands.set_subtitle_language",
        classLoader = SubtitleCommandData::class.java.classLoader
    ) {
        /**
         * The wire order is enabled, language, rule count, then each rule's name;
         * SubtitleCommandDataCreator reads these back in exactly that sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (enabled) 1 else 0)
            parcel.writeString(language)
            parcel.writeInt(rules.size)
            rules.forEach {
                // Rules travel as enum constant names, so renaming a TrackRule constant stops
                // parcels written under the old name from being read.
                parcel.writeString(it.name)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Fields are compared, hashed and printed in the order enabled, language, rules
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubtitleCommandData) return false
            if (enabled != other.enabled) return false
            if (language != other.language) return false
            if (rules != other.rules) return false
            return true
        }

        override fun hashCode(): Int {
            // Example with the standard 31-multiplier combination: true hashes to 1231, "en"
            // hashes to 3241, and an empty set hashes to 0, giving 31*1231+3241 = 41402 and then
            // 31*41402+0 = 1283462.
            var result = enabled.hashCode()
            result = 31 * result + language.hashCode()
            result = 31 * result + rules.hashCode()
            return result
        }

        override fun toString(): String {
            return "SubtitleCommandData(enabled=$enabled, language=$language, rules=$rules)"
        }

        class SubtitleCommandDataCreator : Parcelable.Creator<SubtitleCommandData?> {
            override fun createFromParcel(parcel: Parcel): SubtitleCommandData? {
                val enabled = parcel.readInt() != 0
                val language = parcel.readString()
                val size = parcel.readInt()
                // mutableSetOf yields a LinkedHashSet, so rules keep the order they were read in,
                // and a name that appears twice produces only one entry.
                val rules = mutableSetOf<TrackConfigurationModel.SubtitleConfiguration.SubtitleTrack.TrackRule>()
                for (i in 0 until size) {
                    // valueOf throws IllegalArgumentException when a name has no matching
                    // constant, and !! throws when the string read is null.
                    rules.add(
                        TrackConfigurationModel.SubtitleConfiguration.SubtitleTrack.TrackRule.valueOf(parcel.readString()!!)
                    )
                }
                // language is asserted non-null here, after all rules have been read, so a null
                // language fails only once the whole payload has been consumed.
                return SubtitleCommandData(
                    rules = rules,
                    language = language!!,
                    enabled = enabled
                )
            }

            override fun newArray(size: Int): Array<SubtitleCommandData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubtitleCommandData?> = SubtitleCommandDataCreator()
        }
    }
}
