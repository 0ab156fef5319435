/*
 * Sets the state and error type on every download_status row whose content has the given guid,
 * binding the placeholders in order: state text, then error text or NULL, then the guid.
 */
package app.offline

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.offline3.DownloadStatusEntity.DownloadState
import app.offline3.DownloadStatusEntity.ErrorType

internal class DownloadStatusUpdater
    (private val __db: DownloadStatusDaoImpl,
     private val state: DownloadState,
     private val errorType: ErrorType?,
     private val guid: String
    ): Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _sql: String = """
            UPDATE download_status
            SET state = ?, error_type = ?
            WHERE content_id IN (SELECT oc.id FROM offline_content oc WHERE guid = ?)
        """
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, __db.stateToString(state))
      _argIndex = 2
      val _tmp: String? = errorType?.let { __db.errorTypeToString(it) }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _argIndex = 3
      _stmt.bindText(_argIndex, guid)
      // A single step runs the UPDATE, which returns no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
