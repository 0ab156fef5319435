/*
 * Holds two independent callables. SubmitTemporaryCodeAction takes an entered code, pairs it with
 * the cached device id in a TemporaryCodeInputRequestModal, and hands it to
 * SendTemporaryCodeCoroutine inside the view model's scope. FindOfflineContentByGuid runs on a
 * caller-supplied SQLiteConnection and maps at most one offline_content row with a matching GUID
 * into an OfflineContentEntity. It returns null when nothing matches. Its prepared statement is
 * closed whether the mapping finishes or throws.
 */
package household

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.bratebex.network.features.household.TemporaryCodeInputRequestModal
import app.types.ContentType
import app.types.ContentTypeConverter
import app.deviceid2.DeviceIdProvider
import app.offline3.OfflineContentEntity
import kotlinx.coroutines.launch
import app.offline.OfflineContentDaoImpl

/**
 * Implementing Function1 lets an instance be passed wherever a (String) -> Unit callback is
 * expected, and each call starts its own verification request.
 */
class SubmitTemporaryCodeAction(
    val viewModel: HouseholdViewModel,
    val householdId: String
) : Function1<String, Unit> {
    override fun invoke(code: String) {
        // If no device id has been cached yet, an empty string goes into the request instead of
        // the call failing.
        val deviceId = DeviceIdProvider.cachedDeviceId?.id ?: ""
        val verificationInputModal = TemporaryCodeInputRequestModal(code, deviceId)
        // invoke returns at once, and the request runs in viewModelScope, so it is cancelled if
        // the view model is cleared before it finishes.
        viewModel.viewModelScope.launch {
            SendTemporaryCodeCoroutine(householdId, viewModel, verificationInputModal).run()
        }
    }
}

/**
 * The caller supplies the connection, so it decides which connection and transaction the query
 * runs in, and the guid is fixed when the object is built.
 */
