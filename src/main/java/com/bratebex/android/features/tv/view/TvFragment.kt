/*
 * Runs a TV guide screen: a poster channel list fed by ChannelViewModel sits beside a child
 * EpgGridFragment, with an empty-state group and progress bars over them. Three ValueAnimators
 * drive the channel list's alpha. showChannelList fades the list in and fades it out again five
 * seconds later, while animateIn fades it out at once and brings in the empty group. ChannelZapper
 * steps through the view model's channels and reports the chosen channel and its airing program to
 * the parent fragment through ChannelSelectionListener. bindViews adds the grid once, and
 * onAttachFragment gives the grid a click listener that hides the empty group.
 */
package com.bratebex.android.features.tv.view

import adapter.PosterAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bratebex.android.R
import com.bratebex.android.features.tv.models.PlayableProgram
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTvBinding
import channels.ChannelArg
import channels.ChannelZapArg
import com.bratebex.network.dto.VPProduct
import extensions.withTheme
import guidedstep.GuidedStepBuilder
import javax.inject.Inject
import app.logging2.Logger
import views.hide
import views.show

/**
 * Shows the channel list next to the EPG grid. Clicking a program opens its details.
 */
@AndroidEntryPoint
class TvFragment : Hilt_TvFragment<FragmentTvBinding>(), OnItemViewClickedListener {
    @Inject
    lateinit var imageLoader: GuidedStepBuilder

    lateinit var posterAdapter: PosterAdapter

    private val initialArguments by lazy { arguments }

    /**
     * Scoped to the tv_guide_graph navigation graph, so fragments in that graph share one instance
     * and its channel list.
     */
    private val viewModel: ChannelViewModel by navGraphViewModels(R.id.tv_guide_graph) { defaultViewModelProviderFactory }

    private val selectedChannelId = ""
    /**
     * Index into viewModel.channels of the last zapped channel; -1 means none yet, so the first
     * zap goes to index 0.
     */
    private var selectedRowIndex = -1

    /**
     * These getters read the binding on every call and yield null when no binding exists, so
     * callers use safe calls.
     */
    val emptyGroup: Group? get() = binding?.emptyGroup
    val recyclerView: RecyclerView? get() = binding?.channelList
    val progressBar: ProgressBar? get() = binding?.progressBar
    /**
     * Looked up on each call in the child fragment manager; null until bindViews' commit has added
     * the grid, or if another fragment type sits there.
     */
    val epgGridFragment: EpgGridFragment?
        get() = childFragmentManager.findFragmentById(R.id.tv_grid) as? EpgGridFragment

    internal val showAnimator: ValueAnimator
    internal val hideAnimator: ValueAnimator
    private val fadeAnimator: ValueAnimator

