package com.bratebex.android.vc2.activity

import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.activity.base.SingleFragmentActivityBase
import app.download.DownloadFragment
import app.schedule.TveSectionFragment
import com.bratebex.android.R
import com.bratebex.network.features.login.VPLink
import settings.SettingsFragment

/**
 * Shows one screen on its own, picked by the "intent.extra.fragment.id" extra: 1 the settings,
 * 2 the downloads, 3 a TV channel's guide (extras "BUNDLE_LINK", the channel's EPG link, and
 * "BUNDLE_GUID", the program to select). Any other id finishes the activity.
 */
class VPSingleFragmentActivity : SingleFragmentActivityBase() {

    override val layoutResId: Int
        get() = R.layout.activity_single_fragment

    // One screen, no section tabs.
    override fun onTabSelected(index: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) return
        val fragment = when (intent.getIntExtra(EXTRA_FRAGMENT_ID, 0)) {
            1 -> SettingsFragment()
            2 -> DownloadFragment().apply { arguments = bundleOf("from_my_library" to false) }
            3 -> TveSectionFragment().apply {
                arguments = bundleOf(
                    "BUNDLE_LINK" to IntentCompat.getParcelableExtra(intent, "BUNDLE_LINK", VPLink::class.java),
                    "BUNDLE_GUID" to intent.getStringExtra("BUNDLE_GUID"),
                )
            }
            else -> {
                finish()
                return
            }
        }
        supportFragmentManager.commit {
            replace(R.id.content_frame, fragment)
        }
    }

    companion object {
        const val EXTRA_FRAGMENT_ID = "intent.extra.fragment.id"
    }
}
