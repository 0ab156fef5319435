package sections

import androidx.leanback.widget.DiffCallback
import rows.MenuRow

/** Home menu rows are the same row when they open the same entry. */
object MenuRowDiffCallback : DiffCallback<MenuRow>() {
    override fun areItemsTheSame(oldItem: MenuRow, newItem: MenuRow): Boolean = oldItem.menuItem.id == newItem.menuItem.id
    override fun areContentsTheSame(oldItem: MenuRow, newItem: MenuRow): Boolean = oldItem.menuItem == newItem.menuItem
}
