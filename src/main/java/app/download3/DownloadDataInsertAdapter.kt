package app.download3

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.download6.DownloadDataEntity

class DownloadDataInsertAdapter : EntityInsertAdapter<DownloadDataEntity>() {
    /**
     * nullif turns an id of 0 into NULL, so SQLite assigns a new row id.
     */
    override fun createQuery(): String = "INSERT OR ABORT INTO `exoplayer_download_data` (`id`,`download_id`,`content_id`) VALUES (nullif(?, 0),?,?)"

    override fun bind(statement: SQLiteStatement, entity: DownloadDataEntity) {
        statement.bindLong(1, 0)
        statement.bindText(2, null)
        statement.bindLong(3, 0)
    }
}
