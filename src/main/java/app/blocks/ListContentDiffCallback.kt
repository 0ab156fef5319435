/*
 * Diff rules for adapters whose items are lists: two items match, and count as unchanged, only
 * when the lists are equal element by element. A non-list item throws ClassCastException.
 */
package app.blocks

import androidx.recyclerview.widget.DiffUtil

internal class ListContentDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldList = oldItem as List<*>
        val newList = newItem as List<*>

        return oldList.size == newList.size && oldList == newList
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldList = oldItem as List<*>
        val newList = newItem as List<*>

        return oldList == newList
    }
}
