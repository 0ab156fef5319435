/*
 * Deletes one offline content entity through the DAO's delete adapter, as a callable run against a
 * supplied connection.
 */
package app.offline

import androidx.sqlite.SQLiteConnection
import app.offline3.OfflineContentEntity

internal class DeleteOfflineContentAction(
  public val database: OfflineContentDaoImpl,
  public val content: OfflineContentEntity,
) : Function1<SQLiteConnection, Unit> {
  public override fun invoke(connection: SQLiteConnection) {
    database.deleteAdapter.handle(connection,
        content)
  }
}
