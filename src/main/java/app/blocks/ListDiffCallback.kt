/*
 * Lets the list differ treat two list items as the same only when they are equal element by
 * element, so any change in content counts as a new item.
 */
package app.blocks

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback : DiffUtil.ItemCallback<List<*>>() {
    override fun areItemsTheSame(oldItem: List<*>, newItem: List<*>): Boolean {
        // The size test is a quick reject before the full element-wise comparison.
        return oldItem.size == newItem.size && oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: List<*>, newItem: List<*>): Boolean {
        return oldItem == newItem
    }
}
