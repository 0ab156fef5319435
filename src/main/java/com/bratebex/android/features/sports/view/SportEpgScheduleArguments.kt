package com.bratebex.android.features.sports.view

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.android.features.tracking.SportsTableauTracking

/**
 * Navigation arguments of the sports schedule (SportEpgWrapperFragment): the schedule link, the
 * block it was opened from (for tracking) and the day it is about ("today", "tomorrow"...), when
 * known.
 */
data class SportEpgScheduleArguments(
    val scheduleLink: String?,
    val listBlock: SportsTableauTracking? = null,
    val dateContext: String? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("scheduleLink", scheduleLink)
        putParcelable("listBlock", listBlock)
        putString("dateContext", dateContext)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SportEpgScheduleArguments {
            bundle.classLoader = SportEpgScheduleArguments::class.java.classLoader
            return SportEpgScheduleArguments(
                bundle.getString("scheduleLink"),
                bundle.getParcelable("listBlock"),
                bundle.getString("dateContext"),
            )
        }
    }
}
