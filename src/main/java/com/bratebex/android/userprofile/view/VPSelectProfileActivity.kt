package com.bratebex.android.userprofile.view

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ListView
import app.base.CastBaseActivity
import app.executor.TrackingFacade
import app.preferences.Preferences
import app.profile4.ProfileUtils
import app.profile5.UserSession
import app.profiles.ProfileRepositoryDelegate
import app.tracking2.TrackingMapper
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData

/**
 * "Who is watching": lists the account's profiles and makes the picked one the session's profile,
 * remembered for the next start when the switch is on. Then it goes on to the activity named by
 * "extra_redirect_activity_class" (VPStartActivity when none), with the launching extras and data.
 * An account without profiles goes on at once.
 */
class VPSelectProfileActivity : CastBaseActivity() {

    override val isOfflineCapable: Boolean
        get() = false

    private var profiles: List<VPProfileData> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_profile)
        val list = findViewById<ListView>(R.id.profiles_list)
        val remember = findViewById<CompoundButton>(R.id.remember_profile)
        ProfileRepositoryDelegate().getProfiles().observe(this) { result ->
            profiles = ProfileUtils.collectProfileData(result?.first.orEmpty())
            if (profiles.isEmpty()) {
                continueToRedirect()
            } else {
                list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, profiles.map { it.name })
            }
        }
        list.setOnItemClickListener { _, _, position, _ -> selectProfile(profiles[position], remember.isChecked) }
    }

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
