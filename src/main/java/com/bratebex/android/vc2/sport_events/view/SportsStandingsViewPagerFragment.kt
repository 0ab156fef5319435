/*
 * Shows standings in two tabs, a table and fixtures. It reads a link from the hosting activity's
 * intent, expands its href into the page URL and keeps its title for the toolbar. The
 * activity-scoped view model is built from that URL. After the pager and tabs are wired, the view
 * model is marked loading and loadStandings runs in its scope.
 */
package com.bratebex.android.vc2.sport_events.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import ba.ActivityToolbarInterface
import cc.StandingsTabStrategy
import com.damnhandy.uri.template.UriTemplate
import com.google.android.material.tabs.TabLayoutMediator
import com.bratebex.network.features.login.VPLink
import i7.SportsStandingsViewPagerBinding
import kotlinx.coroutines.launch
import nc.BaseFragment
import r6.AbstractFactory
import r6.AbstractFactoryAware
import td.SportsStandingsViewModel
import ud.StandingsFixtureFragment
import ud.StandingsTableFragment

class SportsStandingsViewPagerFragment : BaseFragment(), AbstractFactoryAware {

    /**
     * Must be set before viewModel is first read, because the factory producer calls it.
     */
    lateinit var abstractFactory: AbstractFactory
    /**
     * Non-null only between onCreateView and onDestroyView; clearing it stops the fragment from
     * holding a destroyed view hierarchy.
     */
    private var binding: SportsStandingsViewPagerBinding? = null

    private lateinit var viewPager: ViewPager2

    private lateinit var sportsStandingsViewPagerAdapter: SportsStandingsPagerAdapter

    private lateinit var title: String
    private lateinit var sportsStandingsPageUrl: String

    /**
     * Owned by the activity, so it outlives this fragment and is shared with the activity. It is
     * created lazily on first access, which must come after sportsStandingsPageUrl is assigned or
     * the lateinit read throws.
     */
    private val viewModel: SportsStandingsViewModel by viewModels(
        ownerProducer = {
            requireActivity()
        },
        factoryProducer = {
            abstractFactory.create(
                this,
                bundleOf(
                    "standings_page_url" to sportsStandingsPageUrl
                )
            )
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SportsStandingsViewPagerBinding.inflate(inflater)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Throws ClassCastException if the host activity does not implement
        // ActivityToolbarInterface; title is already set because onViewCreated runs before
        // onResume.
        val activityToolbarInterface = activity as ActivityToolbarInterface
        setupActionBar(
            toolbar = activityToolbarInterface.toolbar,
            appBarLayout = activityToolbarInterface.appBarLayout,
            title = title,
            navigationType = NavigationType.BACK,
            elevation = false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing extra gives null, and the non-null cast then throws.
        val link = requireActivity().intent.extras?.get("com.vp.link.extra") as VPLink
        UriTemplate.fromTemplate(link.href).also { template ->
            sportsStandingsPageUrl = template.expand()
        }
        title = link.title

        sportsStandingsViewPagerAdapter = SportsStandingsPagerAdapter(this)
        val standingsTable = sportsStandingsViewPagerAdapter.createFragment(0)
        val standingsFixtures = sportsStandingsViewPagerAdapter.createFragment(1)
        viewPager = binding!!.viewPager
        viewPager.adapter = sportsStandingsViewPagerAdapter

        val tabLayout = binding!!.tabLayout
        val tabConfigurationStrategy = StandingsTabStrategy(this)
        TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy).attach()
        // Set before loading starts so observers see LOADING first.
        viewModel.viewState.value = SportsStandingsViewModel.ViewState.Status.LOADING
        viewModel.viewModelScope.launch {
            viewModel.loadStandings()
        }
    }

    inner class SportsStandingsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Fixed at two pages: position 0 is the table, and every other position gives fixtures.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> StandingsTableFragment()
                else -> StandingsFixtureFragment()
            }
        }
    }
}
