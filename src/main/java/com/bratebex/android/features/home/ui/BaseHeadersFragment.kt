package com.bratebex.android.features.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.PresenterSelector
import com.bratebex.android.R

/**
 * The TV home menu: the headers of the home's rows between a title on top (the app's, taps go
 * back) and the user's profile entry below ([headersView]); both show only while the menu is
 * open.
 */
abstract class BaseHeadersFragment : HeadersSupportFragment() {

    /** How the menu entries are shown. */
    var headerPresenterSelector: PresenterSelector? = null
        set(value) {
            field = value
            if (value != null) setPresenterSelector(value)
        }

    /** Told when an entry is clicked. */
    var interactionListener: OnHeaderClickedListener? = null
        set(value) {
            field = value
            setOnHeaderClickedListener(value)
        }

    val titleView: View? get() = view?.findViewById(R.id.headers_title)

    val headersView: View? get() = view?.findViewById(R.id.headers_profile)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_headers, container, false) as ViewGroup
        val headers = super.onCreateView(inflater, root, savedInstanceState)
        root.findViewById<FrameLayout>(R.id.headers_container).addView(headers)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    /** Sets the clicks of the title and profile views. */
    open fun setupClickListeners() {
    }

    /** Shows the entries anew (after the rows changed). */
    fun refreshHeaders() {
        bridgeAdapter?.notifyDataSetChanged()
    }

    /**
     * Where focus goes from [focused] in [direction] within the menu: up from the first entry to
     * the title, down from the last to the profile entry; null leaves it to the default search.
     */
    fun onFocusSearch(focused: View, direction: Int): View? {
        val grid = verticalGridView ?: return null
        if (!grid.hasFocus()) return null
        val count = adapter?.size() ?: 0
        return when {
            direction == View.FOCUS_UP && selectedPosition == 0 -> titleView?.takeIf { it.visibility == View.VISIBLE }
            direction == View.FOCUS_DOWN && selectedPosition == count - 1 -> headersView?.takeIf { it.visibility == View.VISIBLE }
            else -> null
        }
    }

    /** The menu opens ([opening]) or closes: the title and profile entry show only while open. */
    fun onMenuTransition(opening: Boolean) {
        val visibility = if (opening) View.VISIBLE else View.INVISIBLE
        titleView?.visibility = visibility
        headersView?.visibility = visibility
    }
}
