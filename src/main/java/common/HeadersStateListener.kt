package common

import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import com.bratebex.android.features.home.base.BaseHomeFragment

/**
 * A click on a header hides the headers and moves focus into the content of that row.
 */
class HeadersStateListener(private val fragment: BaseHomeFragment) :
    HeadersSupportFragment.OnHeaderClickedListener {

    override fun onHeaderClicked(viewHolder: RowHeaderPresenter.ViewHolder?, row: Row?) {
        if (!fragment.headersHaveFocus) return
        fragment.setHeadersEnabled(false)
        fragment.contentHolder?.fragment?.view?.requestFocus()
    }
}
