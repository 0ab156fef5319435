/*
 * Checks three small views in isolation. ProgramTimeBadge takes the text and background colour of
 * whichever state it was bound to last, LoadingDialogFragment shows its message argument, and
 * CountdownButton formats a remaining time given in milliseconds.
 */
package com.bratebex.android.features.tv

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.R as AppCompatR
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import android.view.ContextThemeWrapper
import com.bratebex.android.R
import com.bratebex.android.core.view.CountdownButton
import com.bratebex.android.core.view.ProgramTimeBadge
import com.bratebex.android.features.loading.LoadingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TvGuideViewsTest {

    /**
     * Reads the badge's fill colour. This only works while the background is a GradientDrawable
     * with a colour state list; otherwise the cast or the !! throws.
     */
    private fun badgeColor(badge: ProgramTimeBadge): Int =
        (badge.background as GradientDrawable).color!!.defaultColor

    @Test
    fun timeBadgeTakesTheLookOfEachNewStateItIsBoundTo() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), AppCompatR.style.Theme_AppCompat
        )
        val badge = ProgramTimeBadge(context, Robolectric.buildAttributeSet().build())
        // A badge bound only to the ended state provides the reference colour.
        val ended = ProgramTimeBadge(context, Robolectric.buildAttributeSet().build())
        ended.bind(ProgramTimeBadge.BadgeState.EndedState("ended"))

        badge.bind(ProgramTimeBadge.BadgeState.LiveState("live"))
        val liveColor = badgeColor(badge)
        badge.bind(ProgramTimeBadge.BadgeState.EndedState("ended"))

        assertEquals("ended", badge.text.toString())
        assertTrue(badge.isAllCaps)
        // The rebound badge must match a fresh ended badge and differ from the live colour, so
        // nothing from the live bind may remain.
        assertEquals(badgeColor(ended), badgeColor(badge))
        assertTrue(liveColor != badgeColor(badge))
    }

    @Test
    fun loadingDialogShowsTheMessageArgument() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(AppCompatR.style.Theme_AppCompat)
        val dialog = LoadingDialogFragment().apply {
            arguments = Bundle().apply { putString(LoadingDialogFragment.ARG_MESSAGE, "Renting") }
        }
        // show() only enqueues a transaction; executePendingTransactions creates the view before
        // it is looked up.
        dialog.show(activity.supportFragmentManager, "loading")
        activity.supportFragmentManager.executePendingTransactions()

        assertEquals("Renting", dialog.requireView().findViewById<TextView>(R.id.message).text)
    }

    @Test
    fun countdownDropsLeadingZeroHoursAndMinutes() {
        val button = CountdownButton(
            ApplicationProvider.getApplicationContext(), Robolectric.buildAttributeSet().build()
        )
        // 3 725 000 ms is 1 h 2 min 5 s, shown with a two-digit hours field.
        button.setRemainingTime(3_725_000)
        assertEquals("01:02:05", button.text.toString())
        // 125 000 ms is 2 min 5 s; with zero hours, the hours field is dropped.
        button.setRemainingTime(125_000)
        assertEquals("02:05", button.text.toString())
        // 5 000 ms: with zero minutes as well, the minutes shrink to a single 0, giving 0:05
        // rather than 00:05.
        button.setRemainingTime(5_000)
        assertEquals("0:05", button.text.toString())
    }
}