internal class FindOfflineContentByGuid(
    val offlineContentDao: OfflineContentDaoImpl,
    val videoGuid: String
) : Function1<SQLiteConnection, OfflineContentEntity?> {

    override fun invoke(connection: SQLiteConnection): OfflineContentEntity? {
        // LIMIT 1 means only one row is mapped even if several share a GUID, and with no ORDER BY
        // the query does not decide which one.
        val _sql = "SELECT * FROM offline_content WHERE GUID = ? LIMIT 1"
        val stmt = connection.prepare(_sql)
        try {
            var _argIndex = 1
            // The guid is bound as parameter 1 rather than spliced into the SQL text, so quotes or
            // other characters in it cannot change the query.
            stmt.bindText(_argIndex, videoGuid)
            // Column positions are looked up by name once, before stepping, so the mapping does
            // not depend on the column order of SELECT *, and a missing column throws here before
            // any row is read.
            val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
            val _cursorIndexOfProductType = getColumnIndexOrThrow(stmt, "product_type")
            val _cursorIndexOfProductUrl = getColumnIndexOrThrow(stmt, "product_url")
            val _cursorIndexOfContentGuid = getColumnIndexOrThrow(stmt, "guid")
            val _cursorIndexOfSeriesGuid = getColumnIndexOrThrow(stmt, "series_guid")
            val _cursorIndexOfDeviceKey = getColumnIndexOrThrow(stmt, "device_key")
            val _cursorIndexOfMainTitle = getColumnIndexOrThrow(stmt, "title")
            val _cursorIndexOfSecondaryTitle = getColumnIndexOrThrow(stmt, "secondary_title")
            val _cursorIndexOfPlaybackPositionMilliseconds = getColumnIndexOrThrow(stmt, "playback_position_ms")
            val _cursorIndexOfVideoLengthMilliseconds = getColumnIndexOrThrow(stmt, "length_ms")
            val _cursorIndexOfSeasonNumber = getColumnIndexOrThrow(stmt, "season_number")
            val _cursorIndexOfEpisodeNumber = getColumnIndexOrThrow(stmt, "episode_number")
            val _cursorIndexOfPrice = getColumnIndexOrThrow(stmt, "price")
            val _cursorIndexOfKidsContent = getColumnIndexOrThrow(stmt, "kids_content")
            val _cursorIndexOfDownloadCreatedTimestampMilliseconds = getColumnIndexOrThrow(stmt, "created_timestamp_ms")
            val _cursorIndexOfPlaybackUpdatedTimestampMilliseconds = getColumnIndexOrThrow(stmt, "playback_updated_timestamp_ms")
            val _cursorIndexOfEndCreditsStartTimeMilliseconds = getColumnIndexOrThrow(stmt, "end_credits_start_time_timestamp_ms")
            val _cursorIndexOfIntroEndMilliseconds = getColumnIndexOrThrow(stmt, "intro_end_position_ms")
            val _cursorIndexOfRecapEndMilliseconds = getColumnIndexOrThrow(stmt, "recap_end_position_ms")
            val _result: OfflineContentEntity?
            if (stmt.step()) {
                val _tmpId: Long
                _tmpId = stmt.getLong(_cursorIndexOfId)
                val _tmpProductType: ContentType
                val _tmp: String
                _tmp = stmt.getText(_cursorIndexOfProductType)
                // When the converter cannot map the stored string, it gives null, and error() then
                // throws IllegalStateException, so one unrecognised product type makes the whole
                // lookup fail instead of returning null.
                _tmpProductType = ContentTypeConverter.toContentType(_tmp) ?: error("Expected NON-NULL 'com.bratebex.android.streaming.`data`.entities.converters.ContentType', but it was NULL.")
                val _tmpProductUrl: Uri
                val _tmp_1: String
                _tmp_1 = stmt.getText(_cursorIndexOfProductUrl)
                _tmpProductUrl = Uri.parse(_tmp_1)
                val _tmpContentGuid: String
                // guid, device_key, title and secondary_title are read without an isNull check,
                // unlike the nullable columns that follow, so the mapping treats them as always
                // present.
                _tmpContentGuid = stmt.getText(_cursorIndexOfContentGuid)
                val _tmpSeriesGuid: String?
                if (stmt.isNull(_cursorIndexOfSeriesGuid)) {
                    _tmpSeriesGuid = null
                } else {
                    _tmpSeriesGuid = stmt.getText(_cursorIndexOfSeriesGuid)
                }
                val _tmpDeviceKey: String
                _tmpDeviceKey = stmt.getText(_cursorIndexOfDeviceKey)
                val _tmpMainTitle: String
                _tmpMainTitle = stmt.getText(_cursorIndexOfMainTitle)
                val _tmpSecondaryTitle: String
                _tmpSecondaryTitle = stmt.getText(_cursorIndexOfSecondaryTitle)
                val _tmpPlaybackPositionMilliseconds: Long?
                if (stmt.isNull(_cursorIndexOfPlaybackPositionMilliseconds)) {
                    _tmpPlaybackPositionMilliseconds = null
                } else {
                    _tmpPlaybackPositionMilliseconds = stmt.getLong(_cursorIndexOfPlaybackPositionMilliseconds)
                }
                val _tmpVideoLengthMilliseconds: Long?
                if (stmt.isNull(_cursorIndexOfVideoLengthMilliseconds)) {
                    _tmpVideoLengthMilliseconds = null
                } else {
                    _tmpVideoLengthMilliseconds = stmt.getLong(_cursorIndexOfVideoLengthMilliseconds)
                }
                val _tmpSeasonNumber: Int?
                if (stmt.isNull(_cursorIndexOfSeasonNumber)) {
                    _tmpSeasonNumber = null
                } else {
                    // The integer comes back as a Long and toInt() keeps only its low 32 bits, so
                    // a stored value above Int.MAX_VALUE would wrap rather than throw.
                    _tmpSeasonNumber = stmt.getLong(_cursorIndexOfSeasonNumber).toInt()
                }
                val _tmpEpisodeNumber: Int?
                if (stmt.isNull(_cursorIndexOfEpisodeNumber)) {
                    _tmpEpisodeNumber = null
                } else {
                    _tmpEpisodeNumber = stmt.getLong(_cursorIndexOfEpisodeNumber).toInt()
                }
                val _tmpPrice: String?
                if (stmt.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null
                } else {
                    _tmpPrice = stmt.getText(_cursorIndexOfPrice)
                }
                val _tmpKidsContent: Boolean
                val _tmp_2: Int
                // Any nonzero stored value, for example 1 or 2, becomes true, and only 0 becomes
                // false.
                _tmp_2 = stmt.getLong(_cursorIndexOfKidsContent).toInt()
                _tmpKidsContent = _tmp_2 != 0
                val _tmpDownloadCreatedTimestampMilliseconds: Long?
                if (stmt.isNull(_cursorIndexOfDownloadCreatedTimestampMilliseconds)) {
                    _tmpDownloadCreatedTimestampMilliseconds = null
                } else {
                    _tmpDownloadCreatedTimestampMilliseconds = stmt.getLong(_cursorIndexOfDownloadCreatedTimestampMilliseconds)
                }
                val _tmpPlaybackUpdatedTimestampMilliseconds: Long?
                if (stmt.isNull(_cursorIndexOfPlaybackUpdatedTimestampMilliseconds)) {
                    _tmpPlaybackUpdatedTimestampMilliseconds = null
                } else {
                    _tmpPlaybackUpdatedTimestampMilliseconds = stmt.getLong(_cursorIndexOfPlaybackUpdatedTimestampMilliseconds)
                }
                val _tmpEndCreditsStartTimeMilliseconds: Long?
                if (stmt.isNull(_cursorIndexOfEndCreditsStartTimeMilliseconds)) {
                    _tmpEndCreditsStartTimeMilliseconds = null
                } else {
                    _tmpEndCreditsStartTimeMilliseconds = stmt.getLong(_cursorIndexOfEndCreditsStartTimeMilliseconds)
                }
                val _tmpIntroEndMilliseconds: Long?
                if (stmt.isNull(_cursorIndexOfIntroEndMilliseconds)) {
                    _tmpIntroEndMilliseconds = null
                } else {
                    _tmpIntroEndMilliseconds = stmt.getLong(_cursorIndexOfIntroEndMilliseconds)
                }
                val _tmpRecapEndMilliseconds: Long?
                if (stmt.isNull(_cursorIndexOfRecapEndMilliseconds)) {
                    _tmpRecapEndMilliseconds = null
                } else {
                    _tmpRecapEndMilliseconds = stmt.getLong(_cursorIndexOfRecapEndMilliseconds)
                }
                // The arguments are positional, so their order must match the OfflineContentEntity
                // constructor, and a new column needs its index lookup, its read and its slot
                // here.
                _result = OfflineContentEntity(_tmpId, _tmpProductType, _tmpProductUrl, _tmpContentGuid, _tmpSeriesGuid, _tmpDeviceKey, _tmpMainTitle, _tmpSecondaryTitle, _tmpPlaybackPositionMilliseconds, _tmpVideoLengthMilliseconds, _tmpSeasonNumber, _tmpEpisodeNumber, _tmpPrice, _tmpKidsContent, _tmpDownloadCreatedTimestampMilliseconds, _tmpPlaybackUpdatedTimestampMilliseconds, _tmpEndCreditsStartTimeMilliseconds, _tmpIntroEndMilliseconds, _tmpRecapEndMilliseconds)
            } else {
                // An empty table or an unmatched GUID gives null rather than an exception.
                _result = null
            }
            return _result
        } finally {
            // Closing in finally releases the statement even when a column lookup, the type
            // converter or a read throws.
            stmt.close()
        }
    }
}
