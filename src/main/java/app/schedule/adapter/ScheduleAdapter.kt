/*
 * Binds a list of sport products to schedule cards and supplies header views and ids through
 * AdapterContract, grouping rows by the hour of each product's EPG end time. Elevations, badge
 * drawables and text colors are looked up once in the constructor and reused on every bind.
 * Because holders are recycled, each bind resets every view property it touches and then applies
 * one of four looks in a fixed order: taped, on air, live with a progress value, or upcoming. Card
 * taps go to a new ProductClickListener for the bound product, while the info button opens the
 * sport sheet directly. Callers fill the products list and must notify the adapter themselves.
 */
package app.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SportEventNewDesignLayoutBinding
import app.episodes.block.AdapterContract
import app.injection.getSportTitle
import app.resources.ResourceIds
import app.resources3.ColorIds
import app.ui2.dpToPx
import app.ui2.setGone
import app.ui2.setInvisible
import app.ui2.setVisible
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import org.joda.time.DateTime

@StabilityInferred(parameters = 0)
class ScheduleAdapter(context: Context, val fragment: VPScheduleFragment) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(),
    AdapterContract {
    /**
     * Raised elevation used by default; upcoming events drop to unelevatedElevation in the final
     * branch of onBindViewHolder.
     */
    private val elevation: Float = context.resources.getDimension(ResourceIds.DimenIds.schedule_event_elevation)
    private val unelevatedElevation: Float = context.resources.getDimension(ResourceIds.DimenIds.schedule_event_unelevated)
    /**
     * Owned and changed by callers; the adapter never calls notify methods itself, so changes
     * appear only after a caller notifies it.
     */
    val products: ArrayList<VPSportProduct> = ArrayList<VPSportProduct>()

    private val badgeMagenta: Int

    private val badgeDark: Int
    private val badgeNeutral: Int

    private val textColorLight: Int

    private val upcomingTextColor: Int

    init {
        // Drawable resource ids, passed to setBackgroundResource at bind time rather than resolved
        // here.
        this.badgeMagenta = ResourceIds.DrawableIds.badge_round_bratebex_magenta
        this.badgeDark = ResourceIds.DrawableIds.badge_round_bratebex_dark
        this.badgeNeutral = ResourceIds.DrawableIds.badge_round_bratebex_neutral

        // Colors are resolved to int values once, using the constructor's context.
        this.textColorLight = ContextCompat.getColor(context, ColorIds.bratebex_light)


        this.upcomingTextColor = ContextCompat.getColor(context, ResourceIds.ColorResources.upcomingSportsBroadcastsBadgeTextColor)
    }

    override fun createHeaderViewHolder(parent: androidx.recyclerview.widget.RecyclerView): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds.LayoutIds.schedule_event_header_layout, parent, false)
        return HeaderViewHolder(view)
    }

    override fun bindHeaderViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val itemView = viewHolder.itemView

        // Header text is set only when the header's root view is a TextView; otherwise binding
        // changes nothing.
        val textView = itemView as? TextView

        val product = this.products[position]
        val endTime = product.epgEndTime

        val hour = endTime?.hourOfDay

        val format = textView?.resources?.getString(ResourceIds.StringIds.sport_schedule_header_format)
        if (textView != null && format != null) {
            // The hour of the end time fills the format string; for example, 20:45 gives 20.
            val formattedHour = String.format(format, hour)
            textView.text = formattedHour
        }
    }

    override fun getHeaderId(position: Int): Long {
        // Rows whose end times fall in the same hour share one header id; for example, 20:15 and
        // 20:45 both yield 20. A product without epgEndTime throws here.
        val time: DateTime = products.get(position).epgEndTime!!
        return time.hourOfDay.toLong()
    }

    override fun getItemCount(): Int {
        return this.products.size
    }

    override fun onBindViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only ScheduleViewHolder instances, so this cast holds for
        // every row.
        viewHolder as ScheduleViewHolder

        val product = this.products[position]
        val sportEventBinding = viewHolder.binding

        if (product.isDummy) {
            // INVISIBLE rather than GONE keeps the dummy's slot in the layout; the early return
            // leaves the holder's previous texts and listeners as they were.
            setInvisible(sportEventBinding.root)
            return
        }
        setVisible(sportEventBinding.root)
        val live: Boolean = product.isLive()
        val onAir: Boolean = product.isOnAir()
        val taped: Boolean = product.isTaped()
        // Same as live && !taped; it drives the live badge, the progress bar visibility and the
        // subtitle margin below.
        val liveNotTaped: Boolean = product.isLive() && !product.isTaped()

        sportEventBinding.sportEventProgressBar.text = product.epgEndTime?.toString("HH.mm")
        setGone(sportEventBinding.sportEventTitle)

        sportEventBinding.sportEventSubtitle.text = product.contentCode

        sportEventBinding.sportEventStartTime.text = getSportTitle(product)

        sportEventBinding.sportEventProgressBar.setTextColor(textColorLight)
        sportEventBinding.sportEventSubtitle.setTextColor(textColorLight)
        sportEventBinding.sportEventStartTime.setTextColor(textColorLight)

        sportEventBinding.sportLogo.visibility = if(product.isUhd()) View.VISIBLE else View.GONE

        setGone(sportEventBinding.sportEventTitle)
        setVisible(sportEventBinding.sportEventLayout)


        setInvisible(sportEventBinding.sportEventCircularProgressbar)

        sportEventBinding.sportEventLiveBadge.apply {
            // Do not show progress bar for taped events
            visibility =  if (live && !taped) View.VISIBLE else View.INVISIBLE
            // Progress is cleared on every bind so a recycled holder does not show the previous
            // item's value; only the live branch sets it again.
            progress = 0
            // This second assignment wins: the badge ends up VISIBLE only for live, untaped events
            // and GONE otherwise, never INVISIBLE.
            visibility = if (liveNotTaped) View.VISIBLE else View.GONE
        }
        sportEventBinding.sportEventProgressBar.visibility = if (liveNotTaped) View.VISIBLE else View.GONE

        // The subtitle sits 8dp below its anchor when the live badge shows and 24dp otherwise.
        var topMargin: Int = dpToPx(if(liveNotTaped) 8 else 24, sportEventBinding.sportEventSubtitle.context)
        var layoutParams: ViewGroup.MarginLayoutParams = sportEventBinding.sportEventSubtitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = topMargin
        sportEventBinding.sportEventSubtitle.layoutParams = layoutParams as ViewGroup.LayoutParams?

        val liveBadge = sportEventBinding.sportEventLiveBadge
        var liveBadgeParams = liveBadge.layoutParams as ConstraintLayout.LayoutParams
        // Margins are reapplied on every bind because recycled views keep whatever values were set
        // last.
        val liveBadgeTopMargin: Int = dpToPx(14, liveBadge.context)
        liveBadgeParams.topMargin = liveBadgeTopMargin
        liveBadge.layoutParams = liveBadgeParams


        topMargin = dpToPx(8, sportEventBinding.sportEventProgressBar.context)
        layoutParams = sportEventBinding.sportEventProgressBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = topMargin
        sportEventBinding.sportEventProgressBar.layoutParams = layoutParams as ViewGroup.LayoutParams?


        val sportEventView = sportEventBinding.root
        // The default elevation is set first; only the upcoming branch lowers it.
        sportEventView.elevation = elevation

        val text: String = product.epgEndTime?.toString("HH.mm") ?: ""
        // Branch order matters: a taped product gets the dark time badge even if it is also on air
        // or live.
        if (taped) {
            sportEventBinding.sportEventLayout.text = text
            sportEventBinding.sportEventLayout.setTextColor(this.textColorLight)
            sportEventBinding.sportEventLayout.setBackgroundResource(this.badgeDark)
        } else if (onAir) {
            sportEventBinding.sportEventLayout.text = text
            sportEventBinding.sportEventLayout.setTextColor(this.textColorLight)
            sportEventBinding.sportEventLayout.setBackgroundResource(this.badgeDark)
        } else if (live) {
            // Now is read once per bind, so the progress is a snapshot that does not advance until
            // the row is bound again.
            val date: DateTime = DateTime.now()
            val startTime: DateTime? = product.epgEndTime
            val endTime: DateTime? = product.epgStartTime
            val textValue: String = sportEventBinding.sportEventLayout.context.getString(com.bratebex.android.R.string.sport_schedule_live_indicator)
            sportEventBinding.sportEventLayout.text = textValue
            sportEventBinding.sportEventLayout.setTextColor(this.textColorLight)
            sportEventBinding.sportEventLayout.setBackgroundResource(this.badgeMagenta)

            if (startTime != null && endTime != null) {
                // Example: with startTime 20:00 and endTime 22:00, the duration is 7,200,000 ms;
                // at 21:00, progress is 3,600,000 / 7,200,000 * 100 = 50.
                val duration: Float = (endTime.millis - startTime.millis).toFloat()

                // Elapsed share of the broadcast in percent
                val progress: Int = ((date.millis - startTime.millis) / duration * 100).toInt()

                sportEventBinding.sportEventLiveBadge.visibility = View.VISIBLE
                sportEventBinding.sportEventLiveBadge.progress = progress
                sportEventBinding.sportEventLiveBadge.contentDescription = progress.toString()
            }
        } else {
            // Upcoming events get a lowered card, the neutral badge and the upcoming text color
            // instead of the light one.
            sportEventView.elevation = this.unelevatedElevation
            sportEventBinding.sportEventLayout.text = text
            sportEventBinding.sportEventLayout.setTextColor(this.upcomingTextColor)
            sportEventBinding.sportEventLayout.setBackgroundResource(this.badgeNeutral)
        }


        // A new listener is created on every bind and captures this row's product and binding, so
        // taps never act on an item the holder showed before.
        sportEventView.setOnClickListener(ProductClickListener(this, product, sportEventBinding))

        // The info button opens the sheet directly, without the conversion and tracking that
        // ProductClickListener performs.
        val vpVideoListener = View.OnClickListener { fragment.showSportSheet(product) }

        sportEventBinding.sportEventInfoButton.setOnClickListener(vpVideoListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SportEventNewDesignLayoutBinding = SportEventNewDesignLayoutBinding.inflate(LayoutInflater.from(parent.context),parent )
        return ScheduleViewHolder(binding)
    }


    inner class ScheduleViewHolder(val binding: SportEventNewDesignLayoutBinding) : RecyclerView.ViewHolder(binding.root){

    }

    @StabilityInferred(parameters = 1)
    class HeaderViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)
}
