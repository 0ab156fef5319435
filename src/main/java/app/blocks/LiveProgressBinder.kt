package app.blocks

import androidx.viewbinding.ViewBinding
import app.ui2.setInvisible
import app.databinding2.SportEventBinding3

/**
 * Hides the live badge and progress bar of a sport event item.
 */
class LiveProgressBinder(val viewHolder: SportLiveAdapter.SportLiveViewHolder) : (ViewBinding) -> Unit {

    /**
     * Both views are hidden; the binding must be a SportEventBinding3, or the cast throws.
     */
    override fun invoke(viewBinding: ViewBinding) {
        val binding = viewBinding as SportEventBinding3
        binding.sportEventLiveBadge.setInvisible()
        binding.sportEventProgressBar.setInvisible()
    }

}
