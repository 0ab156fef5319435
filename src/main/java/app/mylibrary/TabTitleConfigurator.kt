/*
 * When TabLayoutMediator asks, sets each tab's text to the title at the same position in the
 * Success state's tabs list.
 */
package app.mylibrary

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTitleConfigurator(private val tabs: MyLibraryState.Success) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabs.tabs[position].title
    }
}
