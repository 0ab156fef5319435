/*
 * Responds to a new list of tab titles by making closest-match the only active sorting and then
 * rebuilding the tab row with a 500 ms fade-in. If the session profile is a child's, the tab row
 * is hidden instead.
 */
package com.bratebex.android.search.ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import app.profile5.UserSession

internal class SortingTabsObserver(val fragment: SearchFragment) : Observer<List<String>?> {
    override fun onChanged(tabs: List<String>?) {
        // A null list leaves both the sortings and the tabs untouched.
        val tabList = tabs ?: return
        val sorts = fragment.sortings
        for (sort in sorts) {
            sort.isActive = false
        }
        sorts.firstOrNull {
            it.id == "closest-match"
        }?.isActive = true
        fragment.updateSortings()
        val profileData = UserSession.instance?.profile
        if (profileData != null) {
            if (profileData.isChild()) {
                // Returning here skips the rebuild, so a child profile gets no tab listener and no
                // index reset.
                fragment.tabs.setVisibility(View.GONE)
                return
            }
        }
        val tabLayout = fragment.tabs
        tabLayout.setVisibility(View.VISIBLE)
        tabLayout.removeAllTabs()
        // Old listeners are cleared before the tabs are re-added, and the new listener is attached
        // last, so the rebuild itself reaches no selection listener.
        tabLayout.clearOnTabSelectedListeners()
        val size = tabList.size
        for (i in 0 until size) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i)), i)
        }
        fragment.viewModel.selectedTabIndex = 0
        tabLayout.setAlpha(0.0f)
        val anim = ViewCompat.animate(tabLayout)
        anim.alpha(1.0f)
        anim.setInterpolator(FastOutSlowInInterpolator())
        anim.setDuration(500L)
        anim.start()
        tabLayout.addOnTabSelectedListener(SearchTabSelectedListener(tabLayout, fragment))
    }
}
