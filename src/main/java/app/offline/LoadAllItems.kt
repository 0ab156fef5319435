/*
 * Reads every row of the dtg_v3 table and converts each one into a TelviNexOfflineContentEntity,
 * collecting them in a list. Invoking the object with a SQLiteConnection prepares one
 * unparameterised statement. It resolves every column position once and then steps through the
 * rows until none remain. Each row is decoded the same way: NULL columns become null, product_type
 * and state go through the mapper's converters, and is_kids becomes a Boolean. The statement is
 * closed in a finally block after the loop ends or any read throws.
 */
package app.offline

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.types.ContentType
import download.entity.TelviNexOfflineContentEntity
import download.entity.TelviNexOfflineContentEntity.DownloadState

/** Reads every row of dtg_v3. */
class LoadAllItems(@JvmField val mapper : DtgDao_Impl) : Function1<SQLiteConnection, List<TelviNexOfflineContentEntity>> {
    /**
     * Returns an empty list when the table has no rows, never null. Only the statement is closed
     * here; the connection is left open for the caller.
     */
    override fun invoke(_connection: SQLiteConnection): List<TelviNexOfflineContentEntity> {
        // There is no WHERE and no ORDER BY, so every row is returned, in whatever order SQLite
        // scans them. No parameters are bound.
        val _sql: String = "SELECT * FROM dtg_v3"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // These name lookups run once before the loop, and the same positions are reused for
            // every row. A missing column throws before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfSecondaryTitle: Int = getColumnIndexOrThrow(_stmt, "secondary_title")
            val _columnIndexOfProductType: Int = getColumnIndexOrThrow(_stmt, "product_type")
            val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
            val _columnIndexOfServerManifest: Int = getColumnIndexOrThrow(_stmt, "server_manifest")
            val _columnIndexOfWatchedProgress: Int = getColumnIndexOrThrow(_stmt, "watched_progress")
            val _columnIndexOfWatchedProgressPercent: Int = getColumnIndexOrThrow(_stmt, "watched_progress_percent")
            val _columnIndexOfMaxProgress: Int = getColumnIndexOrThrow(_stmt, "max_progress")
            val _columnIndexOfLocalManifestUrl: Int = getColumnIndexOrThrow(_stmt, "local_manifest_url")
            val _columnIndexOfCreatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "created_timestamp")
            val _columnIndexOfSeasonNumber: Int = getColumnIndexOrThrow(_stmt, "season_number")
            val _columnIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_stmt, "episode_number")
            val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
            val _columnIndexOfVodType: Int = getColumnIndexOrThrow(_stmt, "vod_type")
            val _columnIndexOfIsKids: Int = getColumnIndexOrThrow(_stmt, "is_kids")
            val _columnIndexOfSubtitleUrl: Int = getColumnIndexOrThrow(_stmt, "subtitle_url")
            // The list starts empty and stays empty if the first step returns false.
            val _result: MutableList<TelviNexOfflineContentEntity> = mutableListOf()
            // Each true from step moves to the next row, and the first false ends the loop.
            while (_stmt.step()) {
                // A fresh entity is built for every row, so no object is shared between list
                // entries.
                val _item: TelviNexOfflineContentEntity
                val _tmpId: Int
                // Only the low 32 bits of the stored id survive, so 4294967297 becomes 1.
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpProductId: String
                _tmpProductId = _stmt.getText(_columnIndexOfProductId)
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
                val _tmpProductType: ContentType?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfProductType)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfProductType)
                }
                // stringConverter is called only for non-null product_type text, and a NULL column
                // stays null.
                if (_tmp == null) {
                    _tmpProductType = null
                } else {
                    _tmpProductType = mapper.stringConverter.toContentType(_tmp)
                }
                val _tmpState: DownloadState?
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfState)) {
                    _tmp_1 = null
                } else {
                    // The state integer is narrowed to Int, then intConverter turns it into a
                    // DownloadState.
                    _tmp_1 = _stmt.getLong(_columnIndexOfState).toInt()
                }
                if (_tmp_1 == null) {
                    _tmpState = null
                } else {
                    _tmpState = mapper.intConverter.toEnumByIntValue(_tmp_1)
                }
                val _tmpServerManifest: String?
                if (_stmt.isNull(_columnIndexOfServerManifest)) {
                    _tmpServerManifest = null
                } else {
                    _tmpServerManifest = _stmt.getText(_columnIndexOfServerManifest)
                }
                val _tmpWatchedProgress: Long?
                if (_stmt.isNull(_columnIndexOfWatchedProgress)) {
                    _tmpWatchedProgress = null
                } else {
                    _tmpWatchedProgress = _stmt.getLong(_columnIndexOfWatchedProgress)
                }
                val _tmpWatchedProgressPercent: Int?
                if (_stmt.isNull(_columnIndexOfWatchedProgressPercent)) {
                    _tmpWatchedProgressPercent = null
                } else {
                    // Only the percent is narrowed to Int. watched_progress and max_progress keep
                    // their Long values.
                    _tmpWatchedProgressPercent = _stmt.getLong(_columnIndexOfWatchedProgressPercent).toInt()
                }
                val _tmpMaxProgress: Long?
                if (_stmt.isNull(_columnIndexOfMaxProgress)) {
                    _tmpMaxProgress = null
                } else {
                    _tmpMaxProgress = _stmt.getLong(_columnIndexOfMaxProgress)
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
                val _tmp_2: Int?
                if (_stmt.isNull(_columnIndexOfIsKids)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsKids).toInt()
                }
                // 0 maps to false, any other integer such as 1 or 3 to true, and NULL to null.
                _tmpIsKids = _tmp_2?.let { it != 0 }
                val _tmpSubtitleUrl: String?
                if (_stmt.isNull(_columnIndexOfSubtitleUrl)) {
                    _tmpSubtitleUrl = null
                } else {
                    _tmpSubtitleUrl = _stmt.getText(_columnIndexOfSubtitleUrl)
                }
                
                // Arguments are matched by position to the constructor. Any added column needs a
                // lookup, a read block and an argument in the same order.
                _item = TelviNexOfflineContentEntity(_tmpId,_tmpProductId,_tmpTitle,_tmpSecondaryTitle,
                    _tmpProductType,_tmpState,_tmpServerManifest,_tmpWatchedProgress,_tmpWatchedProgressPercent,
                    _tmpMaxProgress,_tmpLocalManifestUrl,_tmpCreatedTimestamp,_tmpSeasonNumber,_tmpEpisodeNumber,
                    _tmpPrice,_tmpVodType,_tmpIsKids,_tmpSubtitleUrl)
                // Rows are appended in the order step yields them, so a table with three rows
                // produces a list of three entities in scan order.
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs after the list is returned or when a read throws, so the statement is closed on
            // every path out of the loop.
            _stmt.close()
        }
    }
}
