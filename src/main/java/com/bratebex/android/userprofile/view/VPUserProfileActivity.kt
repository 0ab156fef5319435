package com.bratebex.android.userprofile.view

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.profile.select.HiltProfileActivityBase
import app.profile.select.ManageToEditAction
import com.bratebex.android.R
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.network.repository.ContentRepository
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile

/**
 * Hosts the profile screens (select_profile_nav_graph). It adds a profile (action
 * "action_add_profile"), edits the one in "extra_profile" ("action_edit_profile") or, without an
 * action, starts at manage profiles.
 */
open class VPUserProfileActivity : HiltProfileActivityBase() {

    lateinit var contentsDao: ContentRepository

    val viewModelFactory: ViewModelProvider.Factory
        get() = defaultViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        val navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.select_profile_nav_graph)
        graph.setStartDestination(startDestination())
        navController.setGraph(graph, startArguments())
    }

    /** The screen the graph starts at. */
    protected open fun startDestination(): Int = when (intent.action) {
        ACTION_EDIT_PROFILE -> R.id.edit_profile_fragment
        ACTION_ADD_PROFILE -> R.id.add_profile_fragment
        else -> R.id.manage_profiles_fragment
    }

    /** The start screen's arguments, from the intent's extras. */
    protected open fun startArguments(): Bundle? {
        val maxAdultLimitReached = intent.getBooleanExtra(EXTRA_MAX_ADULT_LIMIT_REACHED, false)
        val finishAfterAction = intent.getBooleanExtra(EXTRA_FINISH_AFTER_ACTION, false)
        return when (intent.action) {
            ACTION_EDIT_PROFILE -> {
                @Suppress("DEPRECATION")
                val data = intent.getParcelableExtra<VPProfile>(EXTRA_PROFILE)?.data ?: return null
                ManageToEditAction(
                    data.id,
                    data.name,
                    data.language,
                    VPProfileType.valueOf(data.type),
                    data.avatarId,
                    data.avatarUrl.orEmpty(),
                    data.restricted,
                    maxAdultLimitReached,
                    finishAfterAction,
                ).arguments
            }
            ACTION_ADD_PROFILE -> bundleOf(
                "isMaxNumberOfAdultProfilesReached" to maxAdultLimitReached,
                "finishAfterAction" to finishAfterAction,
            )
            else -> null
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
