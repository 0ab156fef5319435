package com.bratebex.android.features.sports.view

import androidx.leanback.widget.BrowseFrameLayout
import org.joda.time.DateTime

/**
 * The screen around the sports schedule (SportEpgWrapperFragment): its date title and empty label,
 * which the schedule changes, and where focus goes when it leaves the schedule.
 */
interface ParentSportScheduleInteractor : BrowseFrameLayout.OnFocusSearchListener {
    fun showEmptyState()
    fun hideEmptyState()
    fun setDateTitle(date: DateTime)
}
