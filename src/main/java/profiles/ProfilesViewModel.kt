package profiles

import androidx.lifecycle.ViewModel
import com.bratebex.network.features.profile.ProfilesInfo
import kotlinx.coroutines.flow.MutableStateFlow
import profileitems.ProfilesUiState

/**
 * State of the TV profiles row: the profiles last shown ([profilesInfo], to find a tapped profile
 * again) and the tiles built from them.
 */
class ProfilesViewModel : ViewModel() {

    var profilesInfo: ProfilesInfo? = null

    val uiState = MutableStateFlow<ProfilesUiState?>(null)
}
