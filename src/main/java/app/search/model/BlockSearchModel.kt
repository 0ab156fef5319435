/*
 * Observable holder for one search block: its list block, search fragment, product state flow and
 * query, all mutable and nullable; productFlow just reads relativeAndProgramSearch.
 */
package app.search.model

import androidx.databinding.BaseObservable
import com.bratebex.android.search.ui.SearchFragment
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import kotlinx.coroutines.flow.MutableStateFlow

class BlockSearchModel : BaseObservable() {
    var listBlock: VPListBlock? = null

    var searchHelper: SearchFragment? = null
    var relativeAndProgramSearch: MutableStateFlow<VPProduct>? = null

    /** The product flow, as the search item binding reads it. */
    val productFlow get() = relativeAndProgramSearch

    var query: String? = null
}
