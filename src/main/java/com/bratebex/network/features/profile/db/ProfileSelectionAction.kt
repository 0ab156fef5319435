/*
 * Acts as one callback whose behaviour depends on kind: kind 0 saves a Profile through
 * ProfileDao_Impl.writeProfile on the supplied SQLite connection, and every other kind fills the
 * profile selection screen from a State that holds profile data and list data. The receiver and
 * argument are untyped and are cast according to kind, so the caller must pair them correctly or
 * the casts throw ClassCastException.
 */
package com.bratebex.network.features.profile.db

import android.content.Intent
import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.bratebex.android.userprofile.view.VPSelectProfileFragment
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.network.features.profile.Profile
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import com.bratebex.tracking.dto.VPTrackingPageDto
import app.databinding2.ProfileSelectionBinding
import app.logging2.AppLog
import app.profile4.ProfileUtils
import network.profiles.VPUserProfileListData
import app.session2.SessionState
import app.executor.TrackingFacade
import trackingpage.TrackingPageCategory
import trackingpage.TrackingPageName
import trackingpage.TrackingPageSection
import trackingpage.TrackingPageType
import ui.setGone
import ui.setVisible

class ProfileSelectionAction(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : (Any?) -> Any? {
    override operator fun invoke(
        p1: Any?,
    ): Any? {
        // Any kind other than 0 takes the screen-binding branch, so values such as 1 and 7 behave
        // the same.
        return when (kind) {
            0 -> {
                val connection = p1 as SQLiteConnection
                ProfileDao_Impl.writeProfile(
                    receiver as ProfileDao_Impl,
                    argument as Profile,
                    connection,
                )
            }
            else -> {
                val binding = p1 as ProfileSelectionBinding
                @Suppress("UNCHECKED_CAST")
                val value = (receiver as State<Pair<List<VPProfileData>, VPUserProfileListData>?>).value
                // A null State value makes this branch do nothing and return Unit.
                if (value != null) {
                    val list = ProfileUtils.toProfileDataList(value.first)
                    val listData = value.second
                    val fragment = argument as VPSelectProfileFragment
                    // profileListData is stored before the empty check, so it is set even on the
                    // restart path.
                    fragment.profileListData = listData
                    // An empty converted list counts as a failure: the error is logged, session
                    // state is reset and flagged for restart, and the start activity is launched
                    // instead of showing the list.
                    if (list.isEmpty()) {
                        AppLog.logError(Throwable("Error getting the profiles list!"))
                        SessionState.reset()
                        SessionState.restartRequested = true
                        fragment.startActivity(Intent(fragment.activity, VPStartActivity::class.java))
                    } else {
                        // Only mode 1 swaps the headers; any other mode leaves their visibility
                        // unchanged.
                        if (listData.mode == 1) {
                            binding.alternateHeader.setVisible()
                            binding.defaultHeader.setGone()
                        }
                        val adapter = fragment.profilesAdapter
                        // The adapter gets the whole pair, while the converted list serves only
                        // the emptiness check.
                        adapter.setProfiles(value, null, false)
                        // Centred justification places the profile tiles centred along each flex
                        // row.
                        val manager = FlexboxLayoutManager(fragment.activity)
                        manager.justifyContent = JustifyContent.CENTER
                        val recyclerView = binding.profilesList
                        recyclerView.layoutManager = manager
                        recyclerView.adapter = adapter
                        // The page view is tracked only when profiles are shown, never on the
                        // empty path.
                        TrackingFacade.trackPage(
                            VPTrackingPageDto(
                                TrackingPageCategory.WELCOME.value,
                                TrackingPageSection.WELCOME.value,
                                pageType = TrackingPageType.WHOS_WATCHING.value,
                                pageName = TrackingPageName.WHOS_WATCHING.value,
                            ),
                            null,
                        )
                    }
                }
                Unit
            }
        }
    }
}
