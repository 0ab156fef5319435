package profileselection

import com.bratebex.network.features.profile.Profile

/**
 * The TV screen that hosts the profiles row: told which profile was picked, or that the add tile
 * was pressed.
 */
interface ProfileSelectionListener {

    fun onProfileSelected(profile: Profile)

    fun onAddProfileClicked()
}
