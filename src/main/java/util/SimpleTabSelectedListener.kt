package util

import com.google.android.material.tabs.TabLayout

/**
 * A tab listener that only cares about selection: a newly selected tab is handed to [onSelected],
 * then to [onChanged].
 */
class SimpleTabSelectedListener(
    private val onSelected: (TabLayout.Tab) -> Unit,
    private val onChanged: (TabLayout.Tab) -> Unit,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        onSelected(tab)
        onChanged(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
