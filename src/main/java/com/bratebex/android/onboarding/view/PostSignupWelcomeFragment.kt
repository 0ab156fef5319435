package com.bratebex.android.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.compose.theme.PlayerSessionViewModel
import app.databinding2.PostSignupWelcomeBinding
import app.network.NetworkStateLiveData
import app.onboarding.InjectedFragment
import app.onboarding.navigation.StepNavigator
import app.onboarding.stepNavigationCoroutine
import app.onboarding.tracking.trackUiInteractionNextStep
import app.onboarding.tracking.trackViewEventForWelcomeScreen
import app.onboarding.viewmodel.PostSignupViewModel
import app.onboarding.viewmodel.UserJourneyViewModel
import app.onboarding.viewmodel.fetchTitles
import app.player.display.PlayerViewConfiguration
import app.resources2.StringResources
import app.setup.NetworkTitleCallback
import app.setup.StatusCallback
import app.ui2.setGone
import app.ui2.setVisible
import app.viewmodel.ViewModelFactories
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.repository.ContentRepository
import journey.steps.JourneyStepMapper
import kotlinx.coroutines.launch

/**
 * The journey's welcome step: greets the user over the welcome title's promo video (on Wi-Fi) or
 * its vertical image (on mobile data), and moves the journey on when the user continues.
 */
class PostSignupWelcomeFragment : InjectedFragment() {

    lateinit var viewModelFactories: ViewModelFactories
    lateinit var contentRepository: ContentRepository
    lateinit var userJourney: JourneyStepMapper

    /** Id of the journey step this screen shows. */
    val stepId = "welcomeScreen"

    val stepNavigator = StepNavigator()

    lateinit var binding: PostSignupWelcomeBinding

    /** Follows the connection; losing it opens the offline screen. */
    var isOnline = true

    /** Shared with the activity and the other steps, which read the same journey. */
    val journeyViewModel: UserJourneyViewModel by activityViewModels {
        viewModelFactories.createFactory(requireActivity())
    }

    /** The titles of the journey; one fetch fills the welcome title and the titles to pick from. */
    val titlesViewModel: PostSignupViewModel by activityViewModels {
        viewModelFactories.createFactory(requireActivity())
    }

    /** Plays the welcome title's promo video. */
    val playerSessionViewModel: PlayerSessionViewModel by viewModels()

    private val connectionState by lazy { NetworkStateLiveData(requireActivity().application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlayerSessionViewModel.observeLifecycle(playerSessionViewModel, lifecycle)
        if (titlesViewModel.welcomeTitle.value == null) {
            lifecycleScope.launch { titlesViewModel.fetchTitles() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PostSignupWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstName = UserInfo.firstName
        binding.welcomeText.text = if (firstName.isNotBlank()) {
            getString(StringResources.post_signup_onboarding_welcome_label, firstName)
        } else {
            getString(StringResources.post_signup_onboarding_welcome_label_empty)
        }
        binding.continueButton.setOnClickListener { button ->
            // Disabled so a second tap cannot update the journey twice.
            button.isEnabled = false
            trackUiInteractionNextStep()
            lifecycleScope.launch { stepNavigationCoroutine(this@PostSignupWelcomeFragment) }
        }
        // The title is shown again on each new view, so it is read even when handled before.
        titlesViewModel.welcomeTitle.observe(viewLifecycleOwner, Observer { event ->
            NetworkTitleCallback(this, 1).invoke(event.content)
        })
        connectionState.observe(viewLifecycleOwner, Observer { event ->
            StatusCallback(this, 1).invoke(event.content)
        })
    }

    override fun onResume() {
        super.onResume()
        trackViewEventForWelcomeScreen()
    }

    override fun onPause() {
        super.onPause()
        playerSessionViewModel.playerSession.controllerSender.pause()
    }

    /** The background (image or video) is showing: the loading indicator goes. */
    fun onBackgroundLoaded() {
        binding.loadingProgress.setGone()
    }

    /** The promo video is queued: it plays in the video frame over the background image. */
    fun onVideoStarted() {
        binding.welcomeVideo.setVisible()
        val session = playerSessionViewModel.playerSession
        session.playerState.render(binding.welcomeVideo, PlayerViewConfiguration())
        session.controllerSender.play()
        onBackgroundLoaded()
    }
}
