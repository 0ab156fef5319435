package app.tvguide

import androidx.sqlite.SQLiteConnection

/**
 * Picks its work by [kind]: reads the retry runnable of a [TvListing],
 * or computes the next position in the download queue.
 */
class RetryOrQueueFunction(val kind:Int) : (Any)->Any {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> return (p1 as TvListing<*>).retryRunnable
            else -> {
                // Counts the queued rows and adds one. An empty queue gives 1, and three queued
                // rows give 4.
                val statement = (p1 as SQLiteConnection).prepare("SELECT COUNT(*) + 1 FROM DOWNLOAD_STATUS WHERE STATE == 'Queued' ORDER BY QUEUE_POSITION")
                try {
                    // 0 is returned only when the query yields no row.
                    return if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
        }
    }

}