    /**
     * Animators are built at construction, before any view exists; their listeners go through the
     * null-safe recyclerView getter, so frames that run without a view change nothing.
     */
    init {
        val fadeInListener = ValueAnimator.AnimatorUpdateListener { animator ->
            recyclerView?.alpha = animator.animatedValue as Float
        }
        // Shared by the delayed and the immediate fade-out animators.
        val fadeOutListener = ValueAnimator.AnimatorUpdateListener { animator ->
            recyclerView?.alpha = animator.animatedValue as Float
        }
        showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            addUpdateListener(fadeInListener)
        }
        hideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener(fadeOutListener)
            // With this delay the list stays visible for five seconds after showChannelList before
            // it fades out.
            startDelay = 5000L
        }
        // Same fade as hideAnimator but with no delay; animateIn starts it.
        fadeAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener(fadeOutListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        posterAdapter = PosterAdapter(Glide.with(this))
        recyclerView?.apply {
            adapter = posterAdapter
            setHasFixedSize(true)
            addItemDecoration(TvSpacingDecoration(this@TvFragment))
            isFocusable = false
            if (activity != null) {
                val heightPixels = resources.displayMetrics.heightPixels
                val inflightPadding = resources.getDimensionPixelSize(R.dimen.tv_grid_flighting_height)
                // Pads top and bottom equally, leaving a middle band as tall as the dimension;
                // with height 1080 and dimension 200 each side gets 540 - 100 = 440.
                val totalPadding = ((heightPixels) / 2) - (inflightPadding / 2)
                setPadding(paddingLeft, totalPadding, paddingRight, totalPadding)
            }
        }
        // Both observers follow the view lifecycle, so they stop when the view is destroyed.
        viewModel.channels.observe(viewLifecycleOwner) { posterAdapter.submitList(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            progressBar?.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each attached EpgGridFragment gets an ItemClickListener, so a program click in the grid
     * hides the empty group instead of opening details.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is EpgGridFragment) {
            childFragment.selectedListener = ItemClickListener()
        }
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        Logger.debug("onItemClicked() called with: itemViewHolder = [$itemViewHolder], item = [$item], rowViewHolder = [$rowViewHolder], row = [$row]", null)

        if (item is PlayableProgram) {
            showProgramDetails(item)
        }
    }

    /**
     * Adds the details step into program_details_container of the child fragment manager, passing
     * the program under key_program.
     */
    private fun showProgramDetails(program: PlayableProgram) {
        Logger.debug("showProgramDetails() called with: program = [$program]", null)
        val fragmentManager = childFragmentManager
        val fragment = ProgramDetailsPanelStepFragment().apply {
            arguments = bundleOf("key_program" to program)
        }
        GuidedStepSupportFragment.add(fragmentManager, fragment, R.id.program_details_container)
    }

    fun showChannelList() {
        Logger.debug("showChannelList() called with current alpha value: ${recyclerView?.alpha}", null)
        hideAnimator.cancel()
        showAnimator.cancel()
        // Starts the fade-in from the current alpha, so a half-faded list rises from there instead
        // of jumping.
        recyclerView?.run { showAnimator.setFloatValues(alpha, 1f) }
        showAnimator.start()
        // Restarting hideAnimator after the cancel resets its five-second delay, so each call
        // keeps the list up that much longer.
        hideAnimator.start()
    }

    fun animateIn() {
        // Fade the channel list out only when it is fully shown.
        if (recyclerView?.alpha == 1f) {
            fadeAnimator.start()
        }
        // Shows the empty group before fading it to alpha 1, and moves focus to the grid's
        // vertical view when the fade ends.
        emptyGroup?.let { group ->
            ViewCompat.animate(group)
                .setStartDelay(0L)
                .alpha(1.0f)
                .withStartAction { group.show() }
                .withEndAction { epgGridFragment?.verticalGridView?.requestFocus() }
                .start()
        }
    }

    /**
     * Opens the program grid, or closes it when it is open.
     */
    fun toggleGuide() {
        // updateEmptyState returns true when it has just hidden a visible empty group; only
        // otherwise is the group brought in.
        if (!updateEmptyState()) animateIn()
    }

    /**
     * Zaps from the channel on show to the one before it ([ChannelZapper.zap] with true) or after
     * it in the channel list, and hands the program on air there to the player showing the guide.
     */
    val channelZapper = ChannelZapper()

    inner class ChannelZapper {
        fun zap(previous: Boolean) {
            val channels = viewModel.channels.value.orEmpty()
            if (channels.isEmpty()) return
            // mod keeps the index in range both ways: with 5 channels, previous from 0 gives
            // (-1).mod(5) = 4, and next from 4 gives 5.mod(5) = 0.
            val next = if (selectedRowIndex < 0) 0 else (selectedRowIndex + if (previous) -1 else 1).mod(channels.size)
            selectedRowIndex = next
            val channel = channels[next]
            Logger.debug("zap() to channel [${channel.title}]", null)
            // selectedRowIndex has already moved, so without a ChannelSelectionListener parent the
            // index advances but nothing is notified, shown or scrolled.
            val listener = parentFragment as? ChannelSelectionListener ?: return
            listener.onChannelChanged(ChannelArg(channel))
            // Passes the first program whose isAiringNow is true, or null when none is on air or
            // the channel has no programs.
            listener.onDateChanged(ChannelZapArg(channel.programs?.firstOrNull { it.isAiringNow() }))
            showChannelList()
            recyclerView?.smoothScrollToPosition(next)
        }
    }

    /**
     * Returns false when the binding or group is missing or the group is not VISIBLE; otherwise
     * drops the grid's focus, hides the group, shows the loading bar and returns true.
     */
    fun updateEmptyState(): Boolean {
        return emptyGroup?.takeIf { it.visibility == View.VISIBLE }?.let {
            epgGridFragment?.verticalGridView?.clearFocus()
            emptyGroup?.hide()
            binding?.loadingProgressBar?.show()
            true
        } ?: false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTvBinding {
        return FragmentTvBinding.inflate(inflater.withTheme(R.style.Theme_Bratebex_TV), container, false)
    }

    override fun bindViews(binding: FragmentTvBinding, savedInstanceState: Bundle?) {
        // Starts the show-then-delayed-hide cycle as soon as the views are bound.
        showChannelList()
        val fragmentManager = childFragmentManager
        // Adds the grid only when the container is empty, so a grid restored by the fragment
        // manager is kept; a new grid receives this fragment's arguments.
        if (fragmentManager.findFragmentById(R.id.tv_grid) == null) {
            fragmentManager.commit {
                replace(R.id.tv_grid, EpgGridFragment::class.java, arguments)
            }
        }
        updateEmptyState()
    }

    inner class ItemClickListener : OnItemViewClickedListener {
        override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
            Logger.debug("onItemClicked() called with: itemViewHolder = [$itemViewHolder], item = [$item], rowViewHolder = [$rowViewHolder], row = [$row]", null)
            if (item is PlayableProgram) {
                updateEmptyState()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        hideAnimator.cancel()
        showAnimator.cancel()
    }

    /**
     * The player showing the guide: told when the channel or the program to play changes, and
     * when playback is to start again with another product.
     */
    interface ChannelSelectionListener {
        fun onChannelChanged(channelZapArg: ChannelArg)
        fun onDateChanged(channelZapArg: ChannelZapArg)
        fun restartPlaybackWith(item: VPProduct)
    }
}
