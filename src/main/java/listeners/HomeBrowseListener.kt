package listeners

import androidx.leanback.app.BrowseSupportFragment
import com.bratebex.android.features.home.ui.BaseHomeFragment

/** When the TV home menu has opened or closed, the home screen is told whether it is open. */
class HomeBrowseListener(private val fragment: BaseHomeFragment) : BrowseSupportFragment.BrowseTransitionListener() {
    override fun onHeadersTransitionStop(withHeaders: Boolean) {
        fragment.setContentVisibility(withHeaders)
    }
}
