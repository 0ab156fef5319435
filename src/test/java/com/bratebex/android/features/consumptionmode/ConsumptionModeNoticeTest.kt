/*
 * Sets up Kotpref and a tracking engine, then shows ConsumptionModeFragment over a fresh
 * Robolectric activity. The fragment gets a factory that always builds a new
 * ConsumptionModeViewModel, and arguments holding a title, a description and whether the title is
 * already on the list. The main looper is idled after showing and after each click, because both
 * the commit and the dismissal run from it. The test checks the texts, whether the add button is
 * visible, and that both buttons remove the notice.
 */
package com.bratebex.android.features.consumptionmode

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.executor.TrackingFacade
import app.tracking.VPTrackingEngine
import com.chibatching.kotpref.Kotpref
import org.junit.Before
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bratebex.android.R
import com.bratebex.android.features.consumptionmode.data.ConsumptionModeFragmentArgsItem
import com.bratebex.android.features.consumptionmode.ui.ConsumptionModeFragment
import consumptionmode.ConsumptionModeFragmentArgs
import consumptionmode.ConsumptionModeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * TV consumption-mode notice: the notice shows the texts it is opened with, offers
 * "add to my list" only for a title not on the list yet, and closes on either button.
 */
@RunWith(RobolectricTestRunner::class)
class ConsumptionModeNoticeTest {

    @Before
    fun setUp() {
        // The engine TrackingInitializer gives the tracking facade (the notice tracks its display).
        val app = ApplicationProvider.getApplicationContext<Application>()
        Kotpref.init(app)
        // TrackingFacade holds the engine in a static field, so it is set again before each test.
        TrackingFacade.trackingEngine = VPTrackingEngine(app)
    }

    /**
     * Ignores the requested class and always returns a ConsumptionModeViewModel, which the
     * unchecked cast passes off as any T.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ConsumptionModeViewModel() as T
    }

    private fun show(addedToMyList: Boolean): ConsumptionModeFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment takes the factory through its constructor, so no other view-model wiring is
        // needed.
        val notice = ConsumptionModeFragment(factory).apply {
            arguments = ConsumptionModeFragmentArgs(
                ConsumptionModeFragmentArgsItem("Bought elsewhere", "Buy it on the web", addedToMyList)
            ).toBundle()
        }
        // show only schedules the commit, so the looper is idled before the view is read.
        notice.show(activity.supportFragmentManager, "consumption")
        shadowOf(Looper.getMainLooper()).idle()
        return notice
    }

    @Test
    fun theNoticeShowsItsTextsAndClosesOnItsButtons() {
        val notice = show(addedToMyList = false)
        val view = notice.requireView()
        assertEquals("Bought elsewhere", view.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Buy it on the web", view.findViewById<TextView>(R.id.descriptionText).text.toString())
        val add = view.findViewById<View>(R.id.addToMyListButton)
        // With addedToMyList false, the add button is offered.
        assertEquals(View.VISIBLE, add.visibility)

        add.performClick()
        // The click's dismissal runs on the main looper, so it is idled before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the notice closes", notice.isAdded)

        // A title already on the list gets a new activity, and its add button is hidden.
        val onList = show(addedToMyList = true)
        assertEquals(View.GONE, onList.requireView().findViewById<View>(R.id.addToMyListButton).visibility)
        onList.requireView().findViewById<View>(R.id.dismissButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(onList.isAdded)
    }
}
