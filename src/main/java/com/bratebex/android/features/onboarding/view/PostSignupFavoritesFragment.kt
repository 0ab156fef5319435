/*
 * Hosts the post-signup favorites picker: a grid of items with continue and skip buttons, with a
 * full-screen intro dialog shown on top. onViewCreated picks a presenter and spacing from
 * viewModel.isPsfGenreEnabled(), seeds the adapter from the saved state handle, and then collects
 * two flows that replace the items and enable continue. Continue either navigates to the genre
 * step with the selected ids or completes onboarding through the injector; a genres error also
 * completes onboarding. The listeners and collectors read the rowsAdapter property when they run,
 * so they see the adapter installed in onViewCreated.
 */
package com.bratebex.android.features.onboarding.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrandedSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import background.BackgroundScope
import callbacks.BackCallback
import callbacks.ObserverCallback
import com.bumptech.glide.Glide
import com.bratebex.android.R
import com.bratebex.android.core.platform.BasicVerticalGridSupportFragment
import confirmation.ConfirmationViewModel
import databinding.PostSignupFavoritesBinding
import factory.AbstractFactory
import favorites.PostSignupFavoritesViewModel
import focus.FocusSearchListener
import grid.SpacingPresenter
import helpers.Injector
import kotlinx.coroutines.launch
import navigator.ActivityNavigator
import navigator.PurchaseObserverWrapper
import onboarding.OnboardingNavigationManager
import presenters.GlidePresenter
import presenters.PlainPresenter
import tracking.PurchaseTrackingHelper
import utils.toPixels
import viewmodel.ViewModelFactory

