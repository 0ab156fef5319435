/*
 * Hides the owner fragment's main view by setting it to GONE when run.
 */
package app.player3

import android.view.View
import com.bratebex.android.vc2.player.ContextualNavigationFragment

class ContextualNavHideTask(val owner: ContextualNavigationFragment) : Runnable {
    override fun run() {
        owner.mainView.visibility = View.GONE
    }
}
