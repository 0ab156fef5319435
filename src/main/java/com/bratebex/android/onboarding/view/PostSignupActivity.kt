package com.bratebex.android.onboarding.view

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.categories.ClickHandler
import app.onboarding.InjectedActivity
import app.onboarding.PostSignupJourneyObserver
import app.onboarding.viewmodel.UserJourneyViewModel
import app.setup.CallbackAdapter
import app.viewmodel.ViewModelFactories
import com.bratebex.android.R
import com.bratebex.network.features.onboarding.model.ViewState
import journey.steps.JourneyStepMapper

/**
 * The onboarding journey after sign-up: shows the screen of the journey's current step, and leaves
 * for the start screen when the journey is off, fails, or has no step to show.
 */
class PostSignupActivity : InjectedActivity() {

    lateinit var viewModelFactoryLookup: ViewModelFactories
    lateinit var userJourneyRepository: JourneyStepMapper

    override val isOfflineCapable: Boolean
        get() = false

    val navigationManager: JourneyStepMapper
        get() = userJourneyRepository

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.psf_nav_host_fragment) as NavHostFragment).navController

    /** Opens a destination of the journey's graph; leaving for another activity ends this one. */
    val navigator = StepNavigator()
    val stepNavigator get() = navigator
    val navigationHandler get() = navigator

    lateinit var viewModel: UserJourneyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_signup)
        viewModel = ViewModelProvider(this, viewModelFactoryLookup.createFactory(this))[UserJourneyViewModel::class.java]
        viewModel.viewState.observe(this) { state ->
            if (state == ViewState.Disabled) CallbackAdapter(this, 2).invoke(null)
        }
        viewModel.journey.observe(this, PostSignupJourneyObserver(this))
        viewModel.errorEvent.observe(this) { ClickHandler(this, 1).invoke(it) }
    }

    /** Makes the destination the graph's start, which shows it with an empty back stack. */
    fun navigateToStep(destinationId: Int) {
        val controller = navController
        val graph = controller.graph
        graph.setStartDestination(destinationId)
        controller.graph = graph
    }

    fun setCurrentStep(destinationId: Int) = navigateToStep(destinationId)

    fun selectDestination(destinationId: Int) = navigateToStep(destinationId)

    class StepNavigator {
        fun navigate(destinationId: Int, navController: NavController, activity: Activity) {
            val isActivity = navController.graph.findNode(destinationId) is ActivityNavigator.Destination
            navController.navigate(destinationId)
            if (isActivity) activity.finish()
        }
    }

    companion object
}
