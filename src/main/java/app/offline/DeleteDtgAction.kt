/*
 * Wraps the deletion of one dtg entity as a function of a SQLite connection, handing that entity
 * to the DAO's delete adapter.
 */
package app.offline

import androidx.sqlite.SQLiteConnection
import download.entity.TelviNexOfflineContentEntity

class DeleteDtgAction(val dtgDatabase : DtgDao_Impl, val dtg: TelviNexOfflineContentEntity) : Function1<SQLiteConnection,Unit> {

    override fun invoke(connection: SQLiteConnection) {

        dtgDatabase.deleteAdapter.handle(connection, dtg)


    }
}
