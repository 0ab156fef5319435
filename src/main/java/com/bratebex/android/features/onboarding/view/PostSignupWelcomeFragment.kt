/*
 * Plays a post-signup welcome screen whose three-stage MotionLayout animation is started by media
 * playback and ends by completing the onboarding step. In onAttach the session view model is bound
 * and its player's isPlaying flow is collected, and each true value starts the first transition.
 * The transition listener chains step00_to_step01 into step01_to_step02, then fades the whole
 * layout out. When the fade ends, welcomeScreen is completed and the screen navigates onward.
 * Pausing the fragment pauses playback, and detaching sends a release command to the media
 * session.
 */
package com.bratebex.android.features.onboarding.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrandedSupportFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bratebex.android.R
import com.bratebex.android.player.session.model.CustomCommandData
import com.bratebex.network.features.login.UserInfo
import confirmation.ConfirmationViewModel
import coroutines.ApplicationScope
import coroutines.prefetch
import databinding.PostSignupWelcomeBinding
import guidedstep.GuidedStepBuilder
import helpers.NavigationHelper
import inflaters.ContentInflater
import injection.FragmentInjector
import kotlinx.coroutines.launch
import logging.Logger
import navigation.NavigationManager
import playback.RepeatMode
import purchase.PurchaseObserverWrapper
import purchase.PurchaseUiModelMapper
import session.SessionViewModel
import steps.StepViewModel
import tracking.PurchaseTrackingHelper

/**
 * Collaborators arrive through the constructor, so the host has to create this fragment through a
 * fragment factory that supplies them instead of the default no-argument path.
 */
class PostSignupWelcomeFragment(
    private val viewModelFactory: GuidedStepBuilder,
    private val abstractFactory: FragmentInjector,
    private val displayMetrics: DisplayMetrics,
    private val navigationManager: NavigationManager,
    private val activityNavigator: PurchaseUiModelMapper,
) : BrandedSupportFragment() {

    companion object {
        /**
         * Milliseconds for the final fade of the motion layout to full transparency, after which
         * the welcome step is completed.
         */
        private const val MOTION_LAYOUT_ALPHA_ANIMATION_DURATION = 1000L
    }

    private lateinit var binding: PostSignupWelcomeBinding
    private val contentInflater = ContentInflater(6)
    private val activityHelper = NavigationHelper(23)
    private val stepNavigator = NavigationHelper(3)

    // Id of the onboarding step shown by this screen
    private val welcomeStepId: String = "welcomeScreen"

    /**
     * Scoped to the activity, so the step state is shared with other fragments of the same
     * activity.
     */
    private val stepViewModel: StepViewModel by activityViewModels { viewModelFactory }

    private val playerViewModel: ConfirmationViewModel by viewModels { abstractFactory.create(this) }

    private val sessionViewModel: SessionViewModel by viewModels()

    // Completes the welcome step and moves on once the fade-out has finished
    private val animatorListenerAdapter = object : AnimatorListenerAdapter() {
        // Runs when the fade started in the step02 branch ends; completeStep returns before
        // navigate is called in the same coroutine, and navigate receives a lambda that finishes
        // the activity.
        override fun onAnimationEnd(animation: Animator) {
            lifecycleScope.launch {
                stepViewModel.completeStep(welcomeStepId).also {
                    stepNavigator.navigate(
                        navigationManager,
                        findNavController(),
                        welcomeStepId,
                    ) { requireActivity().finish() }
                }
            }
        }
    }

    private val transitionListener = object : TransitionAdapter() {
        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            Logger.log("::: onTransitionCompleted - currentId: $currentId", null)

            // Only the end states of the two chained transitions act; step00 is just logged,
            // because the first transition is started from startAnimation.
            when (currentId) {
                R.id.step00 -> {
                    Logger.log("::: step00 completed", null)
                }

                R.id.step01 -> {
                    Logger.log("::: step01 completed", null)
                    // Switches to the second transition as soon as the first ends, so step01 to
                    // step02 plays as a continuation of the same run.
                    binding.motionLayout.apply {
                        setTransition(R.id.step01_to_step02)
                        transitionToEnd()
                    }
                }

                R.id.step02 -> {
                    Logger.log("::: step02 completed", null)
                    binding.motionLayout.apply {
                        // Removed before the fade so that no later transition completion on this
                        // layout can start a second fade or a second completeStep.
                        removeTransitionListener(this@PostSignupWelcomeFragment.transitionListener)
                        animate()
                            .alpha(0f)
                            .setDuration(MOTION_LAYOUT_ALPHA_ANIMATION_DURATION)
                            .setListener(animatorListenerAdapter)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        PurchaseTrackingHelper.register(this)
        super.onAttach(context)

        sessionViewModel.onBindFragment(lifecycle)
        // Set up here, before any view exists; RepeatMode.ALL makes the media loop while the
        // animation runs.
        sessionViewModel.playerController.mediaSessionHelper.setRepeatMode(RepeatMode.ALL)

        lifecycleScope.launch {
            // Collected only while the fragment is at least STARTED, which comes after
            // onViewCreated has set binding. Each time isPlaying turns true again, for example
            // after a pause and resume, the first transition is set and run again.
            sessionViewModel.playerController.player.isPlaying
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { playing ->
                    if (playing) {
                        startAnimation()
                    }
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PostSignupWelcomeBinding
            .inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDetach() {
        // Release is requested when the fragment leaves its activity, pairing with the setup done
        // in onAttach.
        sessionViewModel.playerController.mediaSessionHelper.sendCommand(CustomCommandData.ReleaseCommand())

        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the fragment pauses; if transportControls is null, nothing is
        // paused.
        sessionViewModel.playerController.mediaSessionHelper.transportControls?.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityHelper.attach(requireActivity(), this)

        stepViewModel.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    stepStateFlow
                        .collect { event ->
                            event
                                .onLoading { }
                                .onError { }
                                .onSuccess { }
                        }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            stepViewModel.sessionStateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { event ->
                    event
                        .onLoading { }
                        .onError { }
                        .onSuccess { }
                }
        }

        playerViewModel.event.observe(
            viewLifecycleOwner,
            PurchaseObserverWrapper { event -> activityNavigator.navigate(requireActivity(), event) },
        )

        val firstName = UserInfo.firstName
        // A blank name, including one made only of spaces, falls back to the title without a name.
        binding.title.text = if (firstName.isNotBlank()) {
            getString(R.string.welcome_title_with_name, firstName)
        } else {
            getString(R.string.welcome_title)
        }
        binding.subtitle.text = getString(R.string.welcome_subtitle)

        // Added before playback can start the animation, so the completions of step01 and step02
        // reach the listener.
        binding.motionLayout.addTransitionListener(transitionListener)

        ApplicationScope.launch { prefetch() }
    }

    override fun onInflateTitleView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View {
        return contentInflater.attach(inflater, parent)
    }

    /**
     * Selects step00_to_step01 and runs it to its end, and the transition listener chains the
     * rest. It reads binding, so it must not run before onCreateView.
     */
    fun startAnimation() {
        Logger.log("::: Starting animation (${binding.motionLayout.transitionTimeMs})...", null)

        binding.motionLayout.apply {
            setTransition(R.id.step00_to_step01)
            transitionToEnd()
        }
    }
}
