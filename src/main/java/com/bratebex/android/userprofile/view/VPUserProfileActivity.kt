package com.bratebex.android.userprofile.view

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.profile.select.HiltProfileActivityBase
import com.bratebex.android.R
import com.bratebex.network.repository.ContentRepository
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile

/**
 * Adds a profile (action "action_add_profile") or edits the one in "extra_profile"
 * ("action_edit_profile"), hosting the add or edit profile screen.
 */
class VPUserProfileActivity : HiltProfileActivityBase() {

    lateinit var contentsDao: ContentRepository

    val viewModelFactory: ViewModelProvider.Factory
        get() = defaultViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        if (savedInstanceState != null) return
        val args = bundleOf(
            "isMaxNumberOfAdultProfilesReached" to intent.getBooleanExtra(EXTRA_MAX_ADULT_LIMIT_REACHED, false),
            "finishAfterAction" to intent.getBooleanExtra(EXTRA_FINISH_AFTER_ACTION, false),
        )
        val fragment = if (intent.action == ACTION_EDIT_PROFILE) {
            args.putParcelable("profile", intent.getParcelableExtra<VPProfile>(EXTRA_PROFILE))
            VPEditProfileFragment()
        } else {
            VPAddProfileFragment()
        }
        fragment.arguments = args
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    companion object {
        const val ACTION_EDIT_PROFILE = "action_edit_profile"
        const val EXTRA_PROFILE = "extra_profile"
        const val EXTRA_MAX_ADULT_LIMIT_REACHED = "extra_max_adult_limit_reached"
        const val EXTRA_FINISH_AFTER_ACTION = "extra_finish_after_action"
    }
}
