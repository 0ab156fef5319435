package app.image.loader

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.image.ImageLoader
import app.resources.DrawableRes2
import com.google.android.material.button.MaterialButton

/**
 * Binding adapters shared by the layouts: image URLs, visibility and enabled state, and the
 * my-list star button.
 */
object BindingAdapters {

    @BindingAdapter("loadImage")
    @JvmStatic
    fun loadImage(imageView: ImageView, imageUrl: String?) {
        ImageLoader.instance.loadUrl(imageView, imageUrl)
    }

    /** True shows the view, false hides it without keeping its space. */
    @BindingAdapter("visible")
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @BindingAdapter("enabled")
    @JvmStatic
    fun bindEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    /** Shows whether the product is on the user's list through the button's icon. */
    @JvmStatic
    fun updateStarButton(button: MaterialButton, starred: Boolean) {
        val icon = if (starred) DrawableRes2.icon_added_to_mylist_allabex else DrawableRes2.icon_add_to_mylist_allabex
        button.icon = ContextCompat.getDrawable(button.context, icon)
    }
}
