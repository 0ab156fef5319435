/*
 * Feeds a RecyclerView with one row per key time of a sport product, followed by one info row. The
 * constructor reads the synopsis, editorial, commentators and location from the product content.
 * It takes the start and end times from the recording for taped products and from the EPG fields
 * otherwise. Each key time row shows the start time plus that key time's offset in seconds, and is
 * highlighted once that moment has passed. The info row shows the commentator, the location and
 * either the editorial or the synopsis. Row count and view type both depend on keytimes.size,
 * which is also the position of the info row.
 */
package app.schedule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.KeytimeInfoBinding
import app.databinding2.KeytimeItemBinding
import com.bratebex.network.dto.VPKeyTime
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import org.joda.time.DateTime

@StabilityInferred(parameters = 0)
class KeytimeAdapter(
    private val keytimes: ArrayList<VPKeyTime>,
    product: VPSportProduct
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An empty string means the content was missing; the info row checks isNotEmpty on these
     * fields to decide which views to show.
     */
    private var title: String = ""
    private var editorial: String = ""
    private var commentator: String = ""
    private var location: String = ""

    /**
     * Base time for every key time row; it is set once in init and never changed afterwards.
     */
    private val startTime: DateTime?
    private val endTime: DateTime?

    init {
        val content = product.content
        this.title = content?.synopsis ?: ""

        content?.description?.let {
            this.editorial = it.editorial ?: ""
            this.commentator = it.commentators?.value ?: ""
            this.location = it.location?.value ?: ""
        }

        val space = product.recording
        if (product.isTaped()) {
            this.startTime = space?.startTime
            this.endTime = space?.endTime
        } else {
            this.startTime = product.epgEndTime
            this.endTime = product.epgStartTime
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            1 -> KeytimeInfoBinding.inflate(inflater, parent, false)
            else -> KeytimeItemBinding.inflate(inflater, parent, false)
        }

        // viewType 1 is the trailing info row reported by getItemViewType, so each cast matches
        // the binding inflated just above.
        return if (viewType == 1) {
            InfoViewHolder(binding as KeytimeInfoBinding)
        } else {
            KeytimeViewHolder(binding as KeytimeItemBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is KeytimeViewHolder) {
            val keytime: VPKeyTime = keytimes[position]
            val hasOffset: Boolean = keytime.hasOffset()
            // Binding a key time row requires a start time; if the product supplied none, this
            // throws a NullPointerException.
            val startTime = startTime!!
            // Example: a start of 20:00 and an offset of 900 give 20:15, displayed as 20.15.
            val plusSeconds = startTime.plusSeconds(keytime.offset)
            // A key time without an offset is never marked active, whatever the clock says.
            val isActive = hasOffset && plusSeconds.isBeforeNow

            with(holder.binding) {
                keytimeIndicatorTopBullet.isSelected = isActive
                // On the first row only, the padder is kept invisible but still takes up space.
                keytimeBulletPadder.visibility = if (holder.absoluteAdapterPosition != 0) View.VISIBLE else View.INVISIBLE

                // Inactive key times are dimmed once any key time has already started
                val alphaValue = if (isActive) 1.0f else keytimes.firstOrNull {
                    // Example: start 20:00, now 20:10, offsets 600 and 1800. The first row is
                    // active at full alpha; the second is not yet reached and is dimmed to 0.5,
                    // because another key time has begun.
                    startTime.plusSeconds(it.offset).isBeforeNow
                }?.let { 0.5f } ?: 1.0f

                keytimeTitle.alpha = alphaValue
                keytimeGenre.alpha = alphaValue
                keytimeEndtime.alpha = alphaValue
                // For rows without an offset, the start time view keeps its place in the layout
                // but is fully transparent.
                keytimeStarttime.alpha = if (hasOffset) alphaValue else 0.0f
                // Only the last key time row shows the end time and the bottom bullet.
                val multiavlue = position == keytimes.size-1
                keytimeEndtime.visibility = if (multiavlue) View.VISIBLE else View.GONE
                keytimeIndicatorBottomBullet.visibility = if (multiavlue) View.VISIBLE else View.GONE

                keytimeEndtime.text = endTime?.toString("HH.mm") ?: null
                keytimeStarttime.text = plusSeconds.toString("HH.mm")
                keytimeTitle.text = keytime.title
                keytimeGenre.text = keytime.secondaryTitle
            }
        } else if (holder is InfoViewHolder) {
            with(holder.binding) {
                keytimesCommentator.visibility = if (commentator.isNotEmpty()) View.VISIBLE else View.GONE
                if (keytimesCommentator.visibility == View.VISIBLE) {
                    keytimesCommentator.text = commentator
                }

                locationTextView.visibility = if (location.isNotEmpty()) View.VISIBLE else View.GONE
                if (locationTextView.visibility == View.VISIBLE) {
                    locationTextView.text = location
                }

                // The editorial falls back to the synopsis only when commentator and location are
                // both empty. Example: no editorial, commentator or location and a title of
                // "Final" shows "Final"; any commentator hides the block; an empty title hides it
                // too.
                val shouldHideEditorial = editorial.isEmpty() && (commentator.isNotEmpty() || location.isNotEmpty() || title.isEmpty())
                keytimesEditorial.visibility = if (shouldHideEditorial) View.GONE else View.VISIBLE

                if (keytimesEditorial.visibility == View.VISIBLE) {
                    keytimesEditorial.text = if (editorial.isNotEmpty()) editorial else title
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The info row sits one past the last key time; with an empty list it is the only row, at
        // position 0.
        return if (position == keytimes.size) 1 else 0
    }

    override fun getItemCount(): Int {
        return keytimes.size + 1
    }

    @StabilityInferred(parameters = 0)
    class KeytimeViewHolder(val binding: KeytimeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The top bullet stays enabled; onBindViewHolder signals the active state through
            // isSelected.
            binding.keytimeIndicatorTopBullet.isEnabled = true
        }
    }

    @StabilityInferred(parameters = 0)
    class InfoViewHolder(val binding: KeytimeInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
