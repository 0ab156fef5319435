/*
 * Runs one of two database operations on a connection, chosen by kind: kind 0 reads the download
 * state and its content's creation time for the guid in arg1, and any other kind inserts a
 * reminder entity. What arg1 and arg2 must be depends on kind, and a mismatch shows up as a
 * ClassCastException at the casts. For kind 0, arg2 must be the DownloadStatusDaoImpl whose
 * converters decode state and error text.
 */
package app.offline

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.local.dao.ReminderDaoImpl
import app.local.model.ProductReminderEntity
import app.offline3.DownloadStatusEntity
import app.offline3.DownloadStatusEntity.DownloadState
import app.offline3.DownloadStatusEntity.ErrorType

internal class DownloadDaoCallback(private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?) : Function1<SQLiteConnection, Any?> {
  override fun invoke(_connection: SQLiteConnection): Any? {
    // Any kind other than 0 takes the insert branch, using arg1's insert adapter on arg2, and
    // returns the new reminder row id.
    return when(kind) {
      0 -> {
        // The inner join drops status rows that have no content, and LIMIT 1 keeps a single row
        // even if several match the guid.
        val _sql: String = "SELECT content.created_timestamp_ms, state.* FROM download_status as state INNER JOIN offline_content AS content ON state.content_id == content.ID WHERE content.guid == ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // Placeholders are numbered from 1, and the only one takes the guid.
          _stmt.bindText(_argIndex, arg1 as String)
          // Indices are resolved by name once before any row is read, and a missing column throws
          // instead of reading the wrong one.
          val _columnIndexOfCreatedTimestampMs: Int = getColumnIndexOrThrow(_stmt,
              "created_timestamp_ms")
          // Only created_timestamp_ms comes from content, so id is the download_status row id and
          // content_id links the row to offline_content.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "content_id")
          val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
          val _columnIndexOfQueuePosition: Int = getColumnIndexOrThrow(_stmt, "queue_position")
          val _columnIndexOfSelectedAudio: Int = getColumnIndexOrThrow(_stmt, "selected_audio")
          val _columnIndexOfSelectedBitrate: Int = getColumnIndexOrThrow(_stmt, "selected_bitrate")
          val _columnIndexOfAvailableAudioLanguages: Int = getColumnIndexOrThrow(_stmt,
              "available_audio_languages")
          val _columnIndexOfDownloadedBytes: Int = getColumnIndexOrThrow(_stmt,
              "downloaded_bytes")
          val _columnIndexOfDownloadedPercentage: Int = getColumnIndexOrThrow(_stmt,
              "downloaded_percentage")
          val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "error_type")
          val _result: DownloadStatusDao.DownloadStateView?
          if (_stmt.step()) {
            val _tmpCreatedTimestampMs: Long
            _tmpCreatedTimestampMs = _stmt.getLong(_columnIndexOfCreatedTimestampMs)
            val _tmpDownloadStatusEntity: DownloadStatusEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpContentId: Long
            _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
            val _tmpState: DownloadState
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfState)
            // The state column is read without a null check, and the DAO's converter turns it back
            // into a DownloadState.
            _tmpState = (arg2 as DownloadStatusDaoImpl).stateFromString(_tmp)
            val _tmpQueuePosition: Int
            // Integer columns come back as Long, and toInt keeps the low 32 bits, so 4294967297
            // would become 1.
            _tmpQueuePosition = _stmt.getLong(_columnIndexOfQueuePosition).toInt()
            val _tmpSelectedAudio: String?
            if (_stmt.isNull(_columnIndexOfSelectedAudio)) {
              _tmpSelectedAudio = null
            } else {
              _tmpSelectedAudio = _stmt.getText(_columnIndexOfSelectedAudio)
            }
            val _tmpSelectedBitrate: Int?
            if (_stmt.isNull(_columnIndexOfSelectedBitrate)) {
              _tmpSelectedBitrate = null
            } else {
              _tmpSelectedBitrate = _stmt.getLong(_columnIndexOfSelectedBitrate).toInt()
            }
            val _tmpAvailableAudioLanguages: String?
            if (_stmt.isNull(_columnIndexOfAvailableAudioLanguages)) {
              _tmpAvailableAudioLanguages = null
            } else {
              _tmpAvailableAudioLanguages = _stmt.getText(_columnIndexOfAvailableAudioLanguages)
            }
            val _tmpDownloadedBytes: Long
            _tmpDownloadedBytes = _stmt.getLong(_columnIndexOfDownloadedBytes)
            val _tmpDownloadedPercentage: Int
            _tmpDownloadedPercentage = _stmt.getLong(_columnIndexOfDownloadedPercentage).toInt()
            val _tmpErrorType: ErrorType?
            if (_stmt.isNull(_columnIndexOfErrorType)) {
              _tmpErrorType = null
            } else {
              val _tmp_1: String
              _tmp_1 = _stmt.getText(_columnIndexOfErrorType)
              _tmpErrorType = (arg2 as DownloadStatusDaoImpl).errorTypeFromString(_tmp_1)
            }
            // The progress fields are grouped into StateEntity, and the entity then carries it
            // with its id and content id.
            val _tmpState_1: DownloadStatusEntity.StateEntity = DownloadStatusEntity.StateEntity(_tmpState,_tmpQueuePosition,_tmpSelectedAudio,_tmpSelectedBitrate,_tmpAvailableAudioLanguages,_tmpDownloadedBytes,_tmpDownloadedPercentage,_tmpErrorType)
            _tmpDownloadStatusEntity = DownloadStatusEntity(_tmpId,_tmpState_1,_tmpContentId)
            _result = DownloadStatusDao.DownloadStateView(_tmpCreatedTimestampMs,_tmpDownloadStatusEntity)
          } else {
            _result = null
          }
          _result
        } finally {
          // Closing in finally releases the statement even when a lookup or conversion throws.
          _stmt.close()
        }
      }
      else -> {
        (arg1 as ReminderDaoImpl).__insertAdapterOfProductReminderEntity.insertAndReturnId(_connection, arg2 as ProductReminderEntity)
      }
    }
  }
}
