package schema

import app.download3.DownloadDataBase
import app.download3.DownloadDataDatabase

/**
 * Builds the exoplayer_download_data DAO for the database's lazy holder; each invoke makes a new
 * instance.
 */
class DownloadDataDaoProvider : () -> DownloadDataBase {
    override fun invoke(): DownloadDataBase = DownloadDataDatabase()
}
