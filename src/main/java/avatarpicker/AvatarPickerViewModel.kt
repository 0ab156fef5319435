package avatarpicker

import androidx.lifecycle.ViewModel
import com.bratebex.network.features.profile.Avatar
import com.bratebex.network.features.profile.AvatarsInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The TV avatar picker's state: the avatars offered ([showAvatars]) and the one picked.
 */
class AvatarPickerViewModel @Inject constructor() : ViewModel() {

    private val _avatars = MutableStateFlow<List<Avatar>>(emptyList())
    val avatars: StateFlow<List<Avatar>> get() = _avatars

    private val _selectedAvatar = MutableStateFlow<Avatar?>(null)
    val selectedAvatar: StateFlow<Avatar?> get() = _selectedAvatar

    fun showAvatars(info: AvatarsInfo) {
        _avatars.value = info.avatars
    }

    fun select(avatar: Avatar) {
        _selectedAvatar.value = avatar
    }

    /** Picks the avatar [avatarId] among those offered; an unknown id picks none. */
    fun loadAvatarById(avatarId: String) {
        _selectedAvatar.value = _avatars.value.firstOrNull { it.avatarId == avatarId }
    }
}
