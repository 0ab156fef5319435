/*
 * Loads one offline_content row by id and turns it into an OfflineContentEntity, or returns null
 * when no row has that id. It is a callable that takes a connection, so the caller decides how the
 * connection is opened, and the DAO passed in supplies the converters for the content type and the
 * product URL. Column positions are resolved by name. Each column is read according to whether it
 * may hold NULL, and the statement is closed on every path.
 */
package app.offline

import android.net.Uri
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.offline3.OfflineContentEntity
import app.types.ContentType

/**
 * Holds the id to look up and the DAO whose converters the read needs.
 */
internal class GetOfflineContentByIdAction(
  public val contentId: Long,
  public val database: OfflineContentDaoImpl,
) : Function1<SQLiteConnection, OfflineContentEntity?> {
  public override fun invoke(connection: SQLiteConnection): OfflineContentEntity? {
    // The id is bound as a parameter rather than spliced into the SQL; LIMIT 1 stops after the
    // first row.
    val _sql: String = "SELECT * FROM offline_content WHERE id = ? LIMIT 1"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, contentId)
      // Each lookup throws if the column is missing from the result, so a renamed column fails
      // before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "product_type")
      val _columnIndexOfProductUrl: Int = getColumnIndexOrThrow(_stmt, "product_url")
      val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
      val _columnIndexOfSeriesGuid: Int = getColumnIndexOrThrow(_stmt, "series_guid")
      val _columnIndexOfDeviceKey: Int = getColumnIndexOrThrow(_stmt, "device_key")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfSecondaryTitle: Int = getColumnIndexOrThrow(_stmt, "secondary_title")
      val _columnIndexOfPlaybackPositionMs: Int = getColumnIndexOrThrow(_stmt, "playback_position_ms")
      // The length_ms column fills the entity's contentDurationMs.
      val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "length_ms")
      val _columnIndexOfSeasonNumber: Int = getColumnIndexOrThrow(_stmt, "season_number")
      val _columnIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_stmt, "episode_number")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfKidsContent: Int = getColumnIndexOrThrow(_stmt, "kids_content")
      val _columnIndexOfCreatedTimestampMs: Int = getColumnIndexOrThrow(_stmt, "created_timestamp_ms")
      val _columnIndexOfPlaybackUpdatedTimestampMs: Int = getColumnIndexOrThrow(_stmt,
          "playback_updated_timestamp_ms")
      val _columnIndexOfEndCreditsStartTimeTimestampMs: Int = getColumnIndexOrThrow(_stmt,
          "end_credits_start_time_timestamp_ms")
      val _columnIndexOfIntroEndPositionMs: Int = getColumnIndexOrThrow(_stmt, "intro_end_position_ms")
      val _columnIndexOfRecapEndPositionMs: Int = getColumnIndexOrThrow(_stmt, "recap_end_position_ms")
      val _result: OfflineContentEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmp: ContentType?
        val _tmp_1: String?
        _tmp_1 = _stmt.getText(_columnIndexOfType)
        // The product_type text is turned into a ContentType by the DAO's converter; if the
        // converter returns null, error() throws IllegalStateException and the whole read aborts.
        _tmp = database.contentTypeConverter.toContentType(_tmp_1)
        if (_tmp == null) {
          error("Expected NON-NULL 'com.bratebex.android.streaming.`data`.entities.converters.ContentType', but it was NULL.")
        }
        val _tmpProductUrl: Uri
        val _tmp_2: String?
        _tmp_2 = _stmt.getText(_columnIndexOfProductUrl)
        val _tmpUrlString: String = _tmp_2
        _tmpProductUrl = database.uriConverter.toUri(_tmpUrlString)
        val _tmpGuid: String
        // guid, device_key, title and secondary_title are read as non-null text without testing
        // for NULL.
        _tmpGuid = _stmt.getText(_columnIndexOfGuid)
        val _tmpSeriesGuid: String?
        if (_stmt.isNull(_columnIndexOfSeriesGuid)) {
          _tmpSeriesGuid = null
        } else {
          _tmpSeriesGuid = _stmt.getText(_columnIndexOfSeriesGuid)
        }
        val _tmpDeviceKey: String
        _tmpDeviceKey = _stmt.getText(_columnIndexOfDeviceKey)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpSecondaryTitle: String
        _tmpSecondaryTitle = _stmt.getText(_columnIndexOfSecondaryTitle)
        val _tmpPlaybackPositionMs: Long?
        if (_stmt.isNull(_columnIndexOfPlaybackPositionMs)) {
          _tmpPlaybackPositionMs = null
        } else {
          _tmpPlaybackPositionMs = _stmt.getLong(_columnIndexOfPlaybackPositionMs)
        }
        val _tmpDurationMs: Long?
        if (_stmt.isNull(_columnIndexOfDurationMs)) {
          _tmpDurationMs = null
        } else {
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
        }
        val _tmpSeasonNumber: Int?
        if (_stmt.isNull(_columnIndexOfSeasonNumber)) {
          _tmpSeasonNumber = null
        } else {
          // Season and episode numbers are read as Long and narrowed to Int.
          _tmpSeasonNumber = _stmt.getLong(_columnIndexOfSeasonNumber).toInt()
        }
        val _tmpEpisodeNumber: Int?
        if (_stmt.isNull(_columnIndexOfEpisodeNumber)) {
          _tmpEpisodeNumber = null
        } else {
          _tmpEpisodeNumber = _stmt.getLong(_columnIndexOfEpisodeNumber).toInt()
        }
        val _tmpPrice: String?
        if (_stmt.isNull(_columnIndexOfPrice)) {
          _tmpPrice = null
        } else {
          _tmpPrice = _stmt.getText(_columnIndexOfPrice)
        }
        val _tmp_3: Int
        // kids_content holds an integer flag: 0 means false, and any other value, e.g. 1 or 2,
        // means true.
        _tmp_3 = _stmt.getLong(_columnIndexOfKidsContent).toInt()
        val _tmpKidsContent: Boolean
        _tmpKidsContent = _tmp_3 != 0
        val _tmpCreatedTimestampMs: Long?
        if (_stmt.isNull(_columnIndexOfCreatedTimestampMs)) {
          _tmpCreatedTimestampMs = null
        } else {
          _tmpCreatedTimestampMs = _stmt.getLong(_columnIndexOfCreatedTimestampMs)
        }
        val _tmpPlaybackUpdatedTimestampMs: Long?
        if (_stmt.isNull(_columnIndexOfPlaybackUpdatedTimestampMs)) {
          _tmpPlaybackUpdatedTimestampMs = null
        } else {
          _tmpPlaybackUpdatedTimestampMs = _stmt.getLong(_columnIndexOfPlaybackUpdatedTimestampMs)
        }
        val _tmpEndCreditsStartTimeTimestampMs: Long?
        if (_stmt.isNull(_columnIndexOfEndCreditsStartTimeTimestampMs)) {
          _tmpEndCreditsStartTimeTimestampMs = null
        } else {
          _tmpEndCreditsStartTimeTimestampMs =
              _stmt.getLong(_columnIndexOfEndCreditsStartTimeTimestampMs)
        }
        val _tmpIntroEndPositionMs: Long?
        if (_stmt.isNull(_columnIndexOfIntroEndPositionMs)) {
          _tmpIntroEndPositionMs = null
        } else {
          _tmpIntroEndPositionMs = _stmt.getLong(_columnIndexOfIntroEndPositionMs)
        }
        val _tmpRecapEndPositionMs: Long?
        if (_stmt.isNull(_columnIndexOfRecapEndPositionMs)) {
          _tmpRecapEndPositionMs = null
        } else {
          _tmpRecapEndPositionMs = _stmt.getLong(_columnIndexOfRecapEndPositionMs)
        }
        // Builds the entity from the values read above; several field names differ from the column
        // names, e.g. product_type becomes type and created_timestamp_ms becomes
        // creationTimestampMs.
        _result = OfflineContentEntity(
          id = _tmpId,
          type = _tmp,
          productUrl = _tmpProductUrl,
          guid = _tmpGuid,
          seriesGuid = _tmpSeriesGuid,
          deviceKey = _tmpDeviceKey,
          title = _tmpTitle,
          secondaryTitle = _tmpSecondaryTitle,
          playbackPositionMs = _tmpPlaybackPositionMs,
          contentDurationMs = _tmpDurationMs,
          seasonNumber = _tmpSeasonNumber,
          episodeNumber = _tmpEpisodeNumber,
          price = _tmpPrice,
          kidsContent = _tmpKidsContent,
          creationTimestampMs = _tmpCreatedTimestampMs,
          playbackUpdatedTimestampMs = _tmpPlaybackUpdatedTimestampMs,
          endCreditsStartTimeTimestampMs = _tmpEndCreditsStartTimeTimestampMs,
          introEndPositionMs = _tmpIntroEndPositionMs,
          recapEndPositionMs = _tmpRecapEndPositionMs,
        )
      } else {
        _result = null
      }
      return _result
    } finally {
      // Runs on every path, including when a converter or error() throws.
      _stmt.close()
    }
  }
}
