package titles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bratebex.android.R

/** The title view of the TV home: the page title, or the operator (Elisa) branded one. */
class TitleViewFactory {

    fun createTitleView(elisaLogos: Boolean, parent: ViewGroup, inflater: LayoutInflater): View =
        inflater.inflate(if (elisaLogos) R.layout.page_title_view_elisa else R.layout.page_title_layout, parent, false)

    fun inflateTitleView(inflater: LayoutInflater, parent: ViewGroup?): View =
        inflater.inflate(R.layout.page_title_layout, parent, false)
}
