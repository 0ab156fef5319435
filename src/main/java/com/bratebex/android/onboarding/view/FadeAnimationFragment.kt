package com.bratebex.android.onboarding.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.onboarding.navigation.NavigationOptions
import app.onboarding.navigation.StepNavigator
import app.onboarding.tracking.trackViewEventForAnimationScreen
import app.onboarding.viewmodel.UserJourneyViewModel
import app.viewmodel.ViewModelFactories
import com.bratebex.android.R
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch

/**
 * The journey's last step: fades its message in, completes the step and leaves for the start
 * screen (or the step the journey still has).
 */
class FadeAnimationFragment : Fragment(R.layout.fragment_onboarding_animation) {

    lateinit var viewModelFactory: ViewModelFactories

    /** Id of the journey step this screen shows. */
    val stepId = "loadingScreen"

    val stepNavigator = StepNavigator()

    /** Shared with the activity and the other steps, which read the same journey. */
    val viewModel: UserJourneyViewModel by activityViewModels {
        viewModelFactory.createFactory(requireActivity())
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = view.findViewById<TextView>(R.id.text_animation_message)
        message.alpha = 0f
        message.animate()
            .alpha(1f)
            .setDuration(FADE_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The step is completed once the message shows; navigation follows the update.
                    viewLifecycleOwner.lifecycleScope.launch {
                        if (viewModel.updateJourney(stepId)) {
                            stepNavigator.navigate(viewModel.navigationManager, findNavController(), stepId, NavigationOptions())
                        }
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        trackViewEventForAnimationScreen()
    }

    override fun onDestroyView() {
        view?.findViewById<TextView>(R.id.text_animation_message)?.animate()?.setListener(null)?.cancel()
        super.onDestroyView()
    }

    companion object {
        /** Fade-in time of the message, in milliseconds. */
        private const val FADE_DURATION = 1000L
    }
}
