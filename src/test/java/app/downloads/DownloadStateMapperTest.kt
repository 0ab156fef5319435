/*
 * Builds DownloadStatusDao.DownloadStateView values that differ only in stored state and creation
 * time, and feeds each one, with a lost-network flag, to DownloadStateMapper. It then checks the
 * mapped status type: expiry by age, waiting for network, paused, queued, and null for a missing
 * state.
 */
package app.downloads

import app.download10.DownloadContent.DownloadStatus
import app.offline.DownloadStatusDao
import app.offline3.DownloadStatusEntity
import app.offline3.DownloadStatusEntity.DownloadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

/** The downloads list shows each stored download state through DownloadStateMapper. */
class DownloadStateMapperTest {

    /**
     * The creation time defaults to now; the other entity values are fixed, including the 40 that
     * the queued case reads back as downloadedPercentage.
     */
    private fun view(state: DownloadState, createdMs: Long = System.currentTimeMillis()) =
        DownloadStatusDao.DownloadStateView(
            createdMs,
            DownloadStatusEntity(
                1L,
                DownloadStatusEntity.StateEntity(state, 3, null, null, "en,fi", 500L, 40, null),
                7L
            )
        )

    @Test
    fun completedDownloadsExpireThirtyDaysAfterCreation() {
        val fresh = DownloadStateMapper(false, view(DownloadState.Completed))()!!.type
        assertTrue(fresh is DownloadStatus.Downloaded)
        // Thirty-one days back is one day past the thirty-day limit the test name sets.
        val old = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31)
        assertEquals(DownloadStatus.Expired, DownloadStateMapper(false, view(DownloadState.Completed, old))()!!.type)
    }

    @Test
    fun lostNetworkHoldsOnlyActiveDownloads() {
        // The first argument true means the network is lost; an active download maps to
        // WaitingForNetwork, while a paused one stays Paused.
        assertEquals(DownloadStatus.WaitingForNetwork, DownloadStateMapper(true, view(DownloadState.Downloading))()!!.type)
        assertEquals(DownloadStatus.Paused, DownloadStateMapper(true, view(DownloadState.Paused))()!!.type)
        val queued = DownloadStateMapper(false, view(DownloadState.Queued))()!!
        // Queued carries 0 here, although the entity holds 3.
        assertEquals(DownloadStatus.Queued(0), queued.type)
        assertEquals(40, queued.downloadedPercentage)
    }

    @Test
    fun noStoredStateMapsToNothing() {
        // A null view gives a null result rather than a status.
        assertNull(DownloadStateMapper(false, null)())
    }
}
