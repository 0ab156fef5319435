/*
 * Carries one profile's next-episode and idle-timer settings across Android Parcels; writeToParcel
 * and Creator must agree on field order.
 */
package com.bratebex.network.features.usersettings

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.bratebex.network.features.usersettings.UserSettingsConsts.DEFAULT_IDLE_TIMER_VALUE_MILLIS

@Keep
data class UserSettings(
    val profileId: String,
    val pushNextEpisodeEnabled: Boolean,
    val idleTimerEnabled: Boolean,
    val idleTimerDurationMillis: Int = DEFAULT_IDLE_TIMER_VALUE_MILLIS
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints 1 or 0, and the read side treats any nonzero int as true, so
     * these four writes must stay in step with createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(profileId)
        dest.writeInt(if (pushNextEpisodeEnabled) 1 else 0)
        dest.writeInt(if (idleTimerEnabled) 1 else 0)
        dest.writeInt(idleTimerDurationMillis)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSettings> = Creator()
    }

    class Creator : Parcelable.Creator<UserSettings> {
        /**
         * The profileId string is forced non-null, so a parcel holding null there throws.
         */
        override fun createFromParcel(parcel: Parcel): UserSettings {
            return UserSettings(
                profileId = parcel.readString()!!,
                pushNextEpisodeEnabled = parcel.readInt() != 0,
                idleTimerEnabled = parcel.readInt() != 0,
                idleTimerDurationMillis = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserSettings?> {
            return arrayOfNulls(size)
        }
    }
}
