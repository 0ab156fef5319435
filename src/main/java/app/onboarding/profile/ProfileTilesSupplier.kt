/*
 * Supplies one of two things by type: the profile editor's view model factory, or a list of lazily
 * loaded images for one thumbnail tile.
 */
package app.onboarding.profile

import app.thumbnails.TileThumbnailSupplier
import com.bratebex.android.onboarding.view.profile.EditProfileFragment
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel

class ProfileTilesSupplier(val target: Any, val type: Int) : () -> Any {
    override fun invoke(): Any {
        // type 0 supplies the fragment's view model factory, otherwise one lazy image per index of the tile
        when (type) {
            0 -> return (target as EditProfileFragment).viewModelFactory
            else -> {
                val list = ArrayList<Lazy<Any?>>()
                val tile = target as ContentMetadataModel.Thumbnails.Tile
                // Adds one entry per index from 0 to imageCount - 1, so a count of 0 gives an
                // empty list. Each TileThumbnailSupplier runs only when its entry is first read.
                for (index in 0 until tile.imageCount) {
                    list.add(lazy(TileThumbnailSupplier(tile, index)))
                }
                return list
            }
        }
    }
}
