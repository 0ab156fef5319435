/*
 * Checks that download records in the dtg_v3 table are listed by DownloadViewModel and removed
 * through it. setUp starts the in-process program, empties the table and inserts one film and two
 * episodes. Only after that does it build the view model from the Hilt view model map of a fresh
 * view model component. The tests then read that view model's first downloadedContent emission, or
 * launch a removal on its scope and count the rows left in the same database.
 */
package app.download2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.injection.FragmentComponentImpl
import app.injection.SingletonComponentImpl
import app.injection.ViewModelComponentImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.idleUntil

/**
 * Downloads kept in the old format are listed with the new ones, and removing one from
 * the title page drops its record.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class LegacyDownloadsTest {

    private lateinit var component: SingletonComponentImpl
    private lateinit var downloads: DownloadViewModel

    @Before
    fun setUp() {
        // Starts the program with a canned 503 answer, so the listed downloads come from the rows
        // inserted below.
        component = InProcessProgram.start(CannedResponses(503, "{}"))
        // Records the old download store left behind.
        val database = component.databaseProvider.get().openHelper.writableDatabase
        // Emptying the table first fixes the starting row count at exactly three, which the
        // removal test's counts depend on (3 minus the one removed gives 2).
        database.execSQL("DELETE FROM dtg_v3")
        val insert = "INSERT INTO dtg_v3 (product_id, title, secondary_title, product_type, season_number, episode_number, watched_progress, max_progress) VALUES (?, ?, ?, ?, ?, ?, ?, ?)"
        // The film's progress of 30_000 out of 120_000 is where its 25 percent comes from: 30_000
        // * 100 / 120_000 = 25. Season and episode numbers are stored as strings, and are null for
        // the film.
        database.execSQL(insert, arrayOf("old-film", "Film", "", "MOVIE", null, null, 30_000L, 120_000L))
        // Episode 2 goes in before episode 1; the guid assertion sorts, so the listing order is
        // not checked.
        database.execSQL(insert, arrayOf("old-s1e2", "Show", "Episode 2", "EPISODE", "1", "2", null, null))
        database.execSQL(insert, arrayOf("old-s1e1", "Show", "Episode 1", "EPISODE", "1", "1", null, null))
        // Built after the inserts, so the first downloadedContent emission can already reflect the
        // three rows.
        downloads = ViewModelComponentImpl(component, FragmentComponentImpl(component), SavedStateHandle())
            .getHiltViewModelMap()[DownloadViewModel::class.java]!!.get() as DownloadViewModel
    }

    /**
     * Waits on the IO dispatcher for only the first emission, with a 10 s timeout so a flow that
     * never emits fails the test instead of hanging it.
     */
    private fun listed() = runBlocking(Dispatchers.IO) { withTimeout(10_000) { downloads.downloadedContent.first() } }.downloadedContents

    private fun settle(job: kotlinx.coroutines.Job) {
        // The removal runs asynchronously on the view model's scope, so the row count is read only
        // once idleUntil reports the job completed.
        assertEquals(true, idleUntil { job.isCompleted })
    }

    /**
     * Counts rows directly in the table rather than through the view model, so the removal is
     * checked at the store itself.
     */
    private fun recordCount() = component.databaseProvider.get().openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM dtg_v3").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun oldDownloadsAreListedWithTheirKindAndProgress() {
        val listed = listed()

        // Sorted because the assertion is about which records are listed, not their order.
        assertEquals(listOf("old-film", "old-s1e1", "old-s1e2"), listed.map { it.guid }.sortedBy { it })
        val film = listed.single { it.guid == "old-film" }
        assertEquals(UiDownloadModel.ContentType.Movie, film.type)
        assertEquals(UiDownloadModel.PlayerEngine.TelviNex, film.playerEngine)
        assertEquals(25L, film.progressPercent)
        // The old store knows no series guid: each episode is listed on its own, with its numbers.
        val episodes = listed.filter { it.title == "Show" }
        assertEquals(setOf(UiDownloadModel.ContentType.Series(1, 1), UiDownloadModel.ContentType.Series(1, 2)), episodes.map { it.type }.toSet())
    }

    @Test
    fun removingAnOldDownloadFromTheTitlePageDropsOnlyItsRecord() {
        // As ProductActionInvoker removes it: on the view model's scope.
        val removal = downloads.viewModelScope.launch { downloads.removeLegacyDownload("old-film") }
        settle(removal)
        // Three rows minus old-film leaves two, and the episodes are untouched.
        assertEquals(2, recordCount())

        // An id the old store never had removes nothing.
        settle(downloads.viewModelScope.launch { downloads.removeLegacyDownload("never-downloaded") })
        // Still two after removing a guid that has no row.
        assertEquals(2, recordCount())
    }
}
