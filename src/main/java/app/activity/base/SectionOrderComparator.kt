package app.activity.base

import com.bratebex.networkV2.api.dto.page.base.VPSection

/**
 * Comparator to sort items based on their position in a given list.
 * @property sections The master list defining the desired order.
 */
class SectionOrderComparator(private val sections: List<String>) : Comparator<VPSection> {

    override fun compare(o1: VPSection, o2: VPSection): Int {
        // Find the index of each item in the master list
        val index1 = sections.indexOf(o1.id)
        // indexOf returns -1 for ids not in the list, so unknown sections sort before every listed
        // one.
        val index2 = sections.indexOf(o2.id)

        return index1.compareTo(index2)
    }
}
