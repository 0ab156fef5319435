package app.episodes.block

import androidx.recyclerview.widget.RecyclerView

/**
 * Operations a delegate supplies for an adapter's sticky headers: header view holder creation,
 * binding, header ids and item count.
 */
interface AdapterContract {

    fun createHeaderViewHolder(parent: RecyclerView) : RecyclerView.ViewHolder
    fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder ,position: Int)
    fun getHeaderId(position: Int) : Long
    fun getItemCount() : Int
}
