/*
 * Maps a tapped navigation bar item's menu order to a section index, tells the activity that tab
 * was selected, and tracks that section's title and name. It returns true so the bar shows the
 * item as selected.
 */
package app.activity.base

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.bratebex.android.vc2.activity.BaseNavigationActivity
import app.tracking2.TrackingEvents

class NavigationItemSelectedListener(private val activity: BaseNavigationActivity) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val sectionIndex = activity.getSectionIndex(menuItem.order)
        activity.onTabSelected(sectionIndex)

        // Tracking logic
        TrackingEvents.trackUserMenuItem(
            activity.sections[sectionIndex].title,
            activity.sections[sectionIndex].name
        )

        return true
    }
}
