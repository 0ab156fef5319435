/*
 * RecyclerView adapter showing favorites as a grid of posters, with an overlay and thumb-up icon
 * on selected ones. setFavorites replaces the whole list and rebinds every row. Each holder gets
 * one click listener when it is created, built from the adapter, the holder and the selection
 * handler.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FavoriteGridItemBinding
import app.image.ImageLoader
import app.onboarding.FavoriteSelectionHandler
import app.resources.AttrResources
import app.ui2.getThemeAttributeResourceId
import app.ui2.setInvisible
import app.ui2.setVisible
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.network.features.onboarding.model.Favorite

class FavoritesAdapter(private val clickListener: FavoriteSelectionHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only replaced through setFavorites, which stores a new copy, so later changes to the
     * caller's list do not reach the adapter.
     */
    var favorites: MutableList<Favorite> = mutableListOf()
        private set

    init {
        // Must be set before the adapter is attached to a RecyclerView; the ids come from
        // getItemId.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = FavoriteGridItemBinding.inflate(layoutInflater, parent, false)
        return FavoriteViewHolder(binding, clickListener)
    }

    override fun getItemCount() = favorites.size

    /** Shows [items] in place of the titles shown so far. */
    fun setFavorites(items: List<Favorite>) {
        favorites = items.toMutableList()
        // Rebinds all visible rows without item animations.
        notifyDataSetChanged()
    }

    inner class FavoriteViewHolder(
        binding: FavoriteGridItemBinding,
        clickHandler: FavoriteSelectionHandler
    ) :
        RecyclerView.ViewHolder(binding.root) {
        val thumbUpImage: ImageView = binding.thumbUpImage
        val viewOverlay: View = binding.viewOverlay
        val favoriteImage: ShapeableImageView = binding.favoriteImage

        init {
            // Set once per holder here rather than in onBindViewHolder, so rebinding a recycled
            // holder does not add listeners.
            binding.root.setOnClickListener(
                FavoriteClickListener(
                    favoritesAdapter = this@FavoritesAdapter,
                    holder = this,
                    clickHandler = clickHandler
                )
            )
        }
    }

    /**
     * The id is the position, so after setFavorites reorders items each id follows the row, not
     * the favorite.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FavoriteViewHolder.
        val poster = holder as FavoriteViewHolder
        val favorite = favorites[position]
        val url = favorite.url

        if (url != null) {
            // Passes the image view's current width and height and the theme's placeholder
            // drawable.
            ImageLoader.instance.loadSized(
                poster.favoriteImage,
                url,
                poster.favoriteImage.width,
                poster.favoriteImage.height,
                getThemeAttributeResourceId(
                    AttrResources.imagePlaceholder,
                    poster.favoriteImage.context
                )
            )
        } else {
            // Without a URL the placeholder is set directly, replacing any poster left from a
            // recycled row.
            poster.favoriteImage.setImageResource(
                getThemeAttributeResourceId(
                    AttrResources.imagePlaceholder,
                    poster.favoriteImage.context
                )
            )
        }

        val isSelected = favorite.isSelected
        val thumbUpImage = poster.thumbUpImage
        val viewOverlay = poster.viewOverlay

        // Both states are set explicitly because a recycled holder may still show the previous
        // item's selection.
        if (isSelected) {
            viewOverlay.setVisible()
            thumbUpImage.setVisible()
        } else {
            viewOverlay.setInvisible()
            thumbUpImage.setInvisible()
        }
    }
}
