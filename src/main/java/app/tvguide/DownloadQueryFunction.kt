/*
 * Acts as a one-argument function whose job depends on kind. Kind 0 reads a paging source's
 * networkState, kind 1 sums downloaded_bytes across download_status, and any other value loads the
 * product_reminder row with the smallest start_time. The argument must be the matching type, a
 * BasePageKeyedSource or a SQLiteConnection, or the cast throws ClassCastException. Both queries
 * close their statement in finally, whether they return or throw.
 */
package app.tvguide

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.epg.paging.BasePageKeyedSource
import app.local.model.ProductReminderEntity

/**
 * Picks its work by [kind]: reads the network state of a paging source,
 * sums the downloaded bytes, or loads the earliest product reminder.
 */
class DownloadQueryFunction(val kind:Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        when(kind){
            0 -> return (p1 as BasePageKeyedSource<*, *>).networkState
            1 -> {
                // SUM over the whole table yields exactly one row, so step normally returns true.
                val statement = (p1 as SQLiteConnection).prepare(
                """
            SELECT SUM(downloaded_bytes) FROM download_status
        """
                )
                try {
                    return if (statement.step()) {
                        statement.getLong(0)
                    } else {
                        // Reached only if step finds no row.
                        0L
                    }
                } finally {
                    statement.close()
                }
            }
            else -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "SELECT * FROM product_reminder ORDER BY start_time ASC LIMIT 1"
                )
                try {
                    // The indices are looked up before step, so a missing column throws even when
                    // the table is empty.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val productIdIndex = getColumnIndexOrThrow(statement, "product_id")
                    val startTimeIndex = getColumnIndexOrThrow(statement, "start_time")
                    val reminderTitleIndex = getColumnIndexOrThrow(statement, "reminder_title")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val uriIndex = getColumnIndexOrThrow(statement, "uri")
                    // With an empty table, step is false and the result is null. Otherwise only
                    // the first row, the one with the earliest start_time, is mapped, and each
                    // nullable column becomes null when its SQL value is NULL.
                    return if (statement.step()) statement.run {
                        ProductReminderEntity(
                            id = getLong(idIndex),
                            productId = if (isNull(productIdIndex)) null else getText(productIdIndex),
                            startDate = if (isNull(startTimeIndex)) null else getText(startTimeIndex),
                            reminderTitle = if (isNull(reminderTitleIndex)) null else getText(reminderTitleIndex),
                            title = if (isNull(titleIndex)) null else getText(titleIndex),
                            uri = if (isNull(uriIndex)) null else getText(uriIndex)
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
        }
    }
}
