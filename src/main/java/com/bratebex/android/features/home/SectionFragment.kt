/*
 * Hosts one content section: it places a SectionRowsFragment in the rows container, builds a
 * SectionPresenter over the view's holders and reacts to row clicks and block selection from that
 * child. Clicks go to the presenter and to the activity-scoped BackgroundViewModel, so the shared
 * background follows the clicked item. Kids and sport sections change whether the header container
 * shows and whether the background is cleared. The presenter exists only between onViewCreated and
 * onDestroyView, so every use goes through a null-safe call.
 */
package com.bratebex.android.features.home

import dagger.android.support.AndroidSupportInjection
import adapters.ContentAdapter
import providers.ItemProvider
import providers.ItemRef
import presenters.SectionPresenter
import viewholder.ContentHolder
import holders.RowsHolder
import holders.TitleHolder
import app.logging2.Logger
import images.ImageCache
import views.hide
import views.show
import refs.FragmentRef
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.bratebex.android.R
import com.bratebex.android.features.background.BackgroundViewModel
import com.bratebex.android.features.base.BaseContentFragment
import com.bratebex.android.features.home.base.BaseHomeFragment
import com.bratebex.network.core.utils.BlockHelper
import com.bratebex.network.dto.EmptyBlockPlaceholderProduct
import com.bratebex.network.dto.VPSection
import com.bratebex.network.dto.block.Block

class SectionFragment :
    BaseContentFragment(),
    SectionRowsFragment.SectionRowsListener,
    ItemProvider {

    private val viewHolder = FragmentRef<SectionFragment>()
    /**
     * Scoped to the activity, so the background state is shared beyond this fragment; the model is
     * created only on first access to value.
     */
    private val viewModelLazy = activityViewModels<BackgroundViewModel>()

    init {
        // Set in init so the ref already has its owner before provide() can hand it out.
        viewHolder.owner = this
    }

    override val layoutResId: Int
        get() = R.layout.fragment_section

    override fun loadContent() {
        // Skipping the commit when a SectionRowsFragment is already there keeps repeated
        // loadContent calls from swapping in a new rows instance.
        if (childFragmentManager.findFragmentById(R.id.rowsContainer) !is SectionRowsFragment) {
            childFragmentManager.commit {
                replace<SectionRowsFragment>(
                    R.id.rowsContainer,
                    args = bundleOf("section" to (arguments?.get("section") as? VPSection))
                )
            }
        }
    }

    fun isKidsSection(): Boolean {
        return (arguments?.get("section") as? VPSection)?.name == VPSection.SectionName.KIDS
    }

    fun isSportSection(): Boolean {
        return (arguments?.get("section") as? VPSection)?.name == VPSection.SectionName.SPORT
    }

    override fun provide(): ItemRef<*> {
        return viewHolder.get()
    }

    override fun onItemClicked(data: Any) {
        presenter?.bind(data, false)
        if (data is EmptyBlockPlaceholderProduct) {
            // A placeholder re-posts the current background instead of deriving one from the item.
            viewModelLazy.value.updateBackground(viewModelLazy.value.background)
            return
        }
        // Sport sections drop the background only while an existing rows container is hidden
        if (isKidsSection() || (isSportSection() && presenter?.holder?.container?.let { it.visibility != View.VISIBLE } == true)) {
            // Kids sections always clear. A sport section clears only if the container exists and
            // is hidden; a null container makes the check false and falls through to the update
            // below.
            viewModelLazy.value.clearBackground()
            return
        }
        viewModelLazy.value.updateBackground(backgroundLoadRequestConverter.convert(data))
    }

    override val contentAdapter: ContentAdapter
        get() = ContentAdapter()

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so injected members exist before the base attach
        // logic runs.
        AndroidSupportInjection.inject(this@SectionFragment)
        super.onAttach(context)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        Logger.log("onAttachFragment() called with: childFragment = [$childFragment], detailsPresenter:[$presenter]", null)
        if (childFragment is SectionRowsFragment) {
            // This assignment is how the child's row callbacks reach onItemClicked and
            // onBlockSelected here.
            childFragment.sectionListener = this@SectionFragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlinking listener and holder before dropping the presenter stops it holding on to the
        // destroyed view.
        presenter?.apply {
            listener = null
            holder = null
        }
        presenter = null
    }

    override fun onStop() {
        super.onStop()
        // Clears the shared image cache every time the fragment stops.
        ImageCache.entries.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("onViewCreated() called with: view = [$view], savedInstanceState = [$savedInstanceState]", null)
        val rowsHolder = RowsHolder(view.findViewById(R.id.rowContainer))
        val titleHolder = TitleHolder(view.findViewById(R.id.titleHolder))
        val contentHolder = ContentHolder(view.findViewById(R.id.headerContainer))
        presenter = SectionPresenter(
            this@SectionFragment,
            this@SectionFragment,
            rowsHolder,
            titleHolder,
            contentHolder
        )
        // Initial header state, later changed per block by onBlockSelected.
        if (isKidsSection()) {
            presenter?.holder?.container?.show()
        } else {
            presenter?.holder?.container?.hide()
        }
        (parentFragment as? BaseHomeFragment)?.titleView?.visibility = View.VISIBLE
    }

    override fun onBlockSelected(block: Block) {
        presenter?.block = block
        if (!isKidsSection()) {
            // In a non-kids section, a multi-product block hides the header unless this is a sport
            // section and the block is not a sports main block. A single-product block always
            // shows it.
            if (!BlockHelper.isSingleProductBlock(block) && (!isSportSection() || BlockHelper.isSportsMainBlock(block))) {
                presenter?.holder?.container?.hide()
            } else {
                presenter?.holder?.container?.show()
            }
        } else {
            presenter?.holder?.container?.show()
        }
    }
}
