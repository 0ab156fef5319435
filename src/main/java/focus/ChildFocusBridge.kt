package focus

import androidx.leanback.widget.BrowseFrameLayout
import com.bratebex.android.features.home.ui.HomeFragment

/**
 * Lets the home's open page (its content fragment) answer the focus searches that the headers
 * leave open, when that page moves focus itself (a [BrowseFrameLayout.OnFocusSearchListener]).
 */
object ChildFocusBridge {
    fun attach(fragment: HomeFragment) {
        fragment.contentFocusSearchListener = BrowseFrameLayout.OnFocusSearchListener { focused, direction ->
            (fragment.contentHolder?.fragment as? BrowseFrameLayout.OnFocusSearchListener)
                ?.onFocusSearch(focused, direction)
        }
    }
}
