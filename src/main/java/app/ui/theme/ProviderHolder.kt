/*
 * Declares three accessors, each returning a DAO type from the offline package.
 */
package app.ui.theme

import app.offline.DownloadStatusDao
import app.offline.DtgDao
import app.offline.OfflineContentDao

interface ProviderHolder {


    fun getRouter(): DtgDao


    fun getAnalytics(): DownloadStatusDao


    fun getSettings(): OfflineContentDao


}
