/*
 * Holds the profile limits and current counts sent by the server, and keeps the counts in step as
 * profiles are added, removed or retyped locally. Every mutator moves the total and the adult or
 * child count together, so the total stays equal to adult plus child if it was equal when loaded.
 */
package network.profiles

import com.google.gson.annotations.SerializedName
import com.bratebex.network.features.profile.VPProfileType

data class VPUserProfileListData(
    @field:SerializedName("maxNumberOfAdultProfiles")
    val maxNumberOfAdultProfiles: Int = 0,

    @field:SerializedName("maxNumberOfProfiles")
    val maxNumberOfProfiles: Int = 0,

    @field:SerializedName("numberOfProfiles")
    var numberOfProfiles: Int = 0,

    @field:SerializedName("numberOfAdultProfiles")
    var numberOfAdultProfiles: Int = 0,

    @field:SerializedName("numberOfChildProfiles")
    var numberOfChildProfiles: Int = 0,
) {

    fun addProfile(profileType: VPProfileType) {
        if (profileType == VPProfileType.adult) {
            // Any type other than adult is counted as a child.
            numberOfAdultProfiles++
        } else numberOfChildProfiles++
        numberOfProfiles++
    }

    fun removeProfile(profileType: VPProfileType) {
        if (profileType == VPProfileType.adult) {
            // Counts have no lower bound, so removing from zero leaves -1.
            numberOfAdultProfiles--
        } else numberOfChildProfiles--
        numberOfProfiles--
    }

    fun changeProfileType(previousProfileType: VPProfileType, currentProfileType: VPProfileType) {
        // Moves one profile between adult and child without changing the total; for example, adult
        // 2 and child 1, going adult to child, gives adult 1, child 2, total 3.
        if (previousProfileType != currentProfileType) {
            if (previousProfileType == VPProfileType.adult) {
                numberOfAdultProfiles--
                numberOfChildProfiles++
            } else if (previousProfileType == VPProfileType.child) {
                numberOfAdultProfiles++
                numberOfChildProfiles--
            }
        }
    }

    fun hasReachedAdultLimit(): Boolean {
        // Uses equality, so a count above the maximum returns false, and both at 0 returns true.
        return maxNumberOfAdultProfiles == numberOfAdultProfiles
    }

    override fun toString(): String {
        return "VPUserProfileListData(" +
                "maxNumberOfAdultProfiles=$maxNumberOfAdultProfiles, " +
                "maxNumberOfProfiles=$maxNumberOfProfiles, " +
                "numberOfProfiles=$numberOfProfiles, " +
                "numberOfAdultProfiles=$numberOfAdultProfiles, " +
                "numberOfChildProfiles=$numberOfChildProfiles)"
    }
}
