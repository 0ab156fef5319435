/*
 * Keeps the home screen's content in step with the leanback headers. On each header selection it
 * reads the headers fragment's selected position and passes it to the fragment's
 * setSelectedPosition.
 */
package common

import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import com.bratebex.android.features.home.base.BaseHomeFragment

/**
 * Selecting a header shows the content fragment of its row.
 */
class HeaderSelectedListener(private val fragment: BaseHomeFragment) :
    HeadersSupportFragment.OnHeaderViewSelectedListener {

    override fun onHeaderSelected(viewHolder: RowHeaderPresenter.ViewHolder?, row: Row?) {
        // Uses the headers fragment's position rather than the row argument. Without a headers
        // fragment nothing happens.
        val position = fragment.headersFragment?.selectedPosition ?: return
        fragment.setSelectedPosition(position, true)
    }
}
