package sorting

import android.content.Context
import androidx.leanback.widget.GuidedAction
import com.bratebex.network.core.Href

/** Builds a [SortingAction]: a guided action that carries its sorting's link. */
class SortingActionBuilder(context: Context) : GuidedAction.BuilderBase<SortingActionBuilder>(context) {

    var href: Href? = null

    fun build(): SortingAction = SortingAction().also {
        applyValues(it)
        it.href = href
    }
}
