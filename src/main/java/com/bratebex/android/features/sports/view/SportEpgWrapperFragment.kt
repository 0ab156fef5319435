/*
 * Hosts the sport schedule screen. A child SportEpgFragment shows the listing for the schedule
 * link, while this fragment owns the day tabs, the date heading and the empty label. onViewCreated
 * installs the child and sets today's heading. It also wires tab selection to refresh the heading
 * and hide the empty label, then records one tracking event for opening the tableau. The
 * ParentSportScheduleInteractor methods toggle the empty label, change the heading and redirect
 * focus; the label and heading methods do nothing when there is no view.
 */
package com.bratebex.android.features.sports.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.bratebex.android.R
import com.bratebex.tracking.dto.VPTrackingBlockDto.BlockCreativeType
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import app.logging2.Logger
import extensions.withTheme
import org.joda.time.DateTime
import tracker.TrackerProvider
import util.SimpleTabSelectedListener
import views.hide
import views.show

class SportEpgWrapperFragment : Fragment(R.layout.fragment_vp_sport_epg_wrapper),
    ParentSportScheduleInteractor {

    private val args: SportEpgScheduleArguments by navArgs()

    /**
     * Assigned in onViewCreated; onFocusSearch returns it only when focus leaves the schedule list
     * upward.
     */
    private lateinit var tabLayout: TabLayout

    override fun showEmptyState() {
        view?.findViewById<TextView>(R.id.txt_epg_empty_label)?.show()
    }

    override fun hideEmptyState() {
        view?.findViewById<TextView>(R.id.txt_epg_empty_label)?.hide()
    }

    override fun setDateTitle(date: DateTime) {
        view?.findViewById<TextView>(R.id.tv_current_date)?.apply {
            text = date.formatDateTitle()
        }
    }

    /**
     * Returns null for any other direction or source view, which leaves the choice of target to
     * the caller.
     */
    override fun onFocusSearch(focused: View?, direction: Int): View? {
        Logger.log("onFocusSearch() called with: focused = [$focused], direction = [$direction]", null)
        // Moving up out of the schedule list lands on the day tabs
        if (direction == View.FOCUS_UP && focused?.id == R.id.vp_sport_epg_schedule_list) {
            return tabLayout
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback turns itself off and then re-dispatches the press, so it never consumes
        // back. The same press reaches the next enabled callback or the default handling, and
        // later presses skip this callback.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through a Theme_Bratebex wrapper so the layout gets that theme whatever the host
        // activity uses. super inflates the layout id given to the constructor.
        val contextThemeWrapper = requireContext().withTheme(R.style.Theme_Bratebex)
        return super.onCreateView(LayoutInflater.from(contextThemeWrapper), container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using replace rather than add keeps a single schedule child in the container each time
        // the view is created. The child gets the schedule URL and list block from the navigation
        // arguments.
        childFragmentManager.commit {
            replace(R.id.vp_fragment_sport_epg_schedule, SportEpgFragment::class.java, bundleOf(
                SportEpgFragment.ARG_URL to args.scheduleLink,
                SportEpgFragment.ARG_LIST_BLOCK to args.listBlock
            ))
        }

        val currentDate = DateTime.now()
        setDateTitle(currentDate)

        tabLayout = view.findViewById(R.id.vp_tab_day_select)
        // Tabs tagged with a DateTime set the heading to that day; other tags leave it unchanged.
        // The second callback clears the empty label.
        val dateChangedListener = SimpleTabSelectedListener(
            { tab -> (tab.tag as? DateTime)?.let { setDateTitle(it) } },
            { hideEmptyState() }
        )
        tabLayout.addOnTabSelectedListener(dateChangedListener)

        // The copy is today's heading. If listBlock is null, the block id, position and title are
        // sent as null.
        TrackerProvider.trackUiEvent(
            uiDto = VPTrackingUiDto(
                copy = DateTime.now().formatDateTitle(),
                location = VPTrackingUiDto.Location.FRAME,
                action = VPTrackingUiDto.Action.OPEN,
                asset = VPTrackingUiDto.Asset.SPORT_TABLEAU,
                interaction = VPTrackingUiDto.Interaction.CLICK,
                element = VPTrackingUiDto.Element.TABLEAU_ITEM
            ),
            blockDto = VPTrackingBlockDto(
                id = args.listBlock?.id,
                pos = args.listBlock?.posOfTheBlock,
                type = VPTrackingUiDto.Asset.SPORT_TABLEAU.value,
                title = args.listBlock?.title,
                creative = listOf(BlockCreativeType.TABLEAU),
            )
        )
    }

    /**
     * Joda pattern d gives the unpadded day of month and MMMM the full month name, so 5 March
     * yields "5" and "March". A non-null dateContext selects the template that takes the context
     * as its first argument.
     */
    private fun DateTime.formatDateTitle(): String {
        val day = toString("d")
        val date = toString("MMMM")
        return args.dateContext
            ?.let { getString(R.string.vp_epg_today_context, it, day, date) }
            ?: getString(R.string.vp_epg_today, day, date)
    }
}
