/*
 * Binds an ExoplayerDownloadDataEntity into a Room insert on exoplayer_download_data, with id,
 * downloadId and contentId as parameters one to three.
 */
package app.download3

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.download6.ExoplayerDownloadDataEntity

class DownloadDataInsertAdapter : EntityInsertAdapter<ExoplayerDownloadDataEntity>() {
    /**
     * nullif turns a bound id of 0 into NULL, and any constraint conflict aborts the insert.
     */
    override fun createQuery(): String = "INSERT OR ABORT INTO `exoplayer_download_data` (`id`,`download_id`,`content_id`) VALUES (nullif(?, 0),?,?)"

    override fun bind(statement: SQLiteStatement, entity: ExoplayerDownloadDataEntity) {
        statement.bindLong(1, entity.id)
        val downloadId = entity.downloadId
        // A null downloadId is written as SQL NULL.
        if (downloadId == null) statement.bindNull(2) else statement.bindText(2, downloadId)
        statement.bindLong(3, entity.contentId)
    }
}
