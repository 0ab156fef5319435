/*
 * Updates the given status entity on a connection through the DAO's update adapter and returns
 * nothing.
 */
package app.offline

import androidx.sqlite.SQLiteConnection
import app.offline3.DownloadStatusEntity

internal class EntityHandleCallback
    (private val __db: DownloadStatusDaoImpl,
     private val entity: DownloadStatusEntity
    ): Function1<SQLiteConnection,
    Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    __db.__updateAdapterOfDownloadStatusEntity.handle(_connection, entity)
  }
}
