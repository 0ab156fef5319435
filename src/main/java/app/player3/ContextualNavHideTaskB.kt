/*
 * When run, hides the owner fragment's main view by setting it to GONE, just as
 * ContextualNavHideTask does.
 */
package app.player3

import android.view.View
import com.bratebex.android.vc2.player.ContextualNavigationFragment

class ContextualNavHideTaskB(val owner: ContextualNavigationFragment) : Runnable {
    override fun run() {
        owner.mainView.visibility = View.GONE
    }
}
