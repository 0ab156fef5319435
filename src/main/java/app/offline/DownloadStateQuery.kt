/*
 * Reads the download state of one content item by its numeric id, together with that content's
 * creation timestamp, and returns it as a DownloadStateView, or null when nothing matches. It
 * works as a function over a SQLiteConnection, so it can be handed to whatever runs work on a
 * connection. Columns are resolved by name, text values are decoded with the converters of the
 * DownloadStatusDaoImpl in __db, and the statement is closed on every path.
 */
package app.offline

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.offline3.DownloadStatusEntity
import app.offline3.DownloadStatusEntity.DownloadState
import app.offline3.DownloadStatusEntity.ErrorType

internal class DownloadStateQuery
    (private val contentId: Long,
     private val __db: DownloadStatusDaoImpl
    ): Function1<SQLiteConnection, DownloadStatusDao.DownloadStateView?> {
      override fun invoke(_connection: SQLiteConnection):
          DownloadStatusDao.DownloadStateView? {
            // The join makes content.id equal state.content_id, so this finds the status row for
            // one content id, and LIMIT 1 stops after the first row.
            val _sql: String = "SELECT content.created_timestamp_ms, state.* FROM download_status as state INNER JOIN offline_content AS content ON state.content_id == content.id WHERE content.id == ? LIMIT 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
              var _argIndex: Int = 1
              // The content id is bound as an integer to the single placeholder.
              _stmt.bindLong(_argIndex, contentId)
              val _columnIndexOfCreatedTimestampMs: Int = getColumnIndexOrThrow(_stmt,
                  "created_timestamp_ms")
              // created_timestamp_ms is the only content column selected, so id belongs to the
              // download_status row.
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
                // The DAO's converter maps the state text back to the enum, and the column is read
                // as non-null.
                _tmpState = __db.stateFromString(_tmp)
                val _tmpQueuePosition: Int
                // toInt narrows the stored Long and keeps only its low 32 bits.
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
                  // Error text is converted only when present, and a NULL error_type leaves the
                  // error type null.
                  _tmpErrorType = __db.errorTypeFromString(_tmp_1)
                }
                // StateEntity holds the state and progress fields, and DownloadStatusEntity wraps
                // it with the row id and content id.
                val _tmpState_1: DownloadStatusEntity.StateEntity = DownloadStatusEntity.StateEntity(_tmpState,_tmpQueuePosition,_tmpSelectedAudio,_tmpSelectedBitrate,_tmpAvailableAudioLanguages,_tmpDownloadedBytes,_tmpDownloadedPercentage,_tmpErrorType)
                _tmpDownloadStatusEntity = DownloadStatusEntity(_tmpId,_tmpState_1,_tmpContentId)
                // The view pairs the content's creation time with the rebuilt entity.
                _result = DownloadStatusDao.DownloadStateView(_tmpCreatedTimestampMs,_tmpDownloadStatusEntity)
              } else {
                _result = null
              }
              return _result
            } finally {
              // The statement is closed in finally, so a failed lookup or conversion still
              // releases it.
              _stmt.close()
            }
          }
        }
