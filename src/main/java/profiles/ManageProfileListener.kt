package profiles

import com.bratebex.network.features.profile.Profile

/** A TV screen that edits the profile picked in its list. */
interface ManageProfileListener {
    fun openEditProfile(profile: Profile)
}
