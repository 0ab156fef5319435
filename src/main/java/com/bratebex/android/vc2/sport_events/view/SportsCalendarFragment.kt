/*
 * Shows a race calendar as two vertical lists, a focus list and a season list, each fed by its own
 * RaceAdapter. In onViewCreated the fragment reads a VPLink from the host activity's intent. It
 * expands the link's href template into sportEventsLink, keeps its title and then starts observing
 * the view model's raceCalendar. The view model is built lazily from sportEventsLink, so that
 * field must be set before viewModel is first read. Calendar results go to a
 * SportsCalendarObserver that holds this fragment. The toolbar title set in onResume depends on
 * title having been set in onViewCreated.
 */
package com.bratebex.android.vc2.sport_events.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.R
import com.bratebex.network.features.login.VPLink
import com.bratebex.network.features.sport.events.models.Links
import com.bratebex.network.features.sport.events.models.calendar.Race
import databinding.RaceListItemBinding
import databinding.SportsCalendarLayoutBinding
import javax.inject.Inject
import listeners.RaceClickListener
import base.BaseToolbarFragment
import di.AbstractFactory
import di.Injectable
import viewmodel.SportsCalendarViewModel
import calendar.RaceClickHandler
import calendar.RetryClickListener
import calendar.SportsCalendarObserver
import utility.ActivityToolbarInterface
import utility.DateRangeFormatter
import features.FeatureChecker
import device.DeviceChecker
import images.ImageLoader

class SportsCalendarFragment : BaseToolbarFragment(), Injectable {

    @Inject lateinit var abstractFactory: AbstractFactory
    /**
     * Assigned in onCreateView, so onViewCreated and setErrorState may only use it once the view
     * has been inflated.
     */
    lateinit var binding: SportsCalendarLayoutBinding
    // The view model is created with the expanded sport events link as argument.
    private val viewModel: SportsCalendarViewModel by viewModels { abstractFactory.create(this, bundleOf("sport_events_link" to sportEventsLink)) }

    private lateinit var focusAdapter: RaceAdapter
    private lateinit var seasonAdapter: RaceAdapter
    private var seasonIds: List<String>? = null
    /**
     * Set in onViewCreated and read by the lazy viewModel delegate, so reading viewModel earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sportEventsLink: String
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapters are created once per fragment instance in onCreate and start empty. Views
        // rebuilt in onCreateView reuse them, and each adapter sends clicks to a RaceClickHandler
        // bound to this fragment.
        focusAdapter = RaceAdapter(ArrayList(), requireContext())
        seasonAdapter = RaceAdapter(ArrayList(), requireContext())

        focusAdapter.onRaceClick = RaceClickHandler(this)
        seasonAdapter.onRaceClick = RaceClickHandler(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SportsCalendarLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException if the host activity does not implement
        // ActivityToolbarInterface.
        val toolbarInterface: ActivityToolbarInterface = activity as ActivityToolbarInterface
        setupToolbar(toolbarInterface.toolbar(), toolbarInterface.appBar(), title, BaseToolbarFragment.NavigationIcon.BACK, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The target type is non-null, so a missing extra makes this cast throw instead of
        // yielding null.
        val vpLink: VPLink = requireActivity().intent.extras?.get("com.vp.link.extra") as VPLink
        // expand() is called without setting any variables, so every template expression in href
        // expands as undefined.
        sportEventsLink = UriTemplate.fromTemplate(vpLink.href).expand()
        title = vpLink.title
        // Observation starts here, after sportEventsLink is assigned, because this is the first
        // access that creates the view model.
        observeViewModel()

        setupRecyclerView(binding.focusList, focusAdapter)
        setupRecyclerView(binding.seasonList, seasonAdapter)
        // Initial loading state: the progress bar is visible and both lists stay hidden until data
        // arrives.
        binding.sportCalendarLoadingProgressbar.visibility = View.VISIBLE
        binding.focusLayout.visibility = View.GONE
        binding.seasonList.visibility = View.GONE
    }

    private fun observeViewModel() {
        viewModel.raceCalendar.observe(
            viewLifecycleOwner,
            SportsCalendarObserver(this)
        )
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: RaceAdapter) {
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two lists.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), layoutManager.orientation)
        val drawable = ResourcesCompat.getDrawable(requireContext().resources, R.drawable.dark_item_divider, null)
        // If the drawable cannot be loaded, the decoration keeps its default divider from the
        // theme.
        drawable?.let { dividerItemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.adapter = adapter
    }

    /**
     * Mutates the ArrayList it is given in place, so the caller should not keep its own reference
     * to that list.
     */
    class RaceAdapter(
        private val races: ArrayList<Race>,
        private val context: Context
    ) : RecyclerView.Adapter<RaceAdapter.RaceViewHolder>() {

        lateinit var onRaceClick: (kind: String, contentId: String, eventId: String) -> Unit
        /**
         * Set only through updateRaces with non-null links, so binding a row before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var links: Links

        fun updateRaces(newRaces: List<Race>, newLinks: Links?) {
            // A null newLinks keeps the previously stored links rather than clearing them.
            newLinks?.let {
                this.links = it
            }
            this.races.clear()
            this.races.addAll(newRaces)
            // The whole list is replaced, so rows may have been added or removed too.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RaceViewHolder, position: Int) {
            with(races[position]) {
                holder.binding.root.setOnClickListener(RaceClickListener(this@RaceAdapter, this, 1))
                ImageLoader.getInstance().load(
                    holder.binding.circuitLocationImage,
                    links.countryImage?.template,
                    venue?.country?.id
                )
                holder.binding.competitionNameText.text = name
                holder.binding.raceStartText.text = DateRangeFormatter.format(startDate, endDate)
                holder.binding.circuitNameText.text = venue?.name

                // Extra circuit details are shown only on tablets with the feature enabled.
                // circuitLocationNameText is nullable because view binding exposes views that are
                // missing from some layout variants as nullable.
                if (DeviceChecker.isTablet(context) && FeatureChecker.isEnabled(context)) {
                    ImageLoader.getInstance().load(
                        holder.binding.circuitImage,
                        links.circuitSimpleImage?.template,
                        venue?.id
                    )
                    holder.binding.circuitLocationNameText?.text = venue?.country?.name
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaceViewHolder {
            return RaceViewHolder(RaceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return races.size
        }

        class RaceViewHolder(val binding: RaceListItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Showing the error attaches a retry listener. Hiding it uses INVISIBLE, so the layout keeps
     * its space, and removes the listener so a hidden button does nothing.
     */
    fun setErrorState(hasError: Boolean) {
        if (hasError) {
            binding.sportCalendarErrorLayout.visibility = View.VISIBLE
            binding.sportCalendarErrorButton.setOnClickListener(RetryClickListener(this))
        } else {
            binding.sportCalendarErrorLayout.visibility = View.INVISIBLE
            binding.sportCalendarErrorButton.setOnClickListener(null)
        }
    }
}
