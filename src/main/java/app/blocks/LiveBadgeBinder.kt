package app.blocks

import androidx.viewbinding.ViewBinding
import com.bratebex.android.R
import app.ui2.setVisible
import app.databinding2.SportEventNewDesignLayoutBinding

/**
 * Shows the live badge of a sport event item.
 */
class LiveBadgeBinder(val viewHolder: SportLiveAdapter.SportLiveViewHolder) : (ViewBinding) -> Unit {

    /**
     * The binding must be a SportEventNewDesignLayoutBinding; any other binding type makes the cast throw.
     */
    override fun invoke(viewBinding: ViewBinding) {
        val binding = viewBinding as SportEventNewDesignLayoutBinding
        binding.sportEventLayout.setVisible()
        binding.sportEventLayout.text =
            binding.root.resources.getString(R.string.sport_schedule_live_indicator)
    }

}
