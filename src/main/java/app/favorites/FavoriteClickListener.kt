package app.favorites

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.FavoriteSelectionHandler

/**
 * Picks or unpicks the title of [holder] on a tap, then hands the position, the title and the
 * titles picked after this tap to [clickHandler].
 */
class FavoriteClickListener(
    private val favoritesAdapter: FavoritesAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val clickHandler: FavoriteSelectionHandler
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A holder being removed or not yet laid out has no position; the tap is dropped.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val favorite = favoritesAdapter.favorites[position]
        favorite.isSelected = !favorite.isSelected
        favoritesAdapter.notifyItemChanged(position)
        clickHandler.invoke(position, favorite, favoritesAdapter.favorites.filter { it.isSelected })
    }
}
