package app.onboarding.profile

import com.bratebex.android.onboarding.view.profile.EditProfileFragment
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel

class ProfileDataSupplier(val target: Any, val type: Int) : () -> Any {
    override fun invoke(): Any {
        // type 0 supplies the fragment's view model factory, otherwise all images of the thumbnail tiles
        when (type) {
            // The target's class must match type, or the cast throws ClassCastException.
            0 -> return (target as EditProfileFragment).viewModelFactory
            else -> {
                val tiles = (target as ContentMetadataModel.Thumbnails).tiles
                // No tiles gives an empty list.
                return tiles.map { it.lazyInfo }.flatten()
            }
        }
    }
}
