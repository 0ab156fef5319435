/*
 * Stores TelviNexOfflineContentEntity values in the dtg_v3 table through Room's connection API and
 * reads them back. Three adapters hold the insert, update and delete SQL and bind an entity's
 * fields to their placeholders. The query methods step through result rows and rebuild entities
 * from them. Reads come either as one blocking lookup or as Flows that Room re-runs each time
 * dtg_v3 changes. Writing and reading share one field-to-column mapping. ContentTypeConverter
 * turns contentType to and from text, IntValueEnumConverter turns state to and from an int, and
 * kids is kept as 1 or 0. A null field becomes SQL NULL on the way in and null again on the way
 * out.
 */
package app.offline

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.types.ContentType
import app.types.ContentTypeConverter
import app.types.IntValueEnumConverter
import download.entity.TelviNexOfflineContentEntity
import kotlinx.coroutines.flow.Flow

/**
 * Maps TelviNexOfflineContentEntity to the dtg_v3 table. All queries here read and write the same
 * 18 columns.
 */
class DtgDao_Impl(
  val database: RoomDatabase
) : DtgDao() {
  /**
   * Turns ContentType into the text kept in product_type on write, and that text back into a
   * ContentType on read.
   */
  internal val stringConverter = ContentTypeConverter

  /**
   * Turns a DownloadState into the int kept in the state column on write, and the int back into a
   * DownloadState on read.
   */
  internal val intConverter = IntValueEnumConverter

  /**
   * Placeholder n in the INSERT pairs with the nth column listed, so any column added to the SQL
   * needs a bind at the same position in bind below.
   */
  private val insertAdapter = object :
      EntityInsertAdapter<TelviNexOfflineContentEntity>() {
    // With OR IGNORE, a row that breaks a constraint, such as a key that already exists, is
    // skipped with no error, and the stored row stays as it was. nullif(?, 0) writes NULL in place
    // of an id of 0, so an entity with id 0 never stores a literal 0 key.
    public override fun createQuery(): String =
        "INSERT OR IGNORE INTO `dtg_v3` (`id`,`product_id`,`title`,`secondary_title`,`product_type`,`state`,`server_manifest`,`watched_progress`,`watched_progress_percent`,`max_progress`,`local_manifest_url`,`created_timestamp`,`season_number`,`episode_number`,`price`,`vod_type`,`is_kids`,`subtitle_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholder 1 gets id, 2 gets product_id from downloadId, and 3 to 18 get the nullable
    // fields. Each nullable field takes bindNull when null and a typed bind otherwise.
    public override fun bind(statement: SQLiteStatement, entity: TelviNexOfflineContentEntity) {
      // The Int id is widened to Long, and this bound value is what nullif compares with 0.
      statement.bindLong(1, entity.id.toLong())
      // downloadId has no null branch; product_id is the column that getByProductId and
      // observeByProductId filter on.
      statement.bindText(2, entity.downloadId)
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpTitle)
      }
      val _tmpSecondaryTitle: String? = entity.secondaryTitle
      if (_tmpSecondaryTitle == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpSecondaryTitle)
      }
      // contentType goes through the converter. A null contentType is stored as NULL rather than as
      // text.
      val _tmp: String? = entity.contentType?.let { stringConverter.fromContentType(it) }
      if (_tmp == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp)
      }
      // A non-null state is stored as whatever int the converter gives: if it maps a state to 3,
      // the column holds 3. A null state is stored as NULL.
      val _tmp_1: Int? = entity.state?.let { intConverter.toIntValue(it) }
      if (_tmp_1 == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmp_1.toLong())
      }
      val _tmpServerManifest: String? = entity.serverManifest
      if (_tmpServerManifest == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpServerManifest)
      }
      // Field and column names differ here: watchedProgressMs goes to watched_progress,
      // progressPercentage to watched_progress_percent and durationMs to max_progress. Renaming
      // one side must keep this pairing, and the readers must keep it too.
      val _tmpWatchedProgress: Long? = entity.watchedProgressMs
      if (_tmpWatchedProgress == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpWatchedProgress)
      }
      val _tmpWatchedProgressPercent: Int? = entity.progressPercentage
      if (_tmpWatchedProgressPercent == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpWatchedProgressPercent.toLong())
      }
      val _tmpMaxProgress: Long? = entity.durationMs
      if (_tmpMaxProgress == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmpMaxProgress)
      }
      // localManifest goes to local_manifest_url, another field whose name differs from its
      // column.
      val _tmpLocalManifestUrl: String? = entity.localManifest
      if (_tmpLocalManifestUrl == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpLocalManifestUrl)
      }
      // creationDate is stored as text in created_timestamp; nothing here parses or formats it.
      val _tmpCreatedTimestamp: String? = entity.creationDate
      if (_tmpCreatedTimestamp == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpCreatedTimestamp)
      }
      // Season number, episode number, price and vod type are all text columns, so each
      // round-trips as the exact string given, with no numeric checks.
      val _tmpSeasonNumber: String? = entity.seasonNumber
      if (_tmpSeasonNumber == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpSeasonNumber)
      }
      val _tmpEpisodeNumber: String? = entity.episodeNumber
      if (_tmpEpisodeNumber == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpEpisodeNumber)
      }
      val _tmpPrice: String? = entity.price
      if (_tmpPrice == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpPrice)
      }
      val _tmpVodType: String? = entity.vodType
      if (_tmpVodType == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpVodType)
      }
      // kids is stored as 1 for true, 0 for false and NULL for null; the readers turn any non-zero
      // value back into true.
      val _tmp_2: Int? = entity.kids?.let { if (it) 1 else 0 }
      if (_tmp_2 == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, _tmp_2.toLong())
      }
      val _tmpSubtitleUrl: String? = entity.subtitleUrl
      if (_tmpSubtitleUrl == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpSubtitleUrl)
      }
    }
  }

  /**
   * Deletes by primary key alone. bind reads only entity.id, so an entity with the right id but
   * stale other fields still deletes the row.
   */
  internal val deleteAdapter = object :
      EntityDeleteOrUpdateAdapter<TelviNexOfflineContentEntity>() {
    // If no row has that id, the statement changes nothing and raises no error.
    protected override fun createQuery(): String =
        "DELETE FROM `dtg_v3` WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: TelviNexOfflineContentEntity) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  /**
   * Rewrites all 18 columns of the row whose id equals entity.id. The id is bound twice: once as
   * the new value at placeholder 1 and once in the WHERE clause at placeholder 19.
   */
  private val updateAdapter = object :
      EntityDeleteOrUpdateAdapter<TelviNexOfflineContentEntity>() {
    // With OR IGNORE, an update whose new values break a constraint leaves the row unchanged with
    // no error. If no row has the id, nothing is updated.
    public override fun createQuery(): String =
        "UPDATE OR IGNORE `dtg_v3` SET `id` = ?,`product_id` = ?,`title` = ?,`secondary_title` = ?,`product_type` = ?,`state` = ?,`server_manifest` = ?,`watched_progress` = ?,`watched_progress_percent` = ?,`max_progress` = ?,`local_manifest_url` = ?,`created_timestamp` = ?,`season_number` = ?,`episode_number` = ?,`price` = ?,`vod_type` = ?,`is_kids` = ?,`subtitle_url` = ? WHERE `id` = ?"

    // Placeholders 1 to 18 are bound exactly as in the insert adapter, so the two bind methods
    // must change together.
    public override fun bind(statement: SQLiteStatement, entity: TelviNexOfflineContentEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.downloadId)
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpTitle)
      }
      val _tmpSecondaryTitle: String? = entity.secondaryTitle
      if (_tmpSecondaryTitle == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpSecondaryTitle)
      }
      val _tmp: String? = entity.contentType?.let { stringConverter.fromContentType(it) }
      if (_tmp == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp)
      }
      val _tmp_1: Int? = entity.state?.let { intConverter.toIntValue(it) }
      if (_tmp_1 == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmp_1.toLong())
      }
      val _tmpServerManifest: String? = entity.serverManifest
      if (_tmpServerManifest == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpServerManifest)
      }
      val _tmpWatchedProgress: Long? = entity.watchedProgressMs
      if (_tmpWatchedProgress == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpWatchedProgress)
      }
      val _tmpWatchedProgressPercent: Int? = entity.progressPercentage
      if (_tmpWatchedProgressPercent == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpWatchedProgressPercent.toLong())
      }
      val _tmpMaxProgress: Long? = entity.durationMs
      if (_tmpMaxProgress == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmpMaxProgress)
      }
      val _tmpLocalManifestUrl: String? = entity.localManifest
      if (_tmpLocalManifestUrl == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpLocalManifestUrl)
      }
      val _tmpCreatedTimestamp: String? = entity.creationDate
      if (_tmpCreatedTimestamp == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpCreatedTimestamp)
      }
      val _tmpSeasonNumber: String? = entity.seasonNumber
      if (_tmpSeasonNumber == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpSeasonNumber)
      }
      val _tmpEpisodeNumber: String? = entity.episodeNumber
      if (_tmpEpisodeNumber == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpEpisodeNumber)
      }
      val _tmpPrice: String? = entity.price
      if (_tmpPrice == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpPrice)
      }
      val _tmpVodType: String? = entity.vodType
      if (_tmpVodType == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpVodType)
      }
      val _tmp_2: Int? = entity.kids?.let { if (it) 1 else 0 }
      if (_tmp_2 == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, _tmp_2.toLong())
      }
      val _tmpSubtitleUrl: String? = entity.subtitleUrl
      if (_tmpSubtitleUrl == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpSubtitleUrl)
      }
      // Placeholder 19 takes the same value as placeholder 1, so an update rewrites a row in place
      // and never moves it to another id.
      statement.bindLong(19, entity.id.toLong())
    }
  }

  /**
   * Emits the whole table as one list, then a new list after each change Room records on dtg_v3.
   * An empty table emits an empty list, not null.
   */
  override fun observeAll(): Flow<MutableList<TelviNexOfflineContentEntity>> {
    val _sql: String = "SELECT * FROM dtg_v3"
    // The tables array is what the flow watches, and inTransaction is false. A query that also
    // read another table would need that table named here to re-run on its changes.
    return createFlow(database, false, arrayOf<String>("dtg_v3")) lambda@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are found by column name once per run, so SELECT * works whatever the table's
        // column order. A missing column throws before any row is read.
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDownloadId: Int = getColumnIndexOrThrow(_stmt, "product_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSecondaryTitle: Int = getColumnIndexOrThrow(_stmt, "secondary_title")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "product_type")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfServerManifest: Int = getColumnIndexOrThrow(_stmt, "server_manifest")
        val _columnIndexOfWatchedProgressMs: Int = getColumnIndexOrThrow(_stmt, "watched_progress")
        val _columnIndexOfWatchedProgressPercent: Int = getColumnIndexOrThrow(_stmt,
            "watched_progress_percent")
        val _columnIndexOfMaxProgressMs: Int = getColumnIndexOrThrow(_stmt, "max_progress")
        val _columnIndexOfLocalManifestUrl: Int = getColumnIndexOrThrow(_stmt, "local_manifest_url")
        val _columnIndexOfCreatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "created_timestamp")
        val _columnIndexOfSeasonNumber: Int = getColumnIndexOrThrow(_stmt, "season_number")
        val _columnIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_stmt, "episode_number")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfVodType: Int = getColumnIndexOrThrow(_stmt, "vod_type")
        val _columnIndexOfIsKids: Int = getColumnIndexOrThrow(_stmt, "is_kids")
        val _columnIndexOfSubtitleUrl: Int = getColumnIndexOrThrow(_stmt, "subtitle_url")
        val _result: MutableList<TelviNexOfflineContentEntity> = mutableListOf()
        // step() moves to the next row and returns false after the last one, ending the loop. The
        // query has no ORDER BY, so row order is whatever SQLite returns.
        while (_stmt.step()) {
          val _item: TelviNexOfflineContentEntity
          val _tmpRowId: Int
          // The stored Long is narrowed to Int, keeping only its low 32 bits: 2147483648 reads
          // back as -2147483648.
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId).toInt()
          val _tmpDownloadId: String
          // product_id is read with no isNull check, matching the non-null downloadId it fills.
          _tmpDownloadId = _stmt.getText(_columnIndexOfDownloadId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSecondaryTitle: String?
          if (_stmt.isNull(_columnIndexOfSecondaryTitle)) {
            _tmpSecondaryTitle = null
          } else {
            _tmpSecondaryTitle = _stmt.getText(_columnIndexOfSecondaryTitle)
          }
          val _tmpContentType: ContentType?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfContentType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfContentType)
          }
          // A NULL column stays null; the converter receives only stored text.
          _tmpContentType = _tmp?.let { stringConverter.toContentType(it) }
          val _tmpState: TelviNexOfflineContentEntity.DownloadState?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_1 = null
          } else {
            // The stored value is narrowed from Long to Int before the converter sees it.
            _tmp_1 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          val _tmp_2: Int? = _tmp_1
          // A NULL state stays null; the converter maps only stored values to a DownloadState.
          _tmpState = _tmp_2?.let { intConverter.toEnumByIntValue(it) }
          val _tmpServerManifest: String?
          if (_stmt.isNull(_columnIndexOfServerManifest)) {
            _tmpServerManifest = null
          } else {
            _tmpServerManifest = _stmt.getText(_columnIndexOfServerManifest)
          }
          val _tmpWatchedProgressMs: Long?
          if (_stmt.isNull(_columnIndexOfWatchedProgressMs)) {
            _tmpWatchedProgressMs = null
          } else {
            _tmpWatchedProgressMs = _stmt.getLong(_columnIndexOfWatchedProgressMs)
          }
          val _tmpWatchedProgressPercent: Int?
          if (_stmt.isNull(_columnIndexOfWatchedProgressPercent)) {
            _tmpWatchedProgressPercent = null
          } else {
            // The percent is narrowed to Int in the same way as the id.
            _tmpWatchedProgressPercent = _stmt.getLong(_columnIndexOfWatchedProgressPercent).toInt()
          }
          val _tmpMaxProgressMs: Long?
          if (_stmt.isNull(_columnIndexOfMaxProgressMs)) {
            _tmpMaxProgressMs = null
          } else {
            _tmpMaxProgressMs = _stmt.getLong(_columnIndexOfMaxProgressMs)
          }
          val _tmpLocalManifestUrl: String?
          if (_stmt.isNull(_columnIndexOfLocalManifestUrl)) {
            _tmpLocalManifestUrl = null
          } else {
            _tmpLocalManifestUrl = _stmt.getText(_columnIndexOfLocalManifestUrl)
          }
          val _tmpCreatedTimestamp: String?
          if (_stmt.isNull(_columnIndexOfCreatedTimestamp)) {
            _tmpCreatedTimestamp = null
          } else {
            _tmpCreatedTimestamp = _stmt.getText(_columnIndexOfCreatedTimestamp)
          }
          val _tmpSeasonNumber: String?
          if (_stmt.isNull(_columnIndexOfSeasonNumber)) {
            _tmpSeasonNumber = null
          } else {
            _tmpSeasonNumber = _stmt.getText(_columnIndexOfSeasonNumber)
          }
          val _tmpEpisodeNumber: String?
          if (_stmt.isNull(_columnIndexOfEpisodeNumber)) {
            _tmpEpisodeNumber = null
          } else {
            _tmpEpisodeNumber = _stmt.getText(_columnIndexOfEpisodeNumber)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpVodType: String?
          if (_stmt.isNull(_columnIndexOfVodType)) {
            _tmpVodType = null
          } else {
            _tmpVodType = _stmt.getText(_columnIndexOfVodType)
          }
          // is_kids comes back in two steps: the nullable Int first, then a Boolean.
          val _tmpIsKids: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfIsKids)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfIsKids).toInt()
          }
          // Any non-zero value is true: 1 and 2 both read as true, 0 reads as false, and NULL
          // stays null.
          _tmpIsKids = _tmp_3?.let { it != 0 }
          val _tmpSubtitleUrl: String?
          if (_stmt.isNull(_columnIndexOfSubtitleUrl)) {
            _tmpSubtitleUrl = null
          } else {
            _tmpSubtitleUrl = _stmt.getText(_columnIndexOfSubtitleUrl)
          }
          // The arguments are positional and must follow the entity constructor's parameter order.
          // A new column means adding its value at the matching position here and in the other two
          // readers.
          _item = TelviNexOfflineContentEntity(_tmpRowId,_tmpDownloadId,_tmpTitle,_tmpSecondaryTitle,_tmpContentType,_tmpState,_tmpServerManifest,_tmpWatchedProgressMs,_tmpWatchedProgressPercent,_tmpMaxProgressMs,_tmpLocalManifestUrl,_tmpCreatedTimestamp,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpPrice,_tmpVodType,_tmpIsKids,_tmpSubtitleUrl)
          _result.add(_item)
        }
        // The list is returned from the lambda, so the finally block below still closes the
        // statement first.
        return@lambda _result
      } finally {
        // The statement is closed on every run, even when a column lookup or a converter throws.
        // Each re-run of the flow prepares its own statement.
        _stmt.close()
      }
    }
  }

  /**
   * Blocking lookup. performBlocking runs the query read-only (true) and outside a transaction
   * (false), then hands back the lambda's value directly. The result is null when no row has this
   * product_id.
   */
  override fun getByProductId(productId: String): TelviNexOfflineContentEntity? {
    val _sql: String = "SELECT * FROM dtg_v3 WHERE product_id = ?"
    return performBlocking(database, true, false) lambda@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        // Placeholders are 1-based, and the query has a single ?, at index 1. The product id is
        // matched as exact text, so an empty string finds only rows whose product_id is empty.
        _stmt.bindText(_argIndex, productId)
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDownloadId: Int = getColumnIndexOrThrow(_stmt, "product_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSecondaryTitle: Int = getColumnIndexOrThrow(_stmt, "secondary_title")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "product_type")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfServerManifest: Int = getColumnIndexOrThrow(_stmt, "server_manifest")
        val _columnIndexOfWatchedProgressMs: Int = getColumnIndexOrThrow(_stmt, "watched_progress")
        val _columnIndexOfWatchedProgressPercent: Int = getColumnIndexOrThrow(_stmt,
            "watched_progress_percent")
        val _columnIndexOfMaxProgressMs: Int = getColumnIndexOrThrow(_stmt, "max_progress")
        val _columnIndexOfLocalManifestUrl: Int = getColumnIndexOrThrow(_stmt, "local_manifest_url")
        val _columnIndexOfCreatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "created_timestamp")
        val _columnIndexOfSeasonNumber: Int = getColumnIndexOrThrow(_stmt, "season_number")
        val _columnIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_stmt, "episode_number")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfVodType: Int = getColumnIndexOrThrow(_stmt, "vod_type")
        val _columnIndexOfIsKids: Int = getColumnIndexOrThrow(_stmt, "is_kids")
        val _columnIndexOfSubtitleUrl: Int = getColumnIndexOrThrow(_stmt, "subtitle_url")
        val _result: TelviNexOfflineContentEntity?
        if (_stmt.step()) {
          val _tmpRowId: Int
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId).toInt()
          val _tmpDownloadId: String
          _tmpDownloadId = _stmt.getText(_columnIndexOfDownloadId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSecondaryTitle: String?
          if (_stmt.isNull(_columnIndexOfSecondaryTitle)) {
            _tmpSecondaryTitle = null
          } else {
            _tmpSecondaryTitle = _stmt.getText(_columnIndexOfSecondaryTitle)
          }
          val _tmpContentType: ContentType?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfContentType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfContentType)
          }
          _tmpContentType = _tmp?.let { stringConverter.toContentType(it) }
          val _tmpState: TelviNexOfflineContentEntity.DownloadState?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          val _tmp_2: Int? = _tmp_1
          // A NULL state skips the converter, and the entity gets a null state.
          _tmpState = _tmp_2?.let { intConverter.toEnumByIntValue(it) }
          val _tmpServerManifest: String?
          if (_stmt.isNull(_columnIndexOfServerManifest)) {
            _tmpServerManifest = null
          } else {
            _tmpServerManifest = _stmt.getText(_columnIndexOfServerManifest)
          }
          val _tmpWatchedProgressMs: Long?
          if (_stmt.isNull(_columnIndexOfWatchedProgressMs)) {
            _tmpWatchedProgressMs = null
          } else {
            _tmpWatchedProgressMs = _stmt.getLong(_columnIndexOfWatchedProgressMs)
          }
          val _tmpWatchedProgressPercent: Int?
          if (_stmt.isNull(_columnIndexOfWatchedProgressPercent)) {
            _tmpWatchedProgressPercent = null
          } else {
            _tmpWatchedProgressPercent = _stmt.getLong(_columnIndexOfWatchedProgressPercent).toInt()
          }
          val _tmpMaxProgressMs: Long?
          if (_stmt.isNull(_columnIndexOfMaxProgressMs)) {
            _tmpMaxProgressMs = null
          } else {
            _tmpMaxProgressMs = _stmt.getLong(_columnIndexOfMaxProgressMs)
          }
          val _tmpLocalManifestUrl: String?
          if (_stmt.isNull(_columnIndexOfLocalManifestUrl)) {
            _tmpLocalManifestUrl = null
          } else {
            _tmpLocalManifestUrl = _stmt.getText(_columnIndexOfLocalManifestUrl)
          }
          val _tmpCreatedTimestamp: String?
          if (_stmt.isNull(_columnIndexOfCreatedTimestamp)) {
            _tmpCreatedTimestamp = null
          } else {
            _tmpCreatedTimestamp = _stmt.getText(_columnIndexOfCreatedTimestamp)
          }
          val _tmpSeasonNumber: String?
          if (_stmt.isNull(_columnIndexOfSeasonNumber)) {
            _tmpSeasonNumber = null
          } else {
            _tmpSeasonNumber = _stmt.getText(_columnIndexOfSeasonNumber)
          }
          val _tmpEpisodeNumber: String?
          if (_stmt.isNull(_columnIndexOfEpisodeNumber)) {
            _tmpEpisodeNumber = null
          } else {
            _tmpEpisodeNumber = _stmt.getText(_columnIndexOfEpisodeNumber)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpVodType: String?
          if (_stmt.isNull(_columnIndexOfVodType)) {
            _tmpVodType = null
          } else {
            _tmpVodType = _stmt.getText(_columnIndexOfVodType)
          }
          val _tmpIsKids: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfIsKids)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfIsKids).toInt()
          }
          // The same is_kids rule as in observeAll applies: non-zero is true.
          _tmpIsKids = _tmp_3?.let { it != 0 }
          val _tmpSubtitleUrl: String?
          if (_stmt.isNull(_columnIndexOfSubtitleUrl)) {
            _tmpSubtitleUrl = null
          } else {
            _tmpSubtitleUrl = _stmt.getText(_columnIndexOfSubtitleUrl)
          }
          _result = TelviNexOfflineContentEntity(_tmpRowId,_tmpDownloadId,_tmpTitle,_tmpSecondaryTitle,_tmpContentType,_tmpState,_tmpServerManifest,_tmpWatchedProgressMs,_tmpWatchedProgressPercent,_tmpMaxProgressMs,_tmpLocalManifestUrl,_tmpCreatedTimestamp,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpPrice,_tmpVodType,_tmpIsKids,_tmpSubtitleUrl)
        } else {
          // No matching row gives null, not an exception.
          _result = null
        }
        return@lambda _result
      } finally {
        // The statement is closed before performBlocking returns, whether the mapping succeeded or
        // threw.
        _stmt.close()
      }
    }
  }

  /**
   * A flow of the one row for productId. It emits null while no such row exists and a fresh value
   * after each change to dtg_v3.
   */
  override fun observeByProductId(productId: String):
      Flow<TelviNexOfflineContentEntity?> {
    val _sql: String = "SELECT * FROM dtg_v3 WHERE product_id = ?"
    // Room tracks changes per table, not per row, so a write to a row with another product_id also
    // re-runs this query. Collectors may then receive an entity equal to the last one.
    return createFlow(database, false, arrayOf<String>("dtg_v3")) lambda@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The productId captured when the flow was created is bound again on every re-run.
        _stmt.bindText(_argIndex, productId)
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDownloadId: Int = getColumnIndexOrThrow(_stmt, "product_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSecondaryTitle: Int = getColumnIndexOrThrow(_stmt, "secondary_title")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "product_type")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfServerManifest: Int = getColumnIndexOrThrow(_stmt, "server_manifest")
        val _columnIndexOfWatchedProgressMs: Int = getColumnIndexOrThrow(_stmt, "watched_progress")
        val _columnIndexOfWatchedProgressPercent: Int = getColumnIndexOrThrow(_stmt,
            "watched_progress_percent")
        val _columnIndexOfMaxProgressMs: Int = getColumnIndexOrThrow(_stmt, "max_progress")
        val _columnIndexOfLocalManifestUrl: Int = getColumnIndexOrThrow(_stmt, "local_manifest_url")
        val _columnIndexOfCreatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "created_timestamp")
        val _columnIndexOfSeasonNumber: Int = getColumnIndexOrThrow(_stmt, "season_number")
        val _columnIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_stmt, "episode_number")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfVodType: Int = getColumnIndexOrThrow(_stmt, "vod_type")
        val _columnIndexOfIsKids: Int = getColumnIndexOrThrow(_stmt, "is_kids")
        val _columnIndexOfSubtitleUrl: Int = getColumnIndexOrThrow(_stmt, "subtitle_url")
        val _result: TelviNexOfflineContentEntity?
        if (_stmt.step()) {
          val _tmpRowId: Int
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId).toInt()
          val _tmpDownloadId: String
          _tmpDownloadId = _stmt.getText(_columnIndexOfDownloadId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSecondaryTitle: String?
          if (_stmt.isNull(_columnIndexOfSecondaryTitle)) {
            _tmpSecondaryTitle = null
          } else {
            _tmpSecondaryTitle = _stmt.getText(_columnIndexOfSecondaryTitle)
          }
          val _tmpContentType: ContentType?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfContentType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfContentType)
          }
          _tmpContentType = _tmp?.let { stringConverter.toContentType(it) }
          val _tmpState: TelviNexOfflineContentEntity.DownloadState?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          val _tmp_2: Int? = _tmp_1
          // The converter runs only for a stored state; NULL stays null.
          _tmpState = _tmp_2?.let { intConverter.toEnumByIntValue(it) }
          val _tmpServerManifest: String?
          if (_stmt.isNull(_columnIndexOfServerManifest)) {
            _tmpServerManifest = null
          } else {
            _tmpServerManifest = _stmt.getText(_columnIndexOfServerManifest)
          }
          val _tmpWatchedProgressMs: Long?
          if (_stmt.isNull(_columnIndexOfWatchedProgressMs)) {
            _tmpWatchedProgressMs = null
          } else {
            _tmpWatchedProgressMs = _stmt.getLong(_columnIndexOfWatchedProgressMs)
          }
          val _tmpWatchedProgressPercent: Int?
          if (_stmt.isNull(_columnIndexOfWatchedProgressPercent)) {
            _tmpWatchedProgressPercent = null
          } else {
            _tmpWatchedProgressPercent = _stmt.getLong(_columnIndexOfWatchedProgressPercent).toInt()
          }
          val _tmpMaxProgressMs: Long?
          if (_stmt.isNull(_columnIndexOfMaxProgressMs)) {
            _tmpMaxProgressMs = null
          } else {
            _tmpMaxProgressMs = _stmt.getLong(_columnIndexOfMaxProgressMs)
          }
          val _tmpLocalManifestUrl: String?
          if (_stmt.isNull(_columnIndexOfLocalManifestUrl)) {
            _tmpLocalManifestUrl = null
          } else {
            _tmpLocalManifestUrl = _stmt.getText(_columnIndexOfLocalManifestUrl)
          }
          val _tmpCreatedTimestamp: String?
          if (_stmt.isNull(_columnIndexOfCreatedTimestamp)) {
            _tmpCreatedTimestamp = null
          } else {
            _tmpCreatedTimestamp = _stmt.getText(_columnIndexOfCreatedTimestamp)
          }
          val _tmpSeasonNumber: String?
          if (_stmt.isNull(_columnIndexOfSeasonNumber)) {
            _tmpSeasonNumber = null
          } else {
            _tmpSeasonNumber = _stmt.getText(_columnIndexOfSeasonNumber)
          }
          val _tmpEpisodeNumber: String?
          if (_stmt.isNull(_columnIndexOfEpisodeNumber)) {
            _tmpEpisodeNumber = null
          } else {
            _tmpEpisodeNumber = _stmt.getText(_columnIndexOfEpisodeNumber)
          }
          val _tmpPrice: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmpPrice = null
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpVodType: String?
          if (_stmt.isNull(_columnIndexOfVodType)) {
            _tmpVodType = null
          } else {
            _tmpVodType = _stmt.getText(_columnIndexOfVodType)
          }
          val _tmpIsKids: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfIsKids)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfIsKids).toInt()
          }
          // Non-zero reads as true, 0 as false, and NULL stays null.
          _tmpIsKids = _tmp_3?.let { it != 0 }
          val _tmpSubtitleUrl: String?
          if (_stmt.isNull(_columnIndexOfSubtitleUrl)) {
            _tmpSubtitleUrl = null
          } else {
            _tmpSubtitleUrl = _stmt.getText(_columnIndexOfSubtitleUrl)
          }
          _result = TelviNexOfflineContentEntity(_tmpRowId,_tmpDownloadId,_tmpTitle,_tmpSecondaryTitle,_tmpContentType,_tmpState,_tmpServerManifest,_tmpWatchedProgressMs,_tmpWatchedProgressPercent,_tmpMaxProgressMs,_tmpLocalManifestUrl,_tmpCreatedTimestamp,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpPrice,_tmpVodType,_tmpIsKids,_tmpSubtitleUrl)
        } else {
          // Emits null while no row matches, for example right after that row is deleted, and
          // emits the entity again if a row with this product_id comes back.
          _result = null
        }
        return@lambda _result
      } finally {
        // Closed on each run, so a long-lived collector does not hold a statement between
        // emissions.
        _stmt.close()
      }
    }
  }

  /**
   * Runs the delete adapter on a writable connection (false) inside a transaction (true) and
   * blocks until it finishes. The affected-row count from handle is dropped, so deleting a row
   * that does not exist returns normally.
   */
  public override fun delete(entity: TelviNexOfflineContentEntity) {
    performBlocking(database, false, true) { _connection ->
      deleteAdapter.handle(_connection, entity)
    }
  }
}
