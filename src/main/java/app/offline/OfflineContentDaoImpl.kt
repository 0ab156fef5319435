/*
 * Implements OfflineContentDao over the offline_content table with Room's SQLite driver API. Each
 * read prepares a statement, binds its argument and resolves column positions by name. It then
 * steps once or loops, maps every column into an OfflineContentEntity, and closes the statement in
 * a finally block. Writes go through performBlocking or performSuspending with read-only and
 * transaction flags. The two observe methods use createFlow on offline_content, so their query
 * reruns whenever that table changes. The converters and deleteAdapter are shared fields, and some
 * calls pass this DAO to separate action classes that run on the supplied connection.
 */
package app.offline

import android.net.Uri
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.offline3.OfflineContentEntity
import app.types.BooleanConverter
import app.types.ContentType
import app.types.ContentTypeConverter
import app.types.UriConverter
import kotlinx.coroutines.flow.Flow

/**
 * Every method reaches the database only through the handle passed in here, using performBlocking,
 * performSuspending or createFlow, which supply the connection.
 */
internal class OfflineContentDaoImpl(private val database: RoomDatabase) : OfflineContentDao() {

    /**
     * Column binding for insert: bind fills placeholders 1 to 19 in the same order as the column
     * list in createQuery. Adding or moving a column therefore means changing both together, or
     * values land in the wrong columns.
     */
    private val insertAdapter = object : EntityInsertAdapter<OfflineContentEntity>() {

        override fun bind(statement: SQLiteStatement, entity: OfflineContentEntity) {
            statement.bindLong(1, entity.id)
            // The type and the URL are stored as text through their converters. The read methods
            // turn them back with toContentType and Uri.parse.
            statement.bindText(2, contentTypeConverter.fromContentType(entity.type))
            statement.bindText(3, uriConverter.fromUri(entity.productUrl))
            statement.bindText(4, entity.guid)
            val seriesGuid = entity.seriesGuid
            // Each nullable field is copied to a local first, so the null check and the bind see
            // the same value and the compiler can smart-cast it. An absent value is bound as SQL
            // NULL.
            if (seriesGuid == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, seriesGuid)
            }
            statement.bindText(6, entity.deviceKey)
            statement.bindText(7, entity.title)
            statement.bindText(8, entity.secondaryTitle)
            val playbackPositionMs = entity.playbackPositionMs
            if (playbackPositionMs == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, playbackPositionMs)
            }
            val lengthMs = entity.contentDurationMs
            if (lengthMs == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, lengthMs)
            }
            val seasonNumber = entity.seasonNumber
            if (seasonNumber == null) {
                statement.bindNull(11)
            } else {
                // Season and episode numbers are Int in the entity and are widened to Long for
                // bindLong. The readers narrow them back with toInt.
                statement.bindLong(11, seasonNumber.toLong())
            }
            val episodeNumber = entity.episodeNumber
            if (episodeNumber == null) {
                statement.bindNull(12)
            } else {
                statement.bindLong(12, episodeNumber.toLong())
            }
            val price = entity.price
            if (price == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, price)
            }
            // kids_content is always bound as an integer taken from BooleanConverter. The readers
            // treat any non-zero value as true.
            statement.bindLong(14, booleanConverter.fromBoolean(entity.kidsContent).toLong())
            val createdTimestampMs = entity.creationTimestampMs
            if (createdTimestampMs == null) {
                statement.bindNull(15)
            } else {
                statement.bindLong(15, createdTimestampMs)
            }
            val playbackUpdatedTimestampMs = entity.playbackUpdatedTimestampMs
            if (playbackUpdatedTimestampMs == null) {
                statement.bindNull(16)
            } else {
                statement.bindLong(16, playbackUpdatedTimestampMs)
            }
            val endCreditsStartTimeTimestampMs = entity.endCreditsStartTimeTimestampMs
            if (endCreditsStartTimeTimestampMs == null) {
                statement.bindNull(17)
            } else {
                statement.bindLong(17, endCreditsStartTimeTimestampMs)
            }
            val introEndPositionMs = entity.introEndPositionMs
            if (introEndPositionMs == null) {
                statement.bindNull(18)
            } else {
                statement.bindLong(18, introEndPositionMs)
            }
            val recapEndPositionMs = entity.recapEndPositionMs
            if (recapEndPositionMs == null) {
                statement.bindNull(19)
            } else {
                statement.bindLong(19, recapEndPositionMs)
            }
        }

        // An id of 0 is inserted as NULL so that SQLite assigns a new one
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `offline_content` (`id`,`product_type`,`product_url`,`guid`,`series_guid`,`device_key`,`title`,`secondary_title`,`playback_position_ms`,`length_ms`,`season_number`,`episode_number`,`price`,`kids_content`,`created_timestamp_ms`,`playback_updated_timestamp_ms`,`end_credits_start_time_timestamp_ms`,`intro_end_position_ms`,`recap_end_position_ms`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Matches rows by id only. It is non-private, so code handed this DAO can reach it.
     */
    val deleteAdapter = ContentDeleteAdapter()

    /**
     * ContentTypeConverter is referenced as a single object, while the other two converters are
     * new instances owned by this DAO.
     */
    val contentTypeConverter = ContentTypeConverter
    /**
     * Used in this class only when binding inserts. Every reader here parses product_url with
     * Uri.parse instead, so both directions must agree on the text form.
     */
    val uriConverter = UriConverter()
    /**
     * Used only when binding inserts. The readers decode kids_content by comparing the stored
     * integer with 0.
     */
    val booleanConverter = BooleanConverter()

    /**
     * Read-only and outside a transaction. The query and row mapping live in GetOfflineContentByIdAction,
     * which is handed this DAO.
     */
    override suspend fun getById(contentId: Long): OfflineContentEntity? {
        // The positional flags mean isReadOnly = true and inTransaction = false, matching the
        // named form used in insert.
        return performSuspending(database, true, false, GetOfflineContentByIdAction(contentId, this))
    }

    /**
     * Returns the first row with this guid, or null when none matches. LIMIT 1 means a second row
     * with the same guid is never seen.
     */
    override suspend fun getByGuid(guid: String): OfflineContentEntity? {

        return performSuspending(database, true, false) { connection ->

            val statement = connection.prepare("SELECT * FROM offline_content WHERE guid = ? LIMIT 1")
            // The try/finally closes the statement on every path, including when a column lookup
            // or conversion throws.
            try {
                val _argIndex = 1
                statement.bindText(_argIndex, guid)
                // Column positions are resolved by name before stepping. A missing column makes
                // getColumnIndexOrThrow throw, so a renamed column fails here instead of reading
                // the wrong data.
                val id = getColumnIndexOrThrow(statement, "id")
                val productType = getColumnIndexOrThrow(statement, "product_type")
                val productUrl = getColumnIndexOrThrow(statement, "product_url")
                // From here on, guid names the column index and shadows the parameter. The guid
                // string is therefore bound above, before this line.
                val guid = getColumnIndexOrThrow(statement, "guid")
                val seriesGuid = getColumnIndexOrThrow(statement, "series_guid")
                val deviceKey = getColumnIndexOrThrow(statement, "device_key")
                val title = getColumnIndexOrThrow(statement, "title")
                val secondaryTitle = getColumnIndexOrThrow(statement, "secondary_title")
                val playbackPositionMs = getColumnIndexOrThrow(statement, "playback_position_ms")
                val lengthMs = getColumnIndexOrThrow(statement, "length_ms")
                val seasonNumber = getColumnIndexOrThrow(statement, "season_number")
                val episodeNumber = getColumnIndexOrThrow(statement, "episode_number")
                val price = getColumnIndexOrThrow(statement, "price")
                val kidsContent = getColumnIndexOrThrow(statement, "kids_content")
                val createdTimestampMs = getColumnIndexOrThrow(statement, "created_timestamp_ms")
                val playbackUpdatedTimestampMs =
                    getColumnIndexOrThrow(statement, "playback_updated_timestamp_ms")
                val endCreditsStartTimeTimestampMs =
                    getColumnIndexOrThrow(statement, "end_credits_start_time_timestamp_ms")
                val introEndPositionMs = getColumnIndexOrThrow(statement, "intro_end_position_ms")
                val recapEndPositionMs = getColumnIndexOrThrow(statement, "recap_end_position_ms")
                val _result: OfflineContentEntity?
                if (statement.step()) {
                    val _tmpId: Long
                    _tmpId = statement.getLong(id)
                    val _tmpProductType: ContentType
                    val _tmp: String
                    _tmp = statement.getText(productType)
                    // An unrecognised product_type makes toContentType return null, and error then
                    // throws IllegalStateException. One bad row fails the whole call instead of
                    // returning a partial entity.
                    _tmpProductType = contentTypeConverter.toContentType(_tmp)
                        ?: error("Expected NON-NULL 'com.bratebex.android.streaming.`data`.entities.converters.ContentType', but it was NULL.")
                    val _tmpProductUrl: Uri
                    val _tmp_1: String
                    _tmp_1 = statement.getText(productUrl)
                    // Uri.parse does not validate, so any stored text becomes a Uri without
                    // throwing.
                    _tmpProductUrl = Uri.parse(_tmp_1)
                    val _tmpGuid: String
                    _tmpGuid = statement.getText(guid)
                    val _tmpSeriesGuid: String?
                    if (statement.isNull(seriesGuid)) {
                        _tmpSeriesGuid = null
                    } else {
                        _tmpSeriesGuid = statement.getText(seriesGuid)
                    }
                    val _tmpDeviceKey: String
                    _tmpDeviceKey = statement.getText(deviceKey)
                    val _tmpTitle: String
                    _tmpTitle = statement.getText(title)
                    val _tmpSecondaryTitle: String
                    _tmpSecondaryTitle = statement.getText(secondaryTitle)
                    val _tmpPlaybackPositionMs: Long?
                    if (statement.isNull(playbackPositionMs)) {
                        _tmpPlaybackPositionMs = null
                    } else {
                        _tmpPlaybackPositionMs = statement.getLong(playbackPositionMs)
                    }
                    val _tmpLengthMs: Long?
                    if (statement.isNull(lengthMs)) {
                        _tmpLengthMs = null
                    } else {
                        _tmpLengthMs = statement.getLong(lengthMs)
                    }
                    val _tmpSeasonNumber: Int?
                    if (statement.isNull(seasonNumber)) {
                        _tmpSeasonNumber = null
                    } else {
                        // The Long column is narrowed with toInt, which keeps only the low 32
                        // bits. A stored 4294967299 would read back as 3.
                        _tmpSeasonNumber = statement.getLong(seasonNumber).toInt()
                    }
                    val _tmpEpisodeNumber: Int?
                    if (statement.isNull(episodeNumber)) {
                        _tmpEpisodeNumber = null
                    } else {
                        _tmpEpisodeNumber = statement.getLong(episodeNumber).toInt()
                    }
                    val _tmpPrice: String?
                    if (statement.isNull(price)) {
                        _tmpPrice = null
                    } else {
                        _tmpPrice = statement.getText(price)
                    }
                    val _tmpKidsContent: Boolean
                    val _tmp_2: Int
                    _tmp_2 = statement.getLong(kidsContent).toInt()
                    // Any non-zero integer counts as true: 1 or 2 give true, and only 0 gives
                    // false.
                    _tmpKidsContent = _tmp_2 != 0
                    val _tmpCreatedTimestampMs: Long?
                    if (statement.isNull(createdTimestampMs)) {
                        _tmpCreatedTimestampMs = null
                    } else {
                        _tmpCreatedTimestampMs = statement.getLong(createdTimestampMs)
                    }
                    val _tmpPlaybackUpdatedTimestampMs: Long?
                    if (statement.isNull(playbackUpdatedTimestampMs)) {
                        _tmpPlaybackUpdatedTimestampMs = null
                    } else {
                        _tmpPlaybackUpdatedTimestampMs = statement.getLong(playbackUpdatedTimestampMs)
                    }
                    val _tmpEndCreditsStartTimeTimestampMs: Long?
                    if (statement.isNull(endCreditsStartTimeTimestampMs)) {
                        _tmpEndCreditsStartTimeTimestampMs = null
                    } else {
                        _tmpEndCreditsStartTimeTimestampMs = statement.getLong(
                            endCreditsStartTimeTimestampMs
                        )
                    }
                    val _tmpIntroEndPositionMs: Long?
                    if (statement.isNull(introEndPositionMs)) {
                        _tmpIntroEndPositionMs = null
                    } else {
                        _tmpIntroEndPositionMs = statement.getLong(introEndPositionMs)
                    }
                    val _tmpRecapEndPositionMs: Long?
                    if (statement.isNull(recapEndPositionMs)) {
                        _tmpRecapEndPositionMs = null
                    } else {
                        _tmpRecapEndPositionMs = statement.getLong(recapEndPositionMs)
                    }


                    // The arguments are positional, so their order must follow the entity
                    // constructor. Swapping two same-typed fields, such as the Long timestamps,
                    // would still compile and would put the data in the wrong fields.
                    _result = OfflineContentEntity(
                        _tmpId,
                        _tmpProductType,
                        _tmpProductUrl,
                        _tmpGuid,
                        _tmpSeriesGuid,
                        _tmpDeviceKey,
                        _tmpTitle,
                        _tmpSecondaryTitle,
                        _tmpPlaybackPositionMs,
                        _tmpLengthMs,
                        _tmpSeasonNumber,
                        _tmpEpisodeNumber,
                        _tmpPrice,
                        _tmpKidsContent,
                        _tmpCreatedTimestampMs,
                        _tmpPlaybackUpdatedTimestampMs,
                        _tmpEndCreditsStartTimeTimestampMs,
                        _tmpIntroEndPositionMs,
                        _tmpRecapEndPositionMs,
                    )
                } else {
                    // No matching row: the method returns null rather than throwing.
                    _result = null
                }
                return@performSuspending _result
            } finally {
                // Runs after the result is computed or an exception is thrown, so no statement
                // stays open on the connection.
                statement.close()
            }
        }
    }

    /**
     * Blocking variant that reads only the id column and runs on the calling thread until the
     * query finishes. It returns null both when no row has this guid and when the stored id is
     * NULL.
     */
    override fun getIdByGuid(guid: String): Long? {
        return performBlocking(database, true, false) { connection ->

            val _stmt = connection.prepare("SELECT id FROM offline_content where guid = ? LIMIT 1")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, guid)
                val _result = if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _tmp
                } else {
                    null
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits the whole table as a list, then queries again and emits a fresh list each time Room
     * reports offline_content as changed.
     */
    override fun observeAll(): Flow<List<OfflineContentEntity>> {

        // Only this table is watched, so writes to other tables never trigger a new emission.
        val _tables = arrayOf("offline_content")
        // The false argument is inTransaction, so each run of the query is not wrapped in a
        // transaction.
        return createFlow(database, false, _tables) {

                // it is the connection createFlow supplies for this run. The statement is prepared
                // anew on every re-query and closed at its end.
                val _stmt = it.prepare("SELECT * FROM offline_content")
                try {
                    val id = getColumnIndexOrThrow(_stmt, "id")
                    val productType = getColumnIndexOrThrow(_stmt, "product_type")
                    val productUrl = getColumnIndexOrThrow(_stmt, "product_url")
                    val guid = getColumnIndexOrThrow(_stmt, "guid")
                    val seriesGuid = getColumnIndexOrThrow(_stmt, "series_guid")
                    val deviceKey = getColumnIndexOrThrow(_stmt, "device_key")
                    val title = getColumnIndexOrThrow(_stmt, "title")
                    val secondaryTitle = getColumnIndexOrThrow(_stmt, "secondary_title")
                    val playbackPositionMs = getColumnIndexOrThrow(_stmt, "playback_position_ms")
                    val lengthMs = getColumnIndexOrThrow(_stmt, "length_ms")
                    val seasonNumber = getColumnIndexOrThrow(_stmt, "season_number")
                    val episodeNumber = getColumnIndexOrThrow(_stmt, "episode_number")
                    val price = getColumnIndexOrThrow(_stmt, "price")
                    val kidsContent = getColumnIndexOrThrow(_stmt, "kids_content")
                    val createdTimestampMs = getColumnIndexOrThrow(_stmt, "created_timestamp_ms")
                    val playbackUpdatedTimestampMs =
                        getColumnIndexOrThrow(_stmt, "playback_updated_timestamp_ms")
                    val endCreditsStartTimeTimestampMs =
                        getColumnIndexOrThrow(_stmt, "end_credits_start_time_timestamp_ms")
                    val introEndPositionMs =
                        getColumnIndexOrThrow(_stmt, "intro_end_position_ms")
                    val recapEndPositionMs =
                        getColumnIndexOrThrow(_stmt, "recap_end_position_ms")

                    // buildList gathers every row that step returns. An empty table yields an
                    // empty list, never null, and with no ORDER BY the list order is whatever
                    // SQLite returns.
                    val _result = buildList {
                        while (_stmt.step()) {
                            val _item: OfflineContentEntity
                            val _tmpId: Long
                            _tmpId = _stmt.getLong(id)
                            val _tmpProductType: ContentType
                            val _tmp: String
                            _tmp = _stmt.getText(productType)
                            // A row with an unknown product_type throws here. The exception
                            // reaches whoever collects the flow, instead of only that row being
                            // skipped.
                            _tmpProductType = contentTypeConverter.toContentType(_tmp)
                                ?: error("Expected NON-NULL 'com.bratebex.android.streaming.`data`.entities.converters.ContentType', but it was NULL.")
                            val _tmpProductUrl: Uri
                            val _tmp_1: String
                            _tmp_1 = _stmt.getText(productUrl)
                            _tmpProductUrl = Uri.parse(_tmp_1)
                            val _tmpGuid: String
                            _tmpGuid = _stmt.getText(guid)
                            val _tmpSeriesGuid: String?
                            if (_stmt.isNull(seriesGuid)) {
                                _tmpSeriesGuid = null
                            } else {
                                _tmpSeriesGuid = _stmt.getText(seriesGuid)
                            }
                            val _tmpDeviceKey: String
                            _tmpDeviceKey = _stmt.getText(deviceKey)
                            val _tmpTitle: String
                            _tmpTitle = _stmt.getText(title)
                            val _tmpSecondaryTitle: String
                            _tmpSecondaryTitle = _stmt.getText(secondaryTitle)
                            val _tmpPlaybackPositionMs: Long?
                            if (_stmt.isNull(playbackPositionMs)) {
                                _tmpPlaybackPositionMs = null
                            } else {
                                _tmpPlaybackPositionMs = _stmt.getLong(playbackPositionMs)
                            }
                            val _tmpLengthMs: Long?
                            if (_stmt.isNull(lengthMs)) {
                                _tmpLengthMs = null
                            } else {
                                _tmpLengthMs = _stmt.getLong(lengthMs)
                            }
                            val _tmpSeasonNumber: Int?
                            if (_stmt.isNull(seasonNumber)) {
                                _tmpSeasonNumber = null
                            } else {
                                _tmpSeasonNumber = _stmt.getLong(seasonNumber).toInt()
                            }
                            val _tmpEpisodeNumber: Int?
                            if (_stmt.isNull(episodeNumber)) {
                                _tmpEpisodeNumber = null
                            } else {
                                _tmpEpisodeNumber = _stmt.getLong(episodeNumber).toInt()
                            }
                            val _tmpPrice: String?
                            if (_stmt.isNull(price)) {
                                _tmpPrice = null
                            } else {
                                _tmpPrice = _stmt.getText(price)
                            }
                            val _tmpKidsContent: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(kidsContent).toInt()
                            _tmpKidsContent = _tmp_2 != 0
                            val _tmpCreatedTimestampMs: Long?
                            if (_stmt.isNull(createdTimestampMs)) {
                                _tmpCreatedTimestampMs = null
                            } else {
                                _tmpCreatedTimestampMs = _stmt.getLong(createdTimestampMs)
                            }
                            val _tmpPlaybackUpdatedTimestampMs: Long?
                            if (_stmt.isNull(playbackUpdatedTimestampMs)) {
                                _tmpPlaybackUpdatedTimestampMs = null
                            } else {
                                _tmpPlaybackUpdatedTimestampMs = _stmt.getLong(
                                    playbackUpdatedTimestampMs
                                )
                            }
                            val _tmpEndCreditsStartTimeTimestampMs: Long?
                            if (_stmt.isNull(endCreditsStartTimeTimestampMs)) {
                                _tmpEndCreditsStartTimeTimestampMs = null
                            } else {
                                _tmpEndCreditsStartTimeTimestampMs = _stmt.getLong(
                                    endCreditsStartTimeTimestampMs
                                )
                            }
                            val _tmpIntroEndPositionMs: Long?
                            if (_stmt.isNull(introEndPositionMs)) {
                                _tmpIntroEndPositionMs = null
                            } else {
                                _tmpIntroEndPositionMs = _stmt.getLong(introEndPositionMs)
                            }
                            val _tmpRecapEndPositionMs: Long?
                            if (_stmt.isNull(recapEndPositionMs)) {
                                _tmpRecapEndPositionMs = null
                            } else {
                                _tmpRecapEndPositionMs = _stmt.getLong(recapEndPositionMs)
                            }

                            _item = OfflineContentEntity(
                                _tmpId,
                                _tmpProductType,
                                _tmpProductUrl,
                                _tmpGuid,
                                _tmpSeriesGuid,
                                _tmpDeviceKey,
                                _tmpTitle,
                                _tmpSecondaryTitle,
                                _tmpPlaybackPositionMs,
                                _tmpLengthMs,
                                _tmpSeasonNumber,
                                _tmpEpisodeNumber,
                                _tmpPrice,
                                _tmpKidsContent,
                                _tmpCreatedTimestampMs,
                                _tmpPlaybackUpdatedTimestampMs,
                                _tmpEndCreditsStartTimeTimestampMs,
                                _tmpIntroEndPositionMs,
                                _tmpRecapEndPositionMs,
                            )
                            add(_item)
                        }
                    }
                    // The list built for this run is the value the flow emits.
                    _result
                } finally {
                    _stmt.close()
                }
            }
    }

    /**
     * Like getByGuid but as a Flow. It emits null while no row matches and emits again after any
     * write to offline_content, including writes that touch other rows.
     */
    override fun observeByGuid(guid: String): Flow<OfflineContentEntity?> {

        // Only offline_content is watched, so a change elsewhere does not refresh this result.
        val _tables = arrayOf("offline_content")

        return createFlow(database, false, _tables) { connection ->

                val _stmt = connection.prepare("SELECT * FROM offline_content WHERE guid = ? LIMIT 1")
                try {
                    val _argIndex = 1
                    // The captured guid parameter is bound on every re-run, before the shadowing
                    // column-index value below hides the name.
                    _stmt.bindText(_argIndex, guid)
                    val id = getColumnIndexOrThrow(_stmt, "id")
                    val productType = getColumnIndexOrThrow(_stmt, "product_type")
                    val productUrl = getColumnIndexOrThrow(_stmt, "product_url")
                    // After this line, guid is the column index, not the string being searched
                    // for.
                    val guid = getColumnIndexOrThrow(_stmt, "guid")
                    val seriesGuid = getColumnIndexOrThrow(_stmt, "series_guid")
                    val deviceKey = getColumnIndexOrThrow(_stmt, "device_key")
                    val title = getColumnIndexOrThrow(_stmt, "title")
                    val secondaryTitle = getColumnIndexOrThrow(_stmt, "secondary_title")
                    val playbackPositionMs = getColumnIndexOrThrow(_stmt, "playback_position_ms")
                    val lengthMs = getColumnIndexOrThrow(_stmt, "length_ms")
                    val seasonNumber = getColumnIndexOrThrow(_stmt, "season_number")
                    val episodeNumber = getColumnIndexOrThrow(_stmt, "episode_number")
                    val price = getColumnIndexOrThrow(_stmt, "price")
                    val kidsContent = getColumnIndexOrThrow(_stmt, "kids_content")
                    val createdTimestampMs = getColumnIndexOrThrow(_stmt, "created_timestamp_ms")
                    val playbackUpdatedTimestampMs =
                        getColumnIndexOrThrow(_stmt, "playback_updated_timestamp_ms")
                    val endCreditsStartTimeTimestampMs =
                        getColumnIndexOrThrow(_stmt, "end_credits_start_time_timestamp_ms")
                    val introEndPositionMs =
                        getColumnIndexOrThrow(_stmt, "intro_end_position_ms")
                    val recapEndPositionMs =
                        getColumnIndexOrThrow(_stmt, "recap_end_position_ms")

                    val _result: OfflineContentEntity?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(id)
                        val _tmpProductType: ContentType
                        val _tmp: String
                        _tmp = _stmt.getText(productType)
                        _tmpProductType = contentTypeConverter.toContentType(_tmp)
                            ?: error("Expected NON-NULL 'com.bratebex.android.streaming.`data`.entities.converters.ContentType', but it was NULL.")
                        val _tmpProductUrl: Uri
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(productUrl)
                        _tmpProductUrl = Uri.parse(_tmp_1)
                        val _tmpGuid: String
                        _tmpGuid = _stmt.getText(guid)
                        val _tmpSeriesGuid: String?
                        if (_stmt.isNull(seriesGuid)) {
                            _tmpSeriesGuid = null
                        } else {
                            _tmpSeriesGuid = _stmt.getText(seriesGuid)
                        }
                        val _tmpDeviceKey: String
                        _tmpDeviceKey = _stmt.getText(deviceKey)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(title)
                        val _tmpSecondaryTitle: String
                        _tmpSecondaryTitle = _stmt.getText(secondaryTitle)
                        val _tmpPlaybackPositionMs: Long?
                        if (_stmt.isNull(playbackPositionMs)) {
                            _tmpPlaybackPositionMs = null
                        } else {
                            _tmpPlaybackPositionMs = _stmt.getLong(playbackPositionMs)
                        }
                        val _tmpLengthMs: Long?
                        if (_stmt.isNull(lengthMs)) {
                            _tmpLengthMs = null
                        } else {
                            _tmpLengthMs = _stmt.getLong(lengthMs)
                        }
                        val _tmpSeasonNumber: Int?
                        if (_stmt.isNull(seasonNumber)) {
                            _tmpSeasonNumber = null
                        } else {
                            _tmpSeasonNumber = _stmt.getLong(seasonNumber).toInt()
                        }
                        val _tmpEpisodeNumber: Int?
                        if (_stmt.isNull(episodeNumber)) {
                            _tmpEpisodeNumber = null
                        } else {
                            _tmpEpisodeNumber = _stmt.getLong(episodeNumber).toInt()
                        }
                        val _tmpPrice: String?
                        if (_stmt.isNull(price)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _stmt.getText(price)
                        }
                        val _tmpKidsContent: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(kidsContent).toInt()
                        _tmpKidsContent = _tmp_2 != 0
                        val _tmpCreatedTimestampMs: Long?
                        if (_stmt.isNull(createdTimestampMs)) {
                            _tmpCreatedTimestampMs = null
                        } else {
                            _tmpCreatedTimestampMs = _stmt.getLong(createdTimestampMs)
                        }
                        val _tmpPlaybackUpdatedTimestampMs: Long?
                        if (_stmt.isNull(playbackUpdatedTimestampMs)) {
                            _tmpPlaybackUpdatedTimestampMs = null
                        } else {
                            _tmpPlaybackUpdatedTimestampMs = _stmt.getLong(
                                playbackUpdatedTimestampMs
                            )
                        }
                        val _tmpEndCreditsStartTimeTimestampMs: Long?
                        if (_stmt.isNull(endCreditsStartTimeTimestampMs)) {
                            _tmpEndCreditsStartTimeTimestampMs = null
                        } else {
                            _tmpEndCreditsStartTimeTimestampMs = _stmt.getLong(
                                endCreditsStartTimeTimestampMs
                            )
                        }
                        val _tmpIntroEndPositionMs: Long?
                        if (_stmt.isNull(introEndPositionMs)) {
                            _tmpIntroEndPositionMs = null
                        } else {
                            _tmpIntroEndPositionMs = _stmt.getLong(introEndPositionMs)
                        }
                        val _tmpRecapEndPositionMs: Long?
                        if (_stmt.isNull(recapEndPositionMs)) {
                            _tmpRecapEndPositionMs = null
                        } else {
                            _tmpRecapEndPositionMs = _stmt.getLong(recapEndPositionMs)
                        }

                        _result = OfflineContentEntity(
                            _tmpId,
                            _tmpProductType,
                            _tmpProductUrl,
                            _tmpGuid,
                            _tmpSeriesGuid,
                            _tmpDeviceKey,
                            _tmpTitle,
                            _tmpSecondaryTitle,
                            _tmpPlaybackPositionMs,
                            _tmpLengthMs,
                            _tmpSeasonNumber,
                            _tmpEpisodeNumber,
                            _tmpPrice,
                            _tmpKidsContent,
                            _tmpCreatedTimestampMs,
                            _tmpPlaybackUpdatedTimestampMs,
                            _tmpEndCreditsStartTimeTimestampMs,
                            _tmpIntroEndPositionMs,
                            _tmpRecapEndPositionMs,
                        )
                    } else {
                        // No row yet: the flow emits null and keeps watching, so a later insert
                        // with this guid produces an entity.
                        _result = null
                    }
                    // This value is emitted for the current run; the statement is still closed in
                    // finally.
                    return@createFlow _result
                } finally {
                    _stmt.close()
                }
            }
    }

    /**
     * Blocking insert inside a write transaction that returns what insertAdapter.insertAndReturnId
     * reports. Because the query is INSERT OR IGNORE, a row that would break a table constraint is
     * skipped without raising an error. An entity with id 0 gets an id that SQLite chooses.
     */
    override fun insert(downloadItemEntity: OfflineContentEntity): Long {

        return performBlocking(
            database,
            isReadOnly = false,
            inTransaction = true
        ) { connection ->
            return@performBlocking insertAdapter.insertAndReturnId(connection, downloadItemEntity)
        }
    }

    /**
     * Runs DeleteOfflineContentAction in a write transaction on this DAO.
     */
    override suspend fun delete(downloadItemEntity: OfflineContentEntity) {
        // The positional flags are isReadOnly = false and inTransaction = true. The action
        // receives this DAO and the entity and runs on the connection supplied here.
        return performSuspending(
            database,
            false,
            true,
            DeleteOfflineContentAction(this, downloadItemEntity)
        )
    }

    /**
     * Runs the DELETE inside a write transaction, so its changes apply together or not at all.
     */
    override suspend fun deleteUnauthorizedContent() {
        return performSuspending(database, false, true) { connection ->
            val _stmt = connection.prepare("DELETE FROM offline_content WHERE id IN (SELECT content_id FROM download_status WHERE error_type = 'UserNotAuthorizedForDownload')")
            try {
                // A single step executes the DELETE. Zero matches is not an error and changes
                // nothing.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun updateDuration(guid: String, lengthMs: Long?) {

        // The action gets only the guid and the length, not this DAO. A null lengthMs is passed to
        // it as is.
        return performSuspending(database,false,true, UpdateContentLengthAction(guid, lengthMs))
    }

    /**
     * Sets created_timestamp_ms on every row with this guid. If none matches, nothing changes and
     * no error is raised.
     */
    override suspend fun updateCreatedTimestamp(guid: String, createdTimestampMs: Long) {

        return performSuspending(
            database,
            false,
            true
        ) { connection ->

                val _stmt = connection.prepare(
                    """
        UPDATE offline_content
        SET created_timestamp_ms = ?
        WHERE guid = ?
    """
                )
                try {
                    // Indexes are 1-based and follow the placeholder order in the SQL: the
                    // timestamp first, then the guid.
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, createdTimestampMs)
                    _argIndex = 2
                    _stmt.bindText(_argIndex, guid)
                    // One step executes the UPDATE; there is no result row to read.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
    }

    /**
     * One UPDATE sets the playback position, the update time and the length in the same statement,
     * so they always change together for every row with this guid.
     */
    override suspend fun updatePlaybackPosition(
        guid: String,
        playbackPositionMs: Long,
        playbackUpdatedTimestampMs: Long,
        lengthMs: Long
    ) {

        return performSuspending(
            database,
            false,
            true
        ) { connection ->

                val _stmt = connection.prepare(
                    """
        UPDATE offline_content
        SET playback_position_ms = ?, playback_updated_timestamp_ms = ?, length_ms = ?
        WHERE guid = ?
    """
                )
                try {
                    var _argIndex = 1
                    // Binding order 1 to 4 follows the SET list and then the WHERE clause.
                    // lengthMs is non-null here, unlike in updateDuration, so this call always
                    // writes a length.
                    _stmt.bindLong(_argIndex, playbackPositionMs)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, playbackUpdatedTimestampMs)
                    _argIndex = 3
                    _stmt.bindLong(_argIndex, lengthMs)
                    _argIndex = 4
                    _stmt.bindText(_argIndex, guid)
                    // Executes the UPDATE. A guid with no row leaves the table unchanged.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
    }

    /**
     * Delete adapter that matches solely on id. Every other field of the entity is ignored, and an
     * id that is not in the table deletes nothing.
     */
    class ContentDeleteAdapter : EntityDeleteOrUpdateAdapter<OfflineContentEntity>() {

        override fun bind(statement: SQLiteStatement, entity: OfflineContentEntity) {
            // Binds the id to the single placeholder in createQuery.
            statement.bindLong(1, entity.id)
        }

        override fun createQuery(): String = "DELETE FROM `offline_content` WHERE `id` = ?"
    }
}
