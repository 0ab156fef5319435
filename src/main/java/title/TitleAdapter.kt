package title

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.TitleViewAdapter

/**
 * Title view adapter for the app's page title views: the search affordance is the first
 * [SearchOrbView] inside [titleView], shown only while the browse fragment asks for it.
 */
class TitleAdapter(private val titleView: View) : TitleViewAdapter() {

    private val searchOrb: SearchOrbView = requireNotNull(findSearchOrb(titleView)) {
        "The title view has no SearchOrbView"
    }

    override fun getSearchAffordanceView(): View = searchOrb

    override fun setOnSearchClickedListener(listener: View.OnClickListener?) {
        searchOrb.setOnOrbClickedListener(listener)
    }

    override fun updateComponentsVisibility(flags: Int) {
        searchOrb.visibility =
            if (flags and SEARCH_VIEW_VISIBLE != 0) View.VISIBLE else View.INVISIBLE
    }

    private fun findSearchOrb(view: View): SearchOrbView? {
        if (view is SearchOrbView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findSearchOrb(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
