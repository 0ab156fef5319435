/*
 * Makes a toolbar the support action bar of a fragment's hosting AppCompatActivity, shows it, and
 * sets or hides its title. It also configures the home button unless the host is a
 * BaseNavigationActivity. ToolbarUtils forwards to it for Java callers.
 */
package app.ui2

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.resources.DrawableIds as DrawableRes
import com.bratebex.android.vc2.activity.BaseNavigationActivity

fun Fragment.setupToolbar(toolbar: Toolbar, title: String?, homeButton: HomeButtonType) {
    val activity = this.activity
    (activity as? AppCompatActivity)?.let { appCompatActivity ->
        appCompatActivity.setSupportActionBar(toolbar)
        // Nothing more happens when the host is not an AppCompatActivity or has no action bar.
        val actionBar = appCompatActivity.supportActionBar ?: return
        actionBar.show()
        if (title != null && title.isNotEmpty()) {
            actionBar.setDisplayShowTitleEnabled(true)
            toolbar.title = title
        } else {
            actionBar.setDisplayShowTitleEnabled(false)
        }

        // A BaseNavigationActivity host keeps its home button unchanged, though the title changes
        // above still apply.
        if (this.activity is BaseNavigationActivity) return
        actionBar.setDisplayHomeAsUpEnabled(true)
        when (homeButton) {
            // BACK keeps the up button on and uses the back drawable, while HIDDEN turns off the
            // up display that was just enabled.
            HomeButtonType.BACK -> actionBar.setHomeAsUpIndicator(DrawableRes.ic_back)
            HomeButtonType.HIDDEN -> actionBar.setDisplayHomeAsUpEnabled(false)
        }
    }
}

object ToolbarUtils {
    @JvmStatic
    fun setupToolbar(fragment: Fragment, toolbar: Toolbar, title: String?, homeButtonType: HomeButtonType) =
        fragment.setupToolbar(toolbar, title, homeButtonType)
}
