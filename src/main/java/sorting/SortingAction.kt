package sorting

import androidx.leanback.widget.GuidedAction
import com.bratebex.network.core.Href

/** One sorting of a TV category page in the sorting dialog, with the link that loads it. */
class SortingAction : GuidedAction() {
    var href: Href? = null
}
