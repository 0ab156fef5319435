package app.download3

import androidx.room.Dao

/**
 * DAO of the exoplayer_download_data table (ExoplayerDownloadDataEntity): the database builds it
 * lazily; nothing in the app queries it, so it declares no queries.
 */
@Dao
abstract class DownloadDataBase
