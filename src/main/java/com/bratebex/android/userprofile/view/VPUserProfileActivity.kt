/*
 * Hosts the profile navigation graph and, on a first creation, opens the add or edit screen that
 * the launching intent asks for. onCreate inflates the graph, sets its start destination from the
 * overridable startDestination, assigns it, and then calls openRequestedScreen. The two boolean
 * extras are passed on to either destination. VPSelectProfileFragment casts its activity to this
 * class to get viewModelFactory for its shared view model.
 */
package com.bratebex.android.userprofile.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.profile.select.HiltProfileActivityBase
import app.resources.ActionGlobalAddProfileFragment
import app.resources.ActionGlobalEditProfileFragment
import com.bratebex.android.R
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.network.repository.ContentRepository
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile

/**
 * Hosts the profile screens (select_profile_nav_graph), starting at manage profiles. It goes on to
 * add a profile (action "action_add_profile") or to edit the one in "extra_profile"
 * ("action_edit_profile"); with "extra_finish_after_action" it ends once that is done.
 */
open class VPUserProfileActivity : HiltProfileActivityBase() {

    lateinit var contentsDao: ContentRepository

    /**
     * VPSelectProfileFragment builds its activity-scoped VPUserProfileViewModel with this default
     * factory.
     */
    val viewModelFactory: ViewModelProvider.Factory
        get() = defaultViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        val navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.select_profile_nav_graph)
        // The start destination is set before the graph is assigned, because assigning the graph
        // navigates to its start destination.
        graph.setStartDestination(startDestination())
        navController.graph = graph
        // After recreation the NavController restores its own back stack, and navigating again
        // would stack a second add or edit screen.
        if (savedInstanceState == null) {
            openRequestedScreen(navController)
        }
    }

    /** The screen the graph starts at. */
    protected open fun startDestination(): Int = R.id.manage_profiles_fragment

    /** Opens the add or edit profile screen the intent asks for. */
    protected open fun openRequestedScreen(navController: NavController) {
        // Both flags are false when their extra is absent.
        val maxAdultLimitReached = intent.getBooleanExtra(EXTRA_MAX_ADULT_LIMIT_REACHED, false)
        val finishAfterAction = intent.getBooleanExtra(EXTRA_FINISH_AFTER_ACTION, false)
        // Any other action, or no action, leaves the graph at its start destination.
        when (intent.action) {
            ACTION_ADD_PROFILE -> navController.navigate(
                ActionGlobalAddProfileFragment(maxAdultLimitReached, finishAfterAction)
            )
            ACTION_EDIT_PROFILE -> {
                @Suppress("DEPRECATION")
                val data = intent.getParcelableExtra<VPProfile>(EXTRA_PROFILE)?.data ?: return
                navController.navigate(
                    ActionGlobalEditProfileFragment(
                        data.id,
                        data.name,
                        data.language,
                        VPProfileType.valueOf(data.type),
                        data.avatarId,
                        data.avatarUrl.orEmpty(),
                        data.restricted,
                        maxAdultLimitReached,
                        finishAfterAction,
                    )
                )
            }
        }
    }

    companion object {
        const val ACTION_ADD_PROFILE = "action_add_profile"
        const val ACTION_EDIT_PROFILE = "action_edit_profile"
        const val EXTRA_PROFILE = "extra_profile"
        const val EXTRA_MAX_ADULT_LIMIT_REACHED = "extra_max_adult_limit_reached"
        const val EXTRA_FINISH_AFTER_ACTION = "extra_finish_after_action"
    }
}
