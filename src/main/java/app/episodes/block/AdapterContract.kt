package app.episodes.block

import androidx.recyclerview.widget.RecyclerView

/**
 * Operations a delegate supplies for an adapter: view holder creation, binding, item ids and
 * count.
 */
interface AdapterContract {

    fun createViewHolder(parent: RecyclerView) : RecyclerView.ViewHolder
    fun bindViewHolder(holder: RecyclerView.ViewHolder ,position: Int)
    fun getItemId(position: Int) : Long
    fun getItemCount() : Int
}
