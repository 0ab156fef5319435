/*
 * Shows a leanback grid of TV channel rows, one row per EpgChannel, each holding that channel's
 * program cards. The view model is scoped to the home_graph back stack entry: it loads channels
 * for the section passed in the arguments and publishes them, and each publication rebuilds every
 * row. Each row adapter observes the view lifecycle and is detached and stopped before the rows
 * are rebuilt. Row selection is reported to the view model and triggers a posted redraw of all
 * rows. Clicks on programs that have started play them through the view model and are then
 * forwarded to any externally set click listener.
 */
package com.bratebex.android.features.tv.view

import app.viewmodel.ViewModelFactories
import channels.EpgChannel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SinglePresenterSelector
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bratebex.android.R
import com.bratebex.android.features.home.base.BaseHomeFragment
import com.bratebex.android.features.tv.models.PlayableProgram
import com.bratebex.android.features.tv.view.adapter.EpgChannelArrayObjectAdapter
import com.bratebex.network.dto.VPSection

import extensions.withTheme

import java.lang.ref.WeakReference

import app.logging2.Logger

import presenters.EpgRowPresenter
import presenters.ProgramCardPresenter

import rowpresenters.DummyProgramPresenter

import rows.DummyProgram
import rows.ProgramListRow

import util.autoCleared

/**
 * abstractFactory builds the view model factory from the home_graph back stack entry.
 */
