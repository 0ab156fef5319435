/*
 * A single observer class serves two unrelated sources, selected by typeId. For typeId 0, a
 * PageHolder's error type is translated into a load-state event on the hosting activity or a
 * relogin request. For any other typeId, a true value restarts the profile-deletion coroutine on a
 * VPEditProfileFragment.
 */
package com.bratebex.android.search.ui

import androidx.lifecycle.Observer
import com.bratebex.android.userprofile.view.VPEditProfileFragment
import com.bratebex.android.vc2.activity.VPReloginActivity
import app.emptystate.EmptyStateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.LoadState
import app.logging2.AppLog
import app.pagecache.PageHolder
import app.pageloader2.ErrorType
import app.player.events.PlaybackEventListener
import app.profile.select.DeleteProfileCoroutine

// 0: load status of the search page; otherwise a Boolean trigger from the edit-profile screen.
internal class SearchFlowObserver(private val fragment: EmptyStateFragment, private val typeId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (typeId) {
            0 -> {
                // A null value is ignored, and any other type throws on the cast.
                val pageHolder = value as PageHolder<*>? ?: return
                when (pageHolder.errorType) {
                    // Both failure kinds map to the same FAILED state, and activities not
                    // implementing PlaybackEventListener get no event.
                    ErrorType.UNKNOWN_ERROR, ErrorType.EMPTY_RESPONSE -> {
                        (fragment.activity as? PlaybackEventListener)
                            ?.onPlaybackEvent(LoadState.FAILED)
                    }
                    ErrorType.OFFLINE -> {
                        (fragment.activity as? PlaybackEventListener)
                            ?.onPlaybackEvent(LoadState.OFFLINE)
                    }
                    // The relogin intent carries the page's subscription, and nothing is started
                    // when the fragment is not attached to an activity.
                    ErrorType.RELOGIN_NEEDED -> {
                        fragment.activity?.let { activity ->
                            fragment.startActivityForResult(
                                VPReloginActivity.createIntent(activity, pageHolder.subscription),
                                69
                            )
                        }
                    }
                    else -> {
                        // Every error type not handled above, whatever it is, ends up here and is
                        // only logged.
                        AppLog.logException(Exception("unimplemented status"))
                    }
                }
            }
            else -> {
                // The cast throws on null, and false does nothing.
                if (value as Boolean) {
                    // This bare cast throws for other fragment types and smart-casts fragment for
                    // the lines below.
                    fragment as VPEditProfileFragment
                    // Cancelling the previous job first keeps at most one deletion coroutine
                    // running, because each new one replaces it in fragment.job.
                    fragment.job?.cancel()
                    fragment.job = CoroutineScope(Dispatchers.Main).launch {
                        DeleteProfileCoroutine(fragment)()
                    }
                }
            }
        }
    }
}
