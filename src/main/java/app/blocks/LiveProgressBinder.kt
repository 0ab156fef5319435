package app.blocks

import androidx.viewbinding.ViewBinding
import app.ui2.setInvisible
import app.databinding2.SportEventNewDesignLayoutBinding

/**
 * Hides the live badge and progress bar of a sport event item.
 */
class LiveProgressBinder(val viewHolder: SportLiveAdapter.SportLiveViewHolder) : (ViewBinding) -> Unit {

    /**
     * Both views are hidden; the binding must be a SportEventNewDesignLayoutBinding, or the cast throws.
     */
    override fun invoke(viewBinding: ViewBinding) {
        val binding = viewBinding as SportEventNewDesignLayoutBinding
        binding.sportEventLiveBadge.setInvisible()
        binding.sportEventProgressBar.setInvisible()
    }

}
