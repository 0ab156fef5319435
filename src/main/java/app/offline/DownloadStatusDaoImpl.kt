/*
 * Reads and writes rows of the download_status table, turning each row into a DownloadStatusEntity
 * whose nested StateEntity holds every column except id and content_id. Writes go through
 * statement adapters built once in init. Their bind methods and every query reader use the string
 * converters at the bottom, so the text stored in state and error_type must match those converters
 * and the literals 'Queued' and 'Error' in the SQL. Blocking and suspending calls reach the
 * database through Room's perform helpers. Observe methods return Flows that rerun their query
 * whenever a listed table changes, and several reads and one write hand their work to separate
 * callable objects that receive this instance.
 */
package app.offline

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.offline3.DownloadStatusEntity
import app.offline3.DownloadStatusEntity.DownloadState
import app.offline3.DownloadStatusEntity.ErrorType
import app.tvguide.DownloadStatusFunction
import kotlinx.coroutines.flow.Flow

/**
 * Takes the RoomDatabase that every query and write here runs against; construction only stores it
 * and builds the adapters, so no database work happens until a method is called.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class DownloadStatusDaoImpl(
  __db: RoomDatabase,
) : DownloadStatusDao() {
  private val __db: RoomDatabase

  /**
   * Adapter behind insert(); its statement uses OR REPLACE, so a row that clashes on a key or
   * unique constraint is deleted and the new one written instead of the insert failing.
   */
  internal val __insertAdapterOfDownloadStatusEntity: EntityInsertAdapter<DownloadStatusEntity>

  /**
   * Adapter behind update(); rows are matched by the entity's own id, which is bound a second time
   * as the WHERE argument.
   */
  internal val __updateAdapterOfDownloadStatusEntity: EntityDeleteOrUpdateAdapter<DownloadStatusEntity>

  // Built but not used by any method of this DAO.
  private val __updateOrAbortAdapterOfDownloadStatusEntity: EntityDeleteOrUpdateAdapter<DownloadStatusEntity>

  /**
   * Builds the three adapters once; their bind methods call this instance's converter functions,
   * so those converters must stay in step with the strings the queries compare against.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDownloadStatusEntity = object : EntityInsertAdapter<DownloadStatusEntity>()
        {
      // nullif(?, 0) binds an id of 0 as NULL, which for an integer primary key lets SQLite choose
      // the next rowid; any other id is written as given and, with OR REPLACE, overwrites a row
      // already holding it.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `download_status` (`id`,`content_id`,`state`,`queue_position`,`selected_audio`,`selected_bitrate`,`available_audio_languages`,`downloaded_bytes`,`downloaded_percentage`,`error_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Parameter numbers follow the column list above, one through ten; reordering either side
      // without the other writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: DownloadStatusEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.contentId)
        val _tmpStatus: DownloadStatusEntity.StateEntity = entity.stateEntity
        // The state is stored as text, e.g. DownloadState.Queued becomes 'Queued', which is what
        // the literal filter in observeQueued matches.
        val _tmpState: String = stateToString(_tmpStatus.stateEnum)
        statement.bindText(3, _tmpState)
        statement.bindLong(4, _tmpStatus.queuePosition.toLong())
        val _tmpSelectedAudio: String? = _tmpStatus.audioLanguage
        // Nullable fields bind SQL NULL rather than a default, so reads can tell an unset audio
        // language, bitrate, language list or error type from a real value.
        if (_tmpSelectedAudio == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSelectedAudio)
        }
        val _tmpSelectedBitrate: Int? = _tmpStatus.selectedBitrate
        if (_tmpSelectedBitrate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpSelectedBitrate.toLong())
        }
        val _tmpAvailableAudioLanguages: String? = _tmpStatus.audioLanguageList
        if (_tmpAvailableAudioLanguages == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAvailableAudioLanguages)
        }
        statement.bindLong(8, _tmpStatus.downloadedBytes)
        statement.bindLong(9, _tmpStatus.downloadedPercentage.toLong())
        val _tmpErrorType: DownloadStatusEntity.ErrorType? = _tmpStatus.errorType
        // The text written here, e.g. 'UserNotAuthorizedForDownload', is what
        // OfflineContentDao.deleteUnauthorizedContent compares error_type against.
        if (_tmpErrorType == null) {
          statement.bindNull(10)
        } else {
          val _tmp_1: String = errorTypeToString(_tmpErrorType)
          statement.bindText(10, _tmp_1)
        }
      }
    }
    this.__updateAdapterOfDownloadStatusEntity = object :
        EntityDeleteOrUpdateAdapter<DownloadStatusEntity>() {
      // With OR IGNORE a constraint violation skips the row instead of throwing, and an id
      // matching no row changes nothing; update() passes neither case back to its caller.
      protected override fun createQuery(): String =
          "UPDATE OR IGNORE `download_status` SET `id` = ?,`content_id` = ?,`state` = ?,`queue_position` = ?,`selected_audio` = ?,`selected_bitrate` = ?,`available_audio_languages` = ?,`downloaded_bytes` = ?,`downloaded_percentage` = ?,`error_type` = ? WHERE `id` = ?"

      // Binds the same ten values as the insert adapter, in the same order, then the id again as
      // the eleventh parameter for WHERE; the SET rewrites id to its current value.
      protected override fun bind(statement: SQLiteStatement, entity: DownloadStatusEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.contentId)
        val _tmpStatus: DownloadStatusEntity.StateEntity = entity.stateEntity
        val _tmpState: String = stateToString(_tmpStatus.stateEnum)
        statement.bindText(3, _tmpState)
        statement.bindLong(4, _tmpStatus.queuePosition.toLong())
        val _tmpSelectedAudio: String? = _tmpStatus.audioLanguage
        if (_tmpSelectedAudio == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSelectedAudio)
        }
        val _tmpSelectedBitrate: Int? = _tmpStatus.selectedBitrate
        if (_tmpSelectedBitrate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpSelectedBitrate.toLong())
        }
        val _tmpAvailableAudioLanguages: String? = _tmpStatus.audioLanguageList
        if (_tmpAvailableAudioLanguages == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAvailableAudioLanguages)
        }
        statement.bindLong(8, _tmpStatus.downloadedBytes)
        statement.bindLong(9, _tmpStatus.downloadedPercentage.toLong())
        val _tmpErrorType: DownloadStatusEntity.ErrorType? = _tmpStatus.errorType
        if (_tmpErrorType == null) {
          statement.bindNull(10)
        } else {
          val _tmp: String = errorTypeToString(_tmpErrorType)
          statement.bindText(10, _tmp)
        }
        statement.bindLong(11, entity.id)
      }
    }
    this.__updateOrAbortAdapterOfDownloadStatusEntity = object :
        EntityDeleteOrUpdateAdapter<DownloadStatusEntity>() {
      // Same statement as the update adapter except for OR ABORT, where a constraint violation
      // raises an error and undoes that statement's changes.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `download_status` SET `id` = ?,`content_id` = ?,`state` = ?,`queue_position` = ?,`selected_audio` = ?,`selected_bitrate` = ?,`available_audio_languages` = ?,`downloaded_bytes` = ?,`downloaded_percentage` = ?,`error_type` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadStatusEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.contentId)
        val _tmpStatus: DownloadStatusEntity.StateEntity = entity.stateEntity
        val _tmpState: String = stateToString(_tmpStatus.stateEnum)
        statement.bindText(3, _tmpState)
        statement.bindLong(4, _tmpStatus.queuePosition.toLong())
        val _tmpSelectedAudio: String? = _tmpStatus.audioLanguage
        if (_tmpSelectedAudio == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSelectedAudio)
        }
        val _tmpSelectedBitrate: Int? = _tmpStatus.selectedBitrate
        if (_tmpSelectedBitrate == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpSelectedBitrate.toLong())
        }
        val _tmpAvailableAudioLanguages: String? = _tmpStatus.audioLanguageList
        if (_tmpAvailableAudioLanguages == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAvailableAudioLanguages)
        }
        statement.bindLong(8, _tmpStatus.downloadedBytes)
        statement.bindLong(9, _tmpStatus.downloadedPercentage.toLong())
        val _tmpErrorType: DownloadStatusEntity.ErrorType? = _tmpStatus.errorType
        if (_tmpErrorType == null) {
          statement.bindNull(10)
        } else {
          val _tmp: String = errorTypeToString(_tmpErrorType)
          statement.bindText(10, _tmp)
        }
        statement.bindLong(11, entity.id)
      }
    }
  }

  /**
   * Runs in a writable transaction (read-only false, transaction true) and returns the row id
   * SQLite reports for the inserted row; after a REPLACE this is the id of the newly written row.
   */
  public override fun insert(download: DownloadStatusEntity): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDownloadStatusEntity.insertAndReturnId(_connection, download)
    _result
  }

  /**
   * Same writable transaction mode as insert(); the adapter's OR IGNORE decides what happens when
   * the id matches no row or a constraint fails.
   */
  public override fun update(download: DownloadStatusEntity) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfDownloadStatusEntity.handle(_connection, download)
    }
  }

  /**
   * Reruns DownloadDaoCallback after writes to either download_status or offline_content, so a
   * change to the content row also causes a new emission.
   */
  public override fun observeByGuid(guid: String): Flow<DownloadStatusDao.DownloadStateView?> =
      createFlow(__db, false, arrayOf("download_status", "offline_content"),
          DownloadDaoCallback(0, guid, this)) as Flow<DownloadStatusDao.DownloadStateView?>

  public override suspend fun getByGuid(guid: String): DownloadStatusEntity? {
    // Although written as a LEFT JOIN, the WHERE on offline_content.guid drops status rows with no
    // content row, since their guid is NULL and NULL = ? is never true; LIMIT 1 keeps only the
    // first match if several status rows point at the same content.
    val _sql: String =
        "SELECT download_status.* FROM download_status LEFT JOIN offline_content ON offline_content.id = download_status.content_id WHERE offline_content.guid = ? LIMIT 1"
    // Read-only and outside a transaction (true, false).
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, guid)
        // Column positions are looked up by name once before stepping; getColumnIndexOrThrow
        // throws if the result lacks any of them, so a renamed column fails here rather than
        // producing wrong data.
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "content_id")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfQueuePosition: Int = getColumnIndexOrThrow(_stmt, "queue_position")
        val _columnIndexOfSelectedAudio: Int = getColumnIndexOrThrow(_stmt, "selected_audio")
        val _columnIndexOfSelectedBitrate: Int = getColumnIndexOrThrow(_stmt, "selected_bitrate")
        val _columnIndexOfAvailableAudioLanguages: Int = getColumnIndexOrThrow(_stmt,
            "available_audio_languages")
        val _columnIndexOfDownloadedBytes: Int = getColumnIndexOrThrow(_stmt, "downloaded_bytes")
        val _columnIndexOfDownloadedPercentage: Int = getColumnIndexOrThrow(_stmt,
            "downloaded_percentage")
        val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "error_type")
        val _result: DownloadStatusEntity?
        if (_stmt.step()) {
          val _tmpEntityId: Long
          _tmpEntityId = _stmt.getLong(_columnIndexOfEntityId)
          val _tmpContentId: Long
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          // stateFromString throws IllegalArgumentException on text it doesn't know, so one
          // unexpected state value makes the whole read fail.
          val _tmp: DownloadStatusEntity.DownloadState = stateFromString(_tmpState)
          val _tmpQueuePosition: Int
          // Read as Long and narrowed with toInt(), which keeps only the low 32 bits of a larger
          // value.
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
          val _tmpErrorType: DownloadStatusEntity.ErrorType?
          if (_stmt.isNull(_columnIndexOfErrorType)) {
            _tmpErrorType = null
          } else {
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfErrorType)
            _tmpErrorType = errorTypeFromString(_tmp_1)
          }
          // Eight of the ten columns go into the nested StateEntity under different names, e.g.
          // selected_audio becomes audioLanguage and available_audio_languages becomes
          // audioLanguageList; id and content_id stay on the outer entity.
          val _tmpStatus: DownloadStatusEntity.StateEntity = DownloadStatusEntity.StateEntity(
            stateEnum = _tmp,
            queuePosition = _tmpQueuePosition,
            audioLanguage = _tmpSelectedAudio,
            selectedBitrate = _tmpSelectedBitrate,
            audioLanguageList = _tmpAvailableAudioLanguages,
            downloadedBytes = _tmpDownloadedBytes,
            downloadedPercentage = _tmpDownloadedPercentage,
            errorType = _tmpErrorType,
          )
          _result = DownloadStatusEntity(
            id = _tmpEntityId,
            stateEntity = _tmpStatus,
            contentId = _tmpContentId,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking, read-only lookup by content id, carried out by DownloadStateQuery with this DAO.
   */
  public override fun getStatusByContentId(contentId: Long): DownloadStatusDao.DownloadStateView? =
      performBlocking(__db, true, false, DownloadStateQuery(contentId, this))

  /**
   * Reruns DownloadStatusFunction after any write to download_status; writes to other tables do
   * not trigger it.
   */
  public override fun observeUserNotAuthorized(): Flow<Boolean?> =
      createFlow(__db, false, arrayOf("download_status"), DownloadStatusFunction(1)) as Flow<Boolean?>

  /**
   * Emits every row in the given state and queries again after each write to download_status; when
   * nothing matches it emits an empty list, never null.
   */
  public override fun observeByState(state: DownloadState): Flow<List<DownloadStatusEntity>> {
    val _sql: String = "SELECT * FROM download_status WHERE state = ?"
    return createFlow(__db, false, arrayOf("download_status")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The enum is bound in its stored text form, e.g. Paused as 'Paused', so the comparison
        // runs against the column's text.
        val _tmpState: String = stateToString(state)
        _stmt.bindText(_argIndex, _tmpState)
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "content_id")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfQueuePosition: Int = getColumnIndexOrThrow(_stmt, "queue_position")
        val _columnIndexOfSelectedAudio: Int = getColumnIndexOrThrow(_stmt, "selected_audio")
        val _columnIndexOfSelectedBitrate: Int = getColumnIndexOrThrow(_stmt, "selected_bitrate")
        val _columnIndexOfAvailableAudioLanguages: Int = getColumnIndexOrThrow(_stmt,
            "available_audio_languages")
        val _columnIndexOfDownloadedBytes: Int = getColumnIndexOrThrow(_stmt, "downloaded_bytes")
        val _columnIndexOfDownloadedPercentage: Int = getColumnIndexOrThrow(_stmt,
            "downloaded_percentage")
        val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "error_type")
        val _result: MutableList<DownloadStatusEntity> = mutableListOf()
        // Rows come in whatever order SQLite returns, because the query has no ORDER BY.
        while (_stmt.step()) {
          val _item: DownloadStatusEntity
          val _tmpEntityId: Long
          _tmpEntityId = _stmt.getLong(_columnIndexOfEntityId)
          val _tmpContentId: Long
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
          val _tmpState_1: String
          _tmpState_1 = _stmt.getText(_columnIndexOfState)
          val _tmp_1: DownloadState
          _tmp_1 = stateFromString(_tmpState_1)
          val _tmpQueuePosition: Int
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
          val _tmpErrorType: DownloadStatusEntity.ErrorType?
          if (_stmt.isNull(_columnIndexOfErrorType)) {
            _tmpErrorType = null
          } else {
            val _tmp_2: String
            _tmp_2 = _stmt.getText(_columnIndexOfErrorType)
            _tmpErrorType = errorTypeFromString(_tmp_2)
          }
          val _tmpStatus: DownloadStatusEntity.StateEntity = DownloadStatusEntity.StateEntity(
            stateEnum = _tmp_1,
            queuePosition = _tmpQueuePosition,
            audioLanguage = _tmpSelectedAudio,
            selectedBitrate = _tmpSelectedBitrate,
            audioLanguageList = _tmpAvailableAudioLanguages,
            downloadedBytes = _tmpDownloadedBytes,
            downloadedPercentage = _tmpDownloadedPercentage,
            errorType = _tmpErrorType,
          )
          _item = DownloadStatusEntity(
            id = _tmpEntityId,
            stateEntity = _tmpStatus,
            contentId = _tmpContentId,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspends while DownloadStatusUpdater runs in a writable transaction with the guid, the state
   * and the optional error type.
   */
  public override suspend fun updateStateByGuid(
    guid: String,
    state: DownloadState,
    errorType: ErrorType?,
  ): Unit = performSuspending(__db, false, true, DownloadStatusUpdater(this, state, errorType, guid))

  /**
   * Emits queued rows sorted by queue_position, smallest first; rows that share a position come in
   * no fixed order among themselves.
   */
  public override fun observeQueued(): Flow<List<DownloadStatusEntity>> {
    // 'Queued' must stay equal to stateToString(DownloadState.Queued), or the query matches
    // nothing.
    val _sql: String = "SELECT * FROM download_status WHERE state = 'Queued' ORDER BY queue_position ASC"
    return createFlow(__db, false, arrayOf("download_status")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "content_id")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfQueuePosition: Int = getColumnIndexOrThrow(_stmt, "queue_position")
        val _columnIndexOfSelectedAudio: Int = getColumnIndexOrThrow(_stmt, "selected_audio")
        val _columnIndexOfSelectedBitrate: Int = getColumnIndexOrThrow(_stmt, "selected_bitrate")
        val _columnIndexOfAvailableAudioLanguages: Int = getColumnIndexOrThrow(_stmt,
            "available_audio_languages")
        val _columnIndexOfDownloadedBytes: Int = getColumnIndexOrThrow(_stmt, "downloaded_bytes")
        val _columnIndexOfDownloadedPercentage: Int = getColumnIndexOrThrow(_stmt,
            "downloaded_percentage")
        val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "error_type")
        val _result: MutableList<DownloadStatusEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DownloadStatusEntity
          val _tmpEntityId: Long
          _tmpEntityId = _stmt.getLong(_columnIndexOfEntityId)
          val _tmpContentId: Long
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmp: DownloadState = stateFromString(_tmpState)
          val _tmpQueuePosition: Int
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
          val _tmpErrorType: DownloadStatusEntity.ErrorType?
          if (_stmt.isNull(_columnIndexOfErrorType)) {
            _tmpErrorType = null
          } else {
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfErrorType)
            _tmpErrorType = errorTypeFromString(_tmp_1)
          }
          val _tmpStatus: DownloadStatusEntity.StateEntity = DownloadStatusEntity.StateEntity(
            stateEnum = _tmp,
            queuePosition = _tmpQueuePosition,
            audioLanguage = _tmpSelectedAudio,
            selectedBitrate = _tmpSelectedBitrate,
            audioLanguageList = _tmpAvailableAudioLanguages,
            downloadedBytes = _tmpDownloadedBytes,
            downloadedPercentage = _tmpDownloadedPercentage,
            errorType = _tmpErrorType,
          )
          _item = DownloadStatusEntity(
            id = _tmpEntityId,
            stateEntity = _tmpStatus,
            contentId = _tmpContentId,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds up downloaded_bytes across rows in any state other than 'Error'; e.g. rows of 100 and 250
   * bytes plus an Error row of 500 give 350.
   */
  public override suspend fun getTotalDownloadedBytes(): Long? {
    val _sql: String = "SELECT SUM(downloaded_bytes) FROM download_status WHERE state != 'Error'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The queue position a newly queued item takes: one past the number of queued rows.
   */
  public override suspend fun getNextQueuePosition(): Int {
    // COUNT plus one: 3 queued rows give 4 and none give 1. ORDER BY has no effect on the single
    // aggregate row, and the upper-case names still match because SQLite keywords and identifiers
    // are case-insensitive.
    val _sql: String = "SELECT COUNT(*) + 1 FROM DOWNLOAD_STATUS WHERE STATE == 'Queued' ORDER BY QUEUE_POSITION"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores each error type under its constant name; as a when expression it must cover every
   * ErrorType, so a new constant won't compile until it is mapped here.
   */
  public fun errorTypeToString(_value: ErrorType): String = when (_value) {
    ErrorType.UserNotAuthorizedForDownload -> "UserNotAuthorizedForDownload"
    ErrorType.Network -> "Network"
    ErrorType.Unknown -> "Unknown"
  }

  /**
   * Exact, case-sensitive reverse of errorTypeToString; 'network' or any unlisted text throws
   * IllegalArgumentException and fails the read that met it.
   */
  public fun errorTypeFromString(_value: String): ErrorType = when (_value) {
    "UserNotAuthorizedForDownload" -> ErrorType.UserNotAuthorizedForDownload
    "Network" -> ErrorType.Network
    "Unknown" -> ErrorType.Unknown
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Changing one of these strings leaves rows already stored with the old text, which
   * stateFromString would then reject, and it would also break the 'Queued' and 'Error' literals
   * in the queries above.
   */
  public fun stateToString(_value: DownloadState): String = when (_value) {
    DownloadState.Preparation -> "Preparation"
    DownloadState.AssetSelectionRequest -> "AssetSelectionRequest"
    DownloadState.Downloading -> "Downloading"
    DownloadState.Queued -> "Queued"
    DownloadState.Paused -> "Paused"
    DownloadState.Completed -> "Completed"
    DownloadState.Error -> "Error"
    DownloadState.Canceled -> "Canceled"
    DownloadState.Renew -> "Renew"
    DownloadState.DownloadingInQueue -> "DownloadingInQueue"
  }

  /**
   * Exact, case-sensitive reverse of stateToString; unknown text throws.
   */
  public fun stateFromString(_value: String): DownloadState = when (_value) {
    "Preparation" -> DownloadState.Preparation
    "AssetSelectionRequest" -> DownloadState.AssetSelectionRequest
    "Downloading" -> DownloadState.Downloading
    "Queued" -> DownloadState.Queued
    "Paused" -> DownloadState.Paused
    "Completed" -> DownloadState.Completed
    "Error" -> DownloadState.Error
    "Canceled" -> DownloadState.Canceled
    "Renew" -> DownloadState.Renew
    "DownloadingInQueue" -> DownloadState.DownloadingInQueue
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }
}
