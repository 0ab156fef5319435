/*
 * Holds one row's view binding so the adapter reaches its views.
 */
package app.gallavik

import androidx.recyclerview.widget.RecyclerView
import app.gallavik.databinding.ItemGallaVikMobileBinding

class TrackingRowViewHolder(val binding: ItemGallaVikMobileBinding) :
    RecyclerView.ViewHolder(binding.root)
