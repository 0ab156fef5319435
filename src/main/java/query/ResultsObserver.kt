package query

import com.bratebex.android.features.search.SearchFragment

/**
 * The home menu of the TV search opened or closed: closed ([expanded] false), focus goes to the
 * search controls.
 */
class ResultsObserver(private val fragment: SearchFragment) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        if (!expanded) fragment.focusTarget?.requestFocus()
    }
}
