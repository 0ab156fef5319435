/*
 * Tests RatingTracker.checkWatchThreshold under Robolectric. Each test clears the stored
 * preferences, seeds the total play time in seconds, and runs one check with a watched figure
 * against 100. It then reads the rate-prompt flag directly from the underlying SharedPreferences.
 * The cases cover a VOD at 95 of 100, a live event, a VOD at 50 of 100, and a prompt already
 * marked as shown.
 */
package rating

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.preferences.BasePreferences
import app.preferences.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RatingTrackerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val settings = Preferences.getGeneralPreferences(context)
    /**
     * The cast reaches the raw SharedPreferences behind the settings object, so tests can clear
     * keys and read or write the prompt flags by their key names.
     */
    private val stored = (settings as BasePreferences).preferences

    private fun startWithStoredSeconds(seconds: Int) {
        // commit writes synchronously, so the totalPlayTime setter and later reads see an empty
        // store without any flag left by an earlier test.
        stored.edit().clear().commit()
        // Seeded after the clear so the clear cannot erase it.
        settings.totalPlayTime = seconds
    }

    private val promptFlagged
        get() = stored.getBoolean("bratebex.shared.should.show.rate.app.dialog", false)

    @Test
    fun vodWatchedPastTheThresholdFlagsThePromptAndKeepsTheTotal() {
        // 12060 s = 201 minutes, past the 200 minute VOD threshold.
        startWithStoredSeconds(12060)

        RatingTracker(false).checkWatchThreshold(context, 95, 100)

        assertTrue(promptFlagged)
        // Only checks that the total did not shrink, so the tracker may also add this session's
        // time.
        assertTrue(settings.totalPlayTime >= 12060)
    }

    @Test
    fun liveEventCountsOnlyThisSessionAndNeverStoresTime() {
        startWithStoredSeconds(12060)

        RatingTracker(true).checkWatchThreshold(context, 95, 100)

        assertFalse(promptFlagged)
        // Exact equality: the live check leaves the seeded 12060 untouched.
        assertEquals(12060, settings.totalPlayTime)
    }

    @Test
    fun partlyWatchedVodIsNotAddedToTheTotal() {
        startWithStoredSeconds(600)

        RatingTracker(false).checkWatchThreshold(context, 50, 100)

        assertFalse(promptFlagged)
        assertEquals(600, settings.totalPlayTime)
    }

    @Test
    fun shownPromptStopsTracking() {
        startWithStoredSeconds(12060)
        // Setting the shown flag directly stands for a prompt already displayed, so even 201
        // stored minutes must not raise the prompt again.
        stored.edit().putBoolean("bratebex.shared.shown.rate.app.dialog", true).commit()

        RatingTracker(false).checkWatchThreshold(context, 95, 100)

        assertFalse(promptFlagged)
    }
}
