/*
 * Inserts the given status entity on a connection through the DAO's insert adapter and returns the
 * new row id.
 */
package app.offline

import androidx.sqlite.SQLiteConnection
import app.offline3.DownloadStatusEntity

internal class EntityInsertCallback
    (private val __db: DownloadStatusDaoImpl,
     private val entity: DownloadStatusEntity): Function1<SQLiteConnection, Long> {
  override fun invoke(_connection: SQLiteConnection): Long =
      __db.__insertAdapterOfDownloadStatusEntity.insertAndReturnId(_connection, entity)
}
