/*
 * Reacts to fragment back stack changes by finding the newest entry whose bread crumb short title
 * parses as an integer, reporting that integer as the navigation index and refreshing orientation.
 * The current section is reselected on every change, even when the stack is empty or no entry has
 * a numeric title.
 */
package app.activity.base

import androidx.fragment.app.FragmentManager
import com.bratebex.android.vc2.activity.BaseNavigationActivity

class BackStackChangeListener(private val activity: BaseNavigationActivity) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        var navIndex: Int? = null
        if (activity.supportFragmentManager.backStackEntryCount >= 1) {
            // Take the index from the most recent entry whose bread crumb title is a number
            for (i in activity.supportFragmentManager.backStackEntryCount - 1 downTo 0) {
                val parsed = activity.supportFragmentManager.getBackStackEntryAt(i).breadCrumbShortTitle.toString().toIntOrNull()
                if (parsed != null) {
                    navIndex = parsed
                    break
                }
            }
            if (navIndex != null) {
                activity.onNavigationIndexChanged(navIndex)
                activity.updateOrientation()
            }
        }
        activity.selectCurrentSection()
    }
}
