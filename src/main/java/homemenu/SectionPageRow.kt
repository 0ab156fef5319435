package homemenu

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.PageRow
import com.bratebex.network.dto.VPSection
import menuitems.MenuItem

/** A row of the TV home menu: its header and the entry it opens a page for. */
class SectionPageRow(header: HeaderItem, val menuItem: MenuItem) : PageRow(header) {

    /** The section this row opens, if it opens one. */
    val section: VPSection?
        get() = when (menuItem) {
            is MenuItem.SectionItem -> menuItem.section
            is MenuItem.LibraryItem -> menuItem.section
            is MenuItem.SearchItem -> null
        }

    /**
     * Whether this row opens the section named [sectionName]; with no name, whether it opens the
     * start section.
     */
    fun matchesSection(sectionName: String?): Boolean {
        val name = section?.name ?: return false
        return if (sectionName == null) name == VPSection.SectionName.START else name.name.equals(sectionName, ignoreCase = true)
    }
}
