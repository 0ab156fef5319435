/*
 * Lists the journey's titles for the user to pick from, and moves the journey on through continue
 * or skip. The titles come from the activity-scoped PostSignupViewModel and are fetched here only
 * if nothing is loaded yet. The list follows its favorites, and its done state hides the progress
 * indicator. Continue saves the selected favourites and only then navigates. Connection changes go
 * to OfflineNavigator. Injection in onAttach must come before either view model is first read,
 * because both factories use the injected lookup.
 */
package com.bratebex.android.onboarding.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding2.ChooseTitlesBinding
import app.favorites.FavoritesAdapter
import app.network.NetworkStateLiveData
import app.onboarding.ChooseTitlesClickListener
import app.onboarding.ContinueNavigationJob
import app.onboarding.FavoriteSelectionHandler
import app.onboarding.FunctionObserver
import app.onboarding.OfflineNavigator
import app.onboarding.TitlesLayoutSetup
import app.onboarding.TitlesOrRewardsHandler
import app.onboarding.navigation.StepNavigator
import app.onboarding.tracking.TrackContinue
import app.onboarding.tracking.TrackingScopeHolder
import app.onboarding.tracking.trackViewEventForPickYourFavorites
import app.onboarding.viewmodel.PostSignupViewModel
import app.onboarding.viewmodel.UserJourneyViewModel
import app.onboarding.viewmodel.fetchTitles
import app.onboarding.viewmodel.saveSelectedTitles
import app.ui2.setInvisible
import app.viewmodel.ViewModelFactories
import com.bratebex.android.R
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager
import com.bratebex.network.features.onboarding.model.Favorite
import com.bratebex.network.repository.ContentRepository
import dagger.android.support.AndroidSupportInjection
import journey.steps.JourneyStepMapper
import kotlinx.coroutines.launch

/**
 * The journey's step where the user picks favourite titles: at least three to continue, or skip.
 */
class ChooseTitlesFragment : Fragment() {

    /**
     * Must be set before either view model is first read, because both factories use it; reading
     * it unset throws.
     */
    lateinit var viewModelFactoryLookup: ViewModelFactories
    lateinit var contentsDao: ContentRepository
    lateinit var userJourneyRepository: JourneyStepMapper

    /** Id of the journey step this screen shows. */
    val stepId = "selectedTitles"

    val stepNavigator = StepNavigator()

    lateinit var binding: ChooseTitlesBinding
    lateinit var titlesLayoutManager: VPSmoothScrollLayoutManager

    /** Shared with the activity and the other steps, which read the same journey. */
    val viewModel: UserJourneyViewModel by activityViewModels {
        // The factory is used only when the activity has no UserJourneyViewModel yet; otherwise
        // the existing instance is returned.
        viewModelFactoryLookup.createFactory(requireActivity())
    }

    /** The titles of the journey, fetched once for the welcome and this step. */
    val titlesViewModel: PostSignupViewModel by activityViewModels {
        viewModelFactoryLookup.createFactory(requireActivity())
    }

    /**
     * Lazy because requireActivity throws before attach; it is made at the first observe and
     * reused by every view of this fragment.
     */
    private val connectionState by lazy { NetworkStateLiveData(requireActivity().application) }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so the lateinit fields are set before anything can
        // create the view models.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cast because the binding takes the root as a ConstraintLayout; a layout with another
        // root type throws here.
        val root = inflater.inflate(R.layout.choose_titles_fragment, container, false) as ConstraintLayout
        binding = ChooseTitlesBinding(
            root,
            root.findViewById(R.id.button_continue),
            root.findViewById(R.id.button_skip),
            root.findViewById(R.id.onboarding_loading_progress),
            root.findViewById(R.id.recycler_view_favorites),
            root.findViewById(R.id.choose_titles)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        val adapter = FavoritesAdapter(FavoriteSelectionHandler(binding, this))
        // Posted to the recycler's queue, so the setup runs after onViewCreated returns, not
        // inside it.
        binding.titlesRecycler.post(TitlesLayoutSetup(this, adapter))

        // Continuing needs three picked titles; skipping is offered until then.
        binding.continueButton.isEnabled = false
        binding.continueButton.setOnClickListener { button ->
            button.isEnabled = false
            // Tracked in its own scope, so the event is not cancelled when this view goes away.
            TrackingScopeHolder.scope.launch { TrackContinue().track() }
            // The selection is copied now, before the save is launched.
            val selected = ArrayList(adapter.favorites.filter(Favorite::isSelected))
            // Navigation runs only after the save returns, and both are cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                titlesViewModel.saveSelectedTitles(selected)
                ContinueNavigationJob(this@ChooseTitlesFragment, navController).continueNavigation()
            }
        }
        binding.skipButton.setOnClickListener(ChooseTitlesClickListener(this, navController))

        titlesViewModel.favorites.observe(viewLifecycleOwner, FunctionObserver(TitlesOrRewardsHandler(0, adapter, binding)))
        // A failed fetch or save leaves the list as it is; the user can still skip.
        titlesViewModel.done.observe(viewLifecycleOwner) { binding.chooseTitlesProgress.setInvisible() }
        // The view model is shared with the welcome step, which may already have fetched. The
        // fetch runs in the fragment's scope, so it outlives a recreated view.
        if (titlesViewModel.favorites.value == null) {
            lifecycleScope.launch { titlesViewModel.fetchTitles() }
        }
        val offlineNavigator = OfflineNavigator(this, navController)
        // Each connection event's content goes to OfflineNavigator; observing with the view's
        // lifecycle drops the observer when the view is destroyed.
        connectionState.observe(viewLifecycleOwner, Observer { event -> offlineNavigator.invoke(event.content) })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this step tracks the view again.
        trackViewEventForPickYourFavorites()
    }
}