class EpgGridFragment(
    private val abstractFactory: ViewModelFactories
) : RowsSupportFragment() {

    /**
     * Lazy, so the back stack entry is looked up only when the view model is first used, after the
     * fragment is attached to a NavController.
     */
    private val navBackStackEntry = lazy { findNavController().getBackStackEntry(R.id.home_graph) }
    /**
     * The view model lives in the home_graph entry's ViewModelStore, so any fragment asking that
     * store for MyProfileViewModel gets this same instance.
     */
    private val viewModel: MyProfileViewModel by ViewModelLazy(
        MyProfileViewModel::class,
        { navBackStackEntry.value.viewModelStore },
        { abstractFactory.createFactory(navBackStackEntry.value) },
        { navBackStackEntry.value.defaultViewModelCreationExtras }
    )

    /**
     * Assigned in onViewCreated; the listeners and row callbacks read it, so it must be set before
     * any of them runs.
     */
    private var rowsAdapter: ArrayObjectAdapter by autoCleared()
    /**
     * A single Runnable instance, so the one posted from selection and the one run on channel
     * changes are the same object.
     */
    private val reloadRunnable = Runnable { reloadData() }
    private val rowAdapters = mutableListOf<EpgChannelArrayObjectAdapter>()
    /**
     * Starts at -1, so the first selection of row 0 or any later row differs from it and triggers
     * a redraw.
     */
    private var selectedRowIndex = -1
    /**
     * Typed as the base listener; ItemClickListener forwards to it only when it is also an
     * OnItemViewClickedListener.
     */
    var selectedListener: BaseOnItemViewClickedListener<*>? = null

    // Only stores the listener; the fragment's own click listener forwards playable clicks to it.
    override fun setOnItemViewClickedListener(listener: BaseOnItemViewClickedListener<*>?) {
        selectedListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows of class ProgramListRow are drawn by EpgRowPresenter and DummyProgram rows by
        // DummyProgramPresenter.
        val presenterSelector = ClassPresenterSelector()
        val context = requireContext()

        val rowPresenter = EpgRowPresenter(context)
        presenterSelector.addClassPresenter(ProgramListRow::class.java, rowPresenter)

        val dummyProgramPresenter = DummyProgramPresenter()
        dummyProgramPresenter.selectEffectEnabled = false
        presenterSelector.addClassPresenter(DummyProgram::class.java, dummyProgramPresenter)

        val adapter = ArrayObjectAdapter(presenterSelector)
        setAdapter(adapter)
        rowsAdapter = adapter
        setOnItemViewSelectedListener(ItemRemoveListener(this))
        // Goes through super because this class's own override would only store the listener
        // instead of installing it.
        super.setOnItemViewClickedListener(ItemClickListener())

        // A section argument that is not a VPSection throws ClassCastException; with no argument
        // nothing is loaded here.
        arguments?.get("arg.section")?.let { section ->
            section as VPSection
            viewModel.loadChannels(section.sectionHref)
        }
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.channels.observe(viewLifecycleOwner) { onChannelsChanged(it) }
        viewModel.titleViewVisible.observe(viewLifecycleOwner) { onNotifyTitleViewVisibilityChanged(it) }
        val parent = parentFragment as? BaseHomeFragment
        parent?.titleView?.visibility = View.VISIBLE
    }

    /**
     * Rebuilds all rows from scratch: old row adapters are detached and stopped, both lists are
     * cleared, and row i is built for channel i; an empty list leaves an empty grid.
     */
    private fun onChannelsChanged(channels: List<EpgChannel>) {
        rowAdapters.forEach {
            viewLifecycleOwner.lifecycle.removeObserver(it)
            // Removing the observer sends it no stop, so its 15-second polling is stopped here.
            it.stopUpdates()
        }
        rowAdapters.clear()
        rowsAdapter.clear()
        channels.forEachIndexed { index, channel ->
            rowsAdapter.add(createProgramRow(index, channel))
        }
        // Runs synchronously here, unlike the posted run from selection.
        reloadRunnable.run()
    }

    private fun onNotifyTitleViewVisibilityChanged(visible: Boolean) {
        val parent = parentFragment as? BaseHomeFragment
        if (visible) {
            parent?.titleView?.visibility = View.VISIBLE
        } else {
            parent?.titleView?.visibility = View.GONE
        }
    }

    /**
     * The parent's type picks the theme: the TV theme under TvFragment, GridRowStyle elsewhere.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val themedInflater = inflater.withTheme(
            if (parentFragment is TvFragment) R.style.Theme_Bratebex_TV else R.style.GridRowStyle
        )
        val view = super.onCreateView(themedInflater, viewGroup, savedInstanceState)
        view?.let {
            // Rows align on a point 10% down each row's item view plus epg_row_offset_top; for a
            // 300 px row that is 30 px plus the dimension in pixels.
            verticalGridView?.setItemAlignmentOffsetPercent(10.0f)
            val res = it.context.resources
            verticalGridView?.setItemAlignmentOffset(res.getDimension(R.dimen.epg_row_offset_top).toInt())
        }
        return view
    }

    /**
     * adapterPosition is the row's index in rowsAdapter, which holds because onChannelsChanged
     * clears the rows and adds them in order; the callback redraws only that one row.
     */
    private fun createProgramRow(adapterPosition: Int, category: EpgChannel): ProgramListRow {
        val context = requireContext()
        // Glide is bound to this fragment, so image requests follow its lifecycle.
        val glideRequestManager = Glide.with(this)
        val personalRowPresenter = ProgramCardPresenter(context, category.image, category.focusedImage, category.selectedImage, category.title ?: "", glideRequestManager)
        // When the program on air changes, the row is drawn again.
        val onProgramChanged = { rowsAdapter.notifyArrayItemRangeChanged(adapterPosition, 1) }
        val programAdapter = EpgChannelArrayObjectAdapter(SinglePresenterSelector(personalRowPresenter), onProgramChanged)
        // Each row adapter observes this fragment's view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(programAdapter)
        rowAdapters.add(programAdapter)

        // A channel with null programs gets an empty row.
        category.programs?.let { programAdapter.addAll(0, it) }

        return ProgramListRow(programAdapter)
    }

    /**
     * Marks every row as changed so each is redrawn; with no rows the range is empty.
     */
    private fun reloadData() {
        val adapter = rowsAdapter
        adapter.notifyArrayItemRangeChanged(0, adapter.size())
    }

    /**
     * A nested class holding only a weak reference, so the listener does not keep the fragment
     * alive; once the fragment is collected, selections are ignored.
     */
    class ItemRemoveListener(epgGridFragment: EpgGridFragment) : OnItemViewSelectedListener {
        private val fragmentRef = WeakReference(epgGridFragment)

        override fun onItemSelected(
            viewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            fragmentRef.get()?.apply {
                // indexOf gives -1 when the row is not in the adapter, and that -1 is passed to
                // the view model as well.
                val index = rowsAdapter.indexOf(row)
                viewModel.onRowSelected(index, rowsAdapter.size())
                // Selection is reported while the grid lays out its rows, when the rows may not be
                // redrawn, and redrawing them reports the selection again; so the reload is posted
                // to run after the layout, and only when another row was selected.
                if (index != selectedRowIndex) {
                    selectedRowIndex = index
                    view?.post(reloadRunnable)
                }
            }
        }
    }

    /**
     * Inner class, so it reads the fragment's viewModel and selectedListener directly.
     */
    inner class ItemClickListener : OnItemViewClickedListener {
        override fun onItemClicked(
            viewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // Any item that is not a PlayableProgram makes this cast throw.
            val program = item as PlayableProgram
            Logger.debug("onItemClicked:[$item]", null)

            // Programs whose start time is still ahead are only logged; they are neither played
            // nor forwarded.
            if (program.startTime.isAfterNow) {
                Logger.warn(":::: CANNOT PLAY FUTURE PROGRAMS !!!!!!!!!!!!!!!", null)
                return
            }
            val viewModel = this@EpgGridFragment.viewModel
            viewModel.playProgram(program)
            val selectedListener = this@EpgGridFragment.selectedListener
            // A listener that is only a BaseOnItemViewClickedListener is skipped, but the program
            // has already been played.
            val clickListener: OnItemViewClickedListener? = (selectedListener as? OnItemViewClickedListener)
            clickListener?.onItemClicked(viewHolder, item, rowViewHolder, row)
        }
    }

}
