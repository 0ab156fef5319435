/*
 * Keeps no state, so one instance can serve every row.
 */
package section

import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.navigation.findNavController
import com.bratebex.android.R
import com.bratebex.android.features.tv.models.PlayableProgram
import playback.PlayerFragmentArgs

/**
 * Programs picked in a TV section's guide open the player with the program.
 */
class SectionItemClickListener : OnItemViewClickedListener {
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Any other item, or a click with no item, is ignored.
        if (item is PlayableProgram) {
            // Navigation starts from the clicked card's view, so a click without a view holder is
            // dropped; the program reaches the player in PlayerFragmentArgs.
            itemViewHolder?.view?.findNavController()?.navigate(R.id.playerFragment, PlayerFragmentArgs(item).toBundle())
        }
    }
}
