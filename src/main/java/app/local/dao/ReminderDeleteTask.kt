/*
 * Runs one reminder delete on the connection that performBlocking supplies, using the owner's
 * delete adapter, which matches the row by id.
 */
package app.local.dao

import androidx.sqlite.SQLiteConnection
import app.local.model.ProductReminderEntity

class ReminderDeleteTask(
    val owner: ReminderDaoImpl,
    val reminder: ProductReminderEntity
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(_connection: SQLiteConnection) {
        owner.__deleteAdapterOfProductReminderEntity.handle(_connection, reminder)
    }
}
