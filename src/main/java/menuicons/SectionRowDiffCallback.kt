package menuicons

import androidx.leanback.widget.DiffCallback
import homemenu.SectionPageRow

/** Home menu rows are the same row when they open the same entry. */
object SectionRowDiffCallback : DiffCallback<SectionPageRow>() {
    override fun areItemsTheSame(oldItem: SectionPageRow, newItem: SectionPageRow): Boolean = oldItem.menuItem.id == newItem.menuItem.id
    override fun areContentsTheSame(oldItem: SectionPageRow, newItem: SectionPageRow): Boolean = oldItem.menuItem == newItem.menuItem
}
