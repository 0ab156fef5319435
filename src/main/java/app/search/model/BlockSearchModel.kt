package app.search.model

import androidx.databinding.BaseObservable
import bn.y1_2
import com.bratebex.android.search.ui.SearchFragment
import com.bratebex.android.vc2.model.block.VPListBlock

/**
 * Setting these properties never notifies observers, and each starts as null.
 */
class BlockSearchModel : BaseObservable() {
    var listBlock: VPListBlock? = null

    var searchHelper: SearchFragment? = null
    var relativeAndProgramSearch: y1_2? = null

    var query: String? = null
}
