/*
 * Hosts the My Library screen: it inflates the layout, records a page view, sets up the toolbar
 * and app bar, then asks MyLibraryContainerViewModel to load the section from its arguments. State
 * from the view model flows through MyLibraryStateCollector, which writes into binding. Collection
 * starts in onViewCreated, so binding is always assigned by then because onCreateView runs first.
 */
package app.mylibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.appbar.AppBarLayout
import com.bratebex.networkV2.api.dto.page.base.VPSection

import kotlinx.coroutines.launch

import app.content.Page
import app.databinding2.MyLibraryBinding
import app.executor.TrackingFacade
import app.resources.LayoutIds
import app.resources.ViewIds
import app.tracking2.TrackingMapper
import app.ui2.ToolbarUtils
import app.ui2.HomeButtonType
import app.ui2.applySystemWindowMargins

class MyLibraryContainerFragment : BaseFragment<Page>() {
    private val viewModel by viewModels<MyLibraryContainerViewModel>()
    /**
     * Read from arguments on first access and then kept. It is null when the argument is missing
     * or is not a VPSection; then nothing is loaded or tracked and ToolbarUtils receives a null
     * title.
     */
    internal val section: VPSection? by lazy { arguments?.get(ARG_SECTION) as? VPSection }
    /**
     * Set in onCreateView and read by MyLibraryStateCollector; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MyLibraryBinding

    override fun loadSection() {
        section?.let { section ->
            viewModel.loadPageData(section)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                LayoutIds.fragment_my_library_container,
                container,
                false
            )
        val v = binding.root
        v.applySystemWindowMargins()
        return v
    }

    override fun onResume() {
        super.onResume()
        requireActivity().invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        section?.let {
            TrackingFacade.trackPageView(
                TrackingMapper.buildPageDtoFromSection(it),
                null
            )
        }

        val appBarLayout: AppBarLayout = binding.root.findViewById(ViewIds.appbar)
        val toolBar: Toolbar = binding.root.findViewById(ViewIds.toolbar)
        ToolbarUtils.setupToolbar(
            fragment = this,
            toolbar = toolBar,
            title = section?.title,
            homeButtonType = HomeButtonType.HIDDEN
        )
        appBarLayout.elevation = 8f
        appBarLayout.outlineProvider = ViewOutlineProvider.BACKGROUND

        // Runs for every new view, so returning from the back stack requests the data again.
        loadSection()

        // This scope belongs to the fragment's view. Collection therefore ends when the view is
        // destroyed, and each new view starts its own collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateView.collect(MyLibraryStateCollector(this@MyLibraryContainerFragment))
        }
    }
}
