/*
 * Navigation arguments for the edit-profile screen, read from a Bundle by fromBundle and compared,
 * hashed and printed over all eight fields. Five values are required: profileId, profileName,
 * profileType, avatarId and avatarUrl; the three flags are optional and default to false, false
 * and true.
 */
package app.onboarding.profile

import android.os.Bundle
import androidx.navigation.NavArgs

class EditProfileFragmentArgs(
    val profileId: String,
    val profileName: String,
    val profileType: String,
    val avatarId: Int,
    val avatarUrl: String,
    val isAgeRestricted: Boolean,
    val isMaxNumberOfAdultProfilesReached: Boolean,
    val isAdultProfile: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader

            // Keys are checked in declaration order, so when several are missing the exception
            // names the first one, for example profileId before profileName.
            if (!bundle.containsKey("profileId")) {
                throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null passes the containsKey check and fails here
            // instead, with a different message.
            val profileId = bundle.getString("profileId")
                ?: throw IllegalArgumentException("Argument \"profileId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("profileName")) {
                throw IllegalArgumentException("Required argument \"profileName\" is missing and does not have an android:defaultValue")
            }
            val profileName = bundle.getString("profileName")
                ?: throw IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("profileType")) {
                throw IllegalArgumentException("Required argument \"profileType\" is missing and does not have an android:defaultValue")
            }
            val profileType = bundle.getString("profileType")
                ?: throw IllegalArgumentException("Argument \"profileType\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("avatarId")) {
                throw IllegalArgumentException("Required argument \"avatarId\" is missing and does not have an android:defaultValue")
            }
            // Only presence is checked for the Int; getInt cannot yield null, and no range is
            // enforced on the id.
            val avatarId = bundle.getInt("avatarId")
            if (!bundle.containsKey("avatarUrl")) {
                throw IllegalArgumentException("Required argument \"avatarUrl\" is missing and does not have an android:defaultValue")
            }
            val avatarUrl = bundle.getString("avatarUrl")
                ?: throw IllegalArgumentException("Argument \"avatarUrl\" is marked as non-null but was passed a null value.")

            // With none of the flag keys present the result is isAgeRestricted false,
            // isMaxNumberOfAdultProfilesReached false and isAdultProfile true.
            return EditProfileFragmentArgs(
                profileId = profileId,
                profileName = profileName,
                profileType = profileType,
                avatarId = avatarId,
                avatarUrl = avatarUrl,
                isAgeRestricted = if (bundle.containsKey("isAgeRestricted")) bundle.getBoolean("isAgeRestricted") else false,
                isMaxNumberOfAdultProfilesReached = if (bundle.containsKey("isMaxNumberOfAdultProfilesReached")) bundle.getBoolean("isMaxNumberOfAdultProfilesReached") else false,
                isAdultProfile = if (bundle.containsKey("isAdultProfile")) bundle.getBoolean("isAdultProfile") else true
            )
        }
    }

    /**
     * Compares all eight fields, including the three optional flags, so two args differing only in
     * a flag are unequal.
     */
    override fun equals(other: Any?): Boolean = this === other ||
            other is EditProfileFragmentArgs &&
            profileId == other.profileId &&
            profileName == other.profileName &&
            profileType == other.profileType &&
            avatarId == other.avatarId &&
            avatarUrl == other.avatarUrl &&
            isAgeRestricted == other.isAgeRestricted &&
            isMaxNumberOfAdultProfilesReached == other.isMaxNumberOfAdultProfilesReached &&
            isAdultProfile == other.isAdultProfile

    /**
     * Folds each field in declaration order with a factor of 31; avatarId is added as its raw Int
     * value, the Strings by hashCode and the flags as 1231 or 1237. Intermediate products may wrap
     * around in Int arithmetic.
     */
    override fun hashCode(): Int =
        ((((((profileId.hashCode() * 31 + profileName.hashCode()) * 31 + profileType.hashCode()) * 31 +
                avatarId) * 31 + avatarUrl.hashCode()) * 31 + isAgeRestricted.hashCode()) * 31 +
                isMaxNumberOfAdultProfilesReached.hashCode()) * 31 + isAdultProfile.hashCode()

    /**
     * Lists every field, including avatarUrl, in declaration order.
     */
    override fun toString(): String = "EditProfileFragmentArgs(" +
            "profileId=$profileId, profileName=$profileName, " +
            "profileType=$profileType, avatarId=$avatarId, " +
            "avatarUrl=$avatarUrl, " +
            "isAgeRestricted=$isAgeRestricted, " +
            "isMaxNumberOfAdultProfilesReached=$isMaxNumberOfAdultProfilesReached, " +
            "isAdultProfile=$isAdultProfile)"
}
