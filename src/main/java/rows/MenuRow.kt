package rows

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.PageRow
import com.bratebex.network.dto.VPSection
import menu.MenuItem

/** A row of the TV home menu: its header and the entry it opens a page for. */
class MenuRow(header: HeaderItem, val menuItem: MenuItem) : PageRow(header) {

    /**
     * Whether this row is [item]'s; with no item, whether it is the start section (the one the
     * home opens on).
     */
    fun matches(item: MenuItem?): Boolean = if (item == null) {
        (menuItem as? MenuItem.Section)?.section?.name == VPSection.SectionName.START
    } else {
        menuItem.id == item.id
    }
}
