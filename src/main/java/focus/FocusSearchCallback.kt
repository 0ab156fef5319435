package focus

import android.view.View
import androidx.leanback.widget.BrowseFrameLayout
import com.bratebex.android.features.home.base.BaseHomeFragment

/**
 * Focus moves of the home browse frame: up from the rows reaches the title view, down from the
 * title returns to the headers or the content, and start/end move between headers and content.
 */
class FocusSearchCallback(private val fragment: BaseHomeFragment) :
    BrowseFrameLayout.OnFocusSearchListener {

    override fun onFocusSearch(focused: View?, direction: Int): View? {
        val titleView = fragment.titleView
        val headersView = fragment.headersFragment?.verticalGridView
        val contentView = fragment.contentHolder?.fragment?.view
        if (titleView != null && focused != titleView && direction == View.FOCUS_UP) {
            return titleView
        }
        if (titleView != null && titleView.hasFocus() && direction == View.FOCUS_DOWN) {
            return if (fragment.headersHaveFocus) headersView else contentView
        }
        val isRtl = fragment.requireView().layoutDirection == View.LAYOUT_DIRECTION_RTL
        val towardStart = if (isRtl) View.FOCUS_RIGHT else View.FOCUS_LEFT
        val towardEnd = if (isRtl) View.FOCUS_LEFT else View.FOCUS_RIGHT
        return when (direction) {
            towardStart -> if (fragment.headersHaveFocus) focused else headersView ?: focused
            towardEnd -> contentView ?: focused
            View.FOCUS_DOWN -> if (fragment.headersHaveFocus) focused else null
            else -> null
        }
    }
}
