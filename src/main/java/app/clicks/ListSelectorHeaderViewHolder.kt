/*
 * Holds the binding of a header row so the adapter can set its title text.
 */
package app.clicks

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SelectableListHeaderBinding

class ListSelectorHeaderViewHolder(val binding : SelectableListHeaderBinding) : RecyclerView.ViewHolder(binding.root) {}
