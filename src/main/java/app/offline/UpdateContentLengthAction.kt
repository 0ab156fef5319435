/*
 * Sets length_ms on offline_content rows with the given guid, using a supplied connection; a null
 * duration stores SQL NULL.
 */
package app.offline

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

public class UpdateContentLengthAction(
  public val guid: String,
  public val durationMs: Long?,
) : Function1<SQLiteConnection, Unit> {
  public override fun invoke(connection: SQLiteConnection) {
    val _sql: String = """
        |
        |        UPDATE offline_content
        |        SET length_ms = ?
        |        WHERE guid = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      if (durationMs == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, durationMs)
      }
      _argIndex = 2
      _stmt.bindText(_argIndex, guid)
      // One step runs the UPDATE; a guid that matches no row changes nothing and raises no error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
