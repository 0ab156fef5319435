/*
 * Shows a mixed list of headers and selectable items in a RecyclerView, and DiffUtil works out the
 * updates from each submitted list. View types 0 and 1 link getItemViewType to onCreateViewHolder.
 * The holder's class then decides in onBindViewHolder how the item at that position is cast and
 * bound. Taps on items go to the listener given at construction.
 */
package app.clicks

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.databinding2.SelectableItemBinding
import app.databinding2.SelectableListHeaderBinding
import app.resources.ResourceIds
import com.google.android.material.textview.MaterialTextView

class ListSelectorAdapter(val listener:ItemSelectListener) : ListAdapter<ListSelectorItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {
    interface ItemSelectListener{
        fun onItemSelected(item : SelectableItem)
    }
    /**
     * Rows are matched by getKey, so a row whose key stays the same is updated in place. Its
     * contents are compared by data class equality, and the row is redrawn only when that differs.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<ListSelectorItem>() {
        override fun areItemsTheSame(oldItem: ListSelectorItem, newItem: ListSelectorItem): Boolean {

            return oldItem.getKey() == newItem.getKey()
        }

        override fun areContentsTheSame(oldItem: ListSelectorItem, newItem: ListSelectorItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * 0 marks a header and 1 a data item, and onCreateViewHolder must use the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)){
            is ListSelectorItem.Header -> 0
            is ListSelectorItem.DataItem -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is ListSelectorItemViewHolder -> {
                val item = (getItem(position) as ListSelectorItem.DataItem ).data
                val binding = holder.binding
                binding.selectableItemLayout.text = item.title
                // Icons come from the holder's lazy fields, so each holder builds each drawable at
                // most once and reuses it when rebound. A null icon leaves the previous image in
                // place.
                val selectImage : Drawable?  = if( item.isActive ) holder.activeIcon.value else holder.inactiveIcon.value
                if( selectImage != null ) {
                    binding.selectableItemIcon.setImageDrawable(selectImage)
                    (selectImage as AnimatedVectorDrawableCompat).start()
                }

                // The listener is set again on every bind, so a recycled view reports the item it
                // currently shows.
                binding.root.setOnClickListener{

                    listener.onItemSelected(item)
                }
            }

            is ListSelectorHeaderViewHolder ->{
                val header  = (getItem(position) as ListSelectorItem.Header ).title
                holder.binding.selectableListHeader.text = header
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType){
            0 -> {
                val view = (LayoutInflater.from(parent.context).inflate(ResourceIds.LayoutRes.selectable_list_header_layout, parent, false) ?: throw NullPointerException("rootView")) as MaterialTextView
                val binding = SelectableListHeaderBinding(view, view)
                 ListSelectorHeaderViewHolder(binding)
            }
            1 -> {
                val binding = SelectableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ListSelectorItemViewHolder(binding)
            }
            else ->throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
