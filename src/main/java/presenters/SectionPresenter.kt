package presenters

import binding.ProductViewBinder
import com.bratebex.android.features.base.BaseContentFragment
import holders.RowsHolder
import holders.TitleHolder
import presentation.ContentPresenter
import viewholder.ContentHolder

/**
 * Shows the item selected in a TV section's rows ([rowsHolder]) in the details area above them
 * ([contentHolder]), under the section's title ([titleHolder]).
 */
class SectionPresenter(
    host: BaseContentFragment,
    listener: ProductViewBinder,
    val rowsHolder: RowsHolder,
    val titleHolder: TitleHolder,
    contentHolder: ContentHolder,
) : ContentPresenter(host, listener, contentHolder)
