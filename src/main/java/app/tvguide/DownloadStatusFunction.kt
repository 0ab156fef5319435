package app.tvguide

import androidx.sqlite.SQLiteConnection
import app.epg.paging.BasePageKeyedSource

/**
 * Picks its work by [kind]: reads the initial load state of a paging source,
 * or checks whether any download failed because the user may not download.
 */
class DownloadStatusFunction(val kind: Int) : (Any)->Any {
    /**
     * Kind 0 expects a paging source, and any other kind expects a SQLiteConnection. A different
     * argument type throws ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> return (p1 as BasePageKeyedSource<*, *>).initialLoadState
            else -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "SELECT EXISTS(SELECT 1 FROM download_status WHERE error_type = 'UserNotAuthorizedForDownload')"
                )
                try {
                    // EXISTS yields 0 or 1. If no row comes back, the result is false. The
                    // statement is closed even when stepping throws.
                    return statement.step() && statement.getLong(0).toInt() != 0
                } finally {
                    statement.close()
                }
            }

        }
    }
}
