package presenters

import androidx.leanback.widget.Presenter
import cards.CardPresenter
import com.bratebex.network.dto.block.Block
import javax.inject.Inject

/** Makes the card presenter of a TV block's row, after the block's first style. */
class PresenterFactory @Inject constructor() {
    fun create(block: Block): Presenter = CardPresenter(block, block.styles.firstOrNull(), null, null)
}
