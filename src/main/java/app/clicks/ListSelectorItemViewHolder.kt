/*
 * Keeps an item row's binding together with its two check-state icons. The icons are created
 * lazily from the provider classes on first use and then reused whenever the holder is bound
 * again, and either may be null.
 */
package app.clicks

import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.databinding2.SelectableItemBinding
import app.managedevices.AnimatedCheckIconProvider
import app.managedevices.SnackbarDismissAction

class ListSelectorItemViewHolder(@JvmField val binding : SelectableItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val activeIcon : Lazy<AnimatedVectorDrawableCompat?>  = lazy { AnimatedCheckIconProvider(this, 1).invoke() as AnimatedVectorDrawableCompat? }
    val inactiveIcon : Lazy<AnimatedVectorDrawableCompat?>  = lazy { SnackbarDismissAction(this, 1).invoke() as AnimatedVectorDrawableCompat? }
}
