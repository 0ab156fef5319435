/*
 * Hosts either a single-channel cell view or a channel grid in a child container. Which one is
 * shown is decided on first creation by whether a link is passed in the arguments. With a link,
 * onCreate builds a paged channel list and three derived streams from a cached data source
 * factory. It wraps them in one TvListing and binds that to the view model before showing the cell
 * fragment. Choosing a program focuses it in the view model and pushes a new cell fragment.
 * isEnabled pops the child back stack down to its first entry when it can and reports whether it
 * handled the event.
 */
package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import app.emptystate.Toggleable
import app.program.callbacks.ProgramSelectionListener
import app.resources.LayoutIds
import app.resources.ViewIds
import app.tvguide.ChannelListDataSourceFactory
import androidx.lifecycle.LiveData
import app.epg.paging.BasePageKeyedSource
import app.tvguide.DownloadQueryFunction
import app.tvguide.DownloadStatusFunction
import app.tvguide.ListingMapper
import app.tvguide.LoadingState
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel
import app.tvguide.TvGuideViewModel
import app.tvguide.TvListing
import app.tvgrid.RalraVikFragment
import app.tvgrid.TveGridFragment
import com.bratebex.android.core.platform.BaseFragment
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import com.bratebex.network.features.login.VPLink

open class TveSectionFragment : HiltBaseFragmentH(), ProgramSelectionListener, Toggleable {

    /**
     * Assigned in onCreate; reading it before then throws, because it is lateinit.
     */
    lateinit var viewModel: TvGuideViewModel

    override fun onProgramChanged(program: VPProgram) {
        viewModel.focusProgram(program)
        showCellFragment()
    }

    /**
     * Every call adds a back stack entry, so each program change stacks one more cell fragment
     * above the earlier ones.
     */
    fun showCellFragment() {
        val fragment = RalraVikFragment()
        childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(ViewIds.child_fragment_container, fragment, "VPRalraVikFragment")
                .addToBackStack("VPRalraVikFragment")
                .commit()
    }

    /**
     * The grid gets the same arguments as this fragment. Unlike the cell transaction, this one
     * does not allow reordering.
     */
    fun showGridFragment() {
        val arguments = arguments
        val fragment = TveGridFragment()
        fragment.arguments = arguments
        childFragmentManager.beginTransaction()
                .replace(ViewIds.child_fragment_container, fragment, "VPTveGridFragment")
                .addToBackStack("VPTveGridFragment")
                .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TvGuideViewModel::class.java)
        // Only a fresh creation builds data or shows a child; after a restore, nothing here runs.
        if (savedInstanceState == null) {
            val link: VPLink? = arguments?.getParcelable("BUNDLE_LINK")
            if (link != null) {
                viewModel.lastGuid = arguments?.getString("BUNDLE_GUID")
                viewModel.programCache.let { programCache ->
                    if (programCache.singleChannelDataSourceFactory == null) {
                        programCache.singleChannelDataSourceFactory = ChannelListDataSourceFactory(link)
                    }
                    val webUriLiveData = MutableLiveData<TvListing<VPChannel>>()
                    val calendarList = programCache.singleChannelDataSourceFactory!!.let { dataSourceFactory ->
                        LivePagedListBuilder(dataSourceFactory, programCache.shortPageConfig)
                                .build()
                    }
                    // Each switchMap follows the factory's current source: every time
                    // sourceLiveData emits a new source, the mapped LiveData is replaced by one
                    // derived from that source.
                    val guidsLiveData = programCache.singleChannelDataSourceFactory!!.sourceLiveData.switchMap(DownloadQueryFunction(0) as (BasePageKeyedSource<VPLink, VPChannel>) -> LiveData<LoadingState>)
                    val programs = programCache.singleChannelDataSourceFactory!!.sourceLiveData.switchMap(DownloadStatusFunction(0) as (BasePageKeyedSource<VPLink, VPChannel>) -> LiveData<LoadingState>)
                    val listing = programCache.singleChannelDataSourceFactory!!.sourceLiveData.switchMap(ListingMapper() as (BasePageKeyedSource<VPLink, VPChannel>) -> LiveData<Runnable>)
                    // The value is set directly rather than posted, which is allowed because
                    // onCreate runs on the main thread.
                    webUriLiveData.value = TvListing(calendarList,guidsLiveData, programs, listing)
                    viewModel.bindDataSource(webUriLiveData)
                }
                showCellFragment()
            } else {
                showGridFragment()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_section_tve, container, false)
    }

    override val isEnabled: Boolean get() {
        // With a single entry there is nothing above the first entry to pop, so the method falls
        // through to false.
        if (childFragmentManager.backStackEntryCount > 1) {
            val fragment: Fragment? = childFragmentManager.findFragmentByTag("VPRalraVikFragment")
            fragment?.let {
                // The tag is only ever used for RalraVikFragment, so the cast holds.
                if (!(fragment as RalraVikFragment).isLockedWithToast()) {
                    // Flag 0 pops every entry above the first one and keeps the first.
                    childFragmentManager.popBackStack(childFragmentManager.getBackStackEntryAt(0).id, 0)
                }
                // True is returned even when a locked cell fragment stops the pop.
                return true
            }
        }
        return false
    }

}