public class PostSignupFavoritesFragment(
    private val abstractFactory: AbstractFactory,
    private val viewModelFactory: ViewModelFactory,
    private val onboardingNavigationManager: OnboardingNavigationManager,
    private val activityNavigator: ActivityNavigator
) : BrandedSupportFragment() {

    private val injector: Injector = Injector(3)
    private val selectedTitlesKey = "selectedTitles"

    /**
     * Scoped to the activity, so selectedTitles and the item flows outlive this fragment's view,
     * while genreViewModel below is scoped to this fragment only.
     */
    private val viewModel: PostSignupFavoritesViewModel by activityViewModels(
        factoryProducer = { viewModelFactory }
    )

    private val genreViewModel: ConfirmationViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    private var favoritesDialog: PostSignupFavoritesDialogFragment? = null
    /**
     * Set in onCreateView; the click handlers, collectors and setEndMargin all read it, so none of
     * them may run before the view is created.
     */
    private lateinit var binding: PostSignupFavoritesBinding

    private val focusSearchListener: FocusSearchListener = FocusSearchListener(3, this)

    /**
     * Built by the factory on first access; onStart asks its view for focus, and the safe call
     * skips this while that view is still null.
     */
    private val gridFragment: BasicVerticalGridSupportFragment by lazy {
        abstractFactory.verticalGridFragment()
    }

    /**
     * Starts empty and without a presenter, then onViewCreated replaces it with one bound to the
     * chosen presenter.
     */
    private var rowsAdapter: ArrayObjectAdapter = ArrayObjectAdapter()

    override fun onAttach(context: Context) {
        PurchaseTrackingHelper.inject(this)
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
        gridFragment.view?.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PostSignupFavoritesBinding.inflate(inflater, container, false)
        // The branded title view lives inside the inflated layout
        installTitleView(inflater, binding.root as ViewGroup, savedInstanceState)
        this.binding = binding
        return binding.root
    }

    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Continue stays disabled until a collector receives Data, and it is disabled again
        // whenever genres report Loading.
        binding.continueButton.isEnabled = false

        // Genre mode uses GlidePresenter with the px_32 and px_make_24_to_32 spacings; the other
        // mode uses PlainPresenter and passes null for both spacing values.
        if (viewModel.isPsfGenreEnabled()) {
            val itemSpacing = resources.getDimensionPixelSize(R.dimen.px_32)
            val buttonSpacing = resources.getDimensionPixelSize(R.dimen.px_make_24_to_32)

            val glide = Glide.with(this)

            val presenter = GlidePresenter(glide)

            rowsAdapter = ArrayObjectAdapter(presenter)

            gridFragment.setGridPresenter(SpacingPresenter(4, itemSpacing, buttonSpacing).apply {
                e = false
            })
            gridFragment.setAdapter(rowsAdapter)

        } else {
            val glide = Glide.with(this)

            val presenter = PlainPresenter(glide)

            rowsAdapter = ArrayObjectAdapter(presenter)

            gridFragment.setGridPresenter(SpacingPresenter(3, null, null))
            gridFragment.setAdapter(rowsAdapter)
        }

        // The same flag selects the heading text, matching the title that the dialog picks from
        // this flag.
        val isPsfGenreEnabled = viewModel.isPsfGenreEnabled()
        var titleResId = when (isPsfGenreEnabled) {
            true -> R.string.signup_onboarding_favorites_home_step_title
            else -> R.string.signup_favorites_step_browse_title
        }

        binding.titleText.text = getString(titleResId)

        // The dialog gets the flag as an argument so that its strings match this screen. It is
        // shown on the parent fragment manager under the fullscreen-dialog tag.
        favoritesDialog = PostSignupFavoritesDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean(PostSignupFavoritesDialogFragment.PSF_DIALOG_IS_ENABLED, viewModel.isPsfGenreEnabled())
            }
        }

        favoritesDialog?.show(this.parentFragmentManager, "fullscreen-dialog")

        gridFragment.setOnItemViewSelectedListener(ItemSelectedListener())

        val itemClickListener = ContinueClickListener()
        binding.continueButton.setOnClickListener(itemClickListener)

        binding.skipButton.setOnClickListener(BrowseClickListener())

        // Both collections run while the view lifecycle is at least CREATED and write into the
        // same adapter, so the most recent Data emission decides what the grid shows.
        viewModel.postSignupFavoritesItems.collectWithLifecycle(
            viewLifecycleOwner, Lifecycle.State.CREATED, ::collectTitles
        )

        viewModel.genresItems.collectWithLifecycle(
            viewLifecycleOwner, Lifecycle.State.CREATED, ::collectGenres
        )

        genreViewModel.onClose.observe(viewLifecycleOwner, PurchaseObserverWrapper(ObserverCallback(7, this)))

        binding.browseFrame.setOnFocusSearchListener(focusSearchListener)

        // Seeds the grid from the saved state handle's titles entry, or with an empty list, before
        // either flow emits; later Data replaces it.
        val items = viewModel.savedStateHandle.get<List<Any>>("titles") ?: emptyList()

        rowsAdapter.setItems(items, null)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackCallback(this, 5)
        )

        // Launched on BackgroundScope.scope rather than the view lifecycle, so view destruction
        // does not cancel it.
        BackgroundScope.scope.launch {
            BackgroundScope.runPendingTasks()
        }
    }

    /**
     * Passes the nav controller and the activity to the injector's completeOnboarding. It is
     * reached from continue in non-genre mode and from a genres Error.
     */
    private fun navigateAndFinish() {
        val navController = findNavController()
        val activity = requireActivity()
        injector.completeOnboarding(navController, activity)
    }

    private inner class ContinueClickListener() : View.OnClickListener {
        override fun onClick(view: View) {
            // If nothing is selected, a click does nothing even while the button is enabled.
            if (viewModel.selectedTitles.isEmpty()) {
                return
            }

            if (viewModel.isPsfGenreEnabled()) {
                val arg = viewModel.selectedTitles
                // categoryName is the slug of the first category of the first selected title, or
                // null if any link in that chain is missing. Ids are turned into strings, so ids
                // 12 and 40 become ["12", "40"].
                val value = PostSignupFavoritesFragmentDirections.toPsfGenre(
                    categoryName = arg.firstOrNull()?.categories?.items?.firstOrNull()?.slug
                    ,selectedTitles = arg.map {
                        it.id.toString()
                    }.toTypedArray()
                )

                findNavController().navigate(value)

                // The completion flag is set only after navigate has returned.
                onboardingNavigationManager.isPsfComplete = true
            } else {
                navigateAndFinish()
            }
        }
    }

    private inner class ItemSelectedListener : OnItemViewSelectedListener {

        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // A null holder resets the margin to px_72. An item at an index with remainder 2 mod
            // 3, such as 5, gets px_108. An item not found gives index -1, and -1 % 3 is -1 in
            // Kotlin, so it gets px_72.
            if (itemViewHolder == null) {
                setEndMargin(R.dimen.px_72)
            } else if (rowsAdapter.indexOf(item) % 3 == 2) {
                setEndMargin(R.dimen.px_108)
            } else {
                setEndMargin(R.dimen.px_72)
            }
        }
    }

    private inner class BrowseClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Skip hands off to activityNavigator.showAllTabs and leaves the selected titles
            // unchanged.
            activityNavigator.showAllTabs()
        }
    }

    /**
     * Converts the dimen resource with toPixels and rewrites only the right margin of the continue
     * button's existing layout params, keeping the other three margins.
     */
    private fun setEndMargin(afterResource: Int) {
        val layoutParams = binding.continueButton.layoutParams as ViewGroup.MarginLayoutParams
        val afterId = toPixels(requireContext(), afterResource)
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, afterId, layoutParams.bottomMargin)
    }

    private fun collectTitles(callback: PostSignupFavoritesViewModel.PostSignupFavoritesState) {
        // Only Data is handled: it replaces the grid items and enables continue, and all other
        // states leave the grid and the button unchanged.
        when (callback) {
            is PostSignupFavoritesViewModel.PostSignupFavoritesState.Data -> {
                rowsAdapter.setItems(callback.list, null)
                binding.continueButton.isEnabled = true
            }

            else -> {}
        }
    }

    private fun collectGenres(callback: PostSignupFavoritesViewModel.GenresState) {
        // Loading disables continue, Error completes onboarding at once, and Data replaces the
        // items and re-enables the button.
        when (callback) {
            PostSignupFavoritesViewModel.GenresState.Loading -> {
                binding.continueButton.isEnabled = false
            }

            is PostSignupFavoritesViewModel.GenresState.Error -> {
                navigateAndFinish()
            }

            is PostSignupFavoritesViewModel.GenresState.Data -> {
                rowsAdapter.setItems(callback.list, null)
                binding.continueButton.isEnabled = true
            }

            else -> {}
        }
    }
}
