package com.bratebex.android.userprofile.view

import android.content.Intent
import app.executor.TrackingFacade
import app.preferences.Preferences
import app.profile5.UserSession
import app.tracking2.TrackingMapper
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData

/**
 * "Who is watching": the profile screens starting at VPSelectProfileFragment. The picked profile
 * becomes the session's profile, remembered for the next start when the switch is on. Then it goes
 * on to the activity named by "extra_redirect_activity_class" (VPStartActivity when none), with
 * the launching extras and data.
 */
class VPSelectProfileActivity : VPUserProfileActivity() {

    override fun startDestination(): Int = R.id.select_profile_fragment

    /** Watches as profile from now on; with remember set, the next start picks it without asking. */
    fun selectProfile(profile: VPProfileData, remember: Boolean) {
        UserSession.instance?.setProfile(profile)
        // After setProfile, which clears the remembered profile.
        if (remember) {
            Preferences.getUserPreferences(this).setProfileName(profile.id)
        }
        TrackingFacade.updateProfileData(TrackingMapper.buildProfileDto(profile))
        continueToRedirect()
    }

    private fun continueToRedirect() {
        if (isFinishing) return
        val target = intent.getStringExtra(EXTRA_REDIRECT_ACTIVITY_CLASS)?.takeIf { it.isNotEmpty() }
            ?: VPStartActivity::class.java.name
        val next = Intent().setClassName(this, target)
        intent.extras?.let { next.putExtras(it) }
        next.data = intent.data
        next.putExtra(EXTRA_WATCHING_AS_PROFILE, true)
        startActivity(next)
        finish()
    }

    companion object {
        const val EXTRA_REDIRECT_ACTIVITY_CLASS = "extra_redirect_activity_class"
        private const val EXTRA_WATCHING_AS_PROFILE = "extra_watching_as_profile"
    }
}
