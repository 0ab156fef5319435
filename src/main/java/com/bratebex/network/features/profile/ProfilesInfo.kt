/*
 * Carries a list of profiles with the current and maximum profile counts, and writes them to an
 * Android Parcel. writeToParcel and the nested Creator must keep the same field order: list size,
 * then each profile, then the two counts.
 */
package com.bratebex.network.features.profile

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProfilesInfo(
    val profiles: List<Profile>,
    val numberOfProfiles: Int,
    val maxNumberOfProfiles: Int
) : Parcelable {

    fun isProfileNumberLimitReached(): Boolean {
        // Equal counts already count as reached; for example, 5 of 5 returns true, and so does 0
        // of 0.
        return numberOfProfiles >= maxNumberOfProfiles
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(profiles.size)
            for (p in profiles) {
                p.writeToParcel(dest, flags)
            }
            writeInt(numberOfProfiles)
            writeInt(maxNumberOfProfiles)
        }
    }

    class Creator : Parcelable.Creator<ProfilesInfo> {
        override fun createFromParcel(parcel: Parcel): ProfilesInfo {
            val size: Int = parcel.readInt()
            val list = ArrayList<Profile>(size)
            // Each profile is read back through Profile's own CREATOR, matching the per-profile
            // writeToParcel calls.
            repeat(size) { list.add(Profile.CREATOR.createFromParcel(parcel)) }
            val numberOfProfiles = parcel.readInt()
            val maxNumberOfProfiles = parcel.readInt()
            return ProfilesInfo(list, numberOfProfiles, maxNumberOfProfiles)
        }

        override fun newArray(size: Int): Array<ProfilesInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfilesInfo> = Creator()
    }

}
