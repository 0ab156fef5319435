/*
 * Implements ReminderDao over the product_reminder table by handing each operation to Room's
 * performBlocking, which supplies a connection. Writes run on a writable connection inside a
 * transaction, and reads run on a read-only connection outside one. Insert and delete go through
 * the two nested adapters, whose bind methods fill the positional parameters of the SQL their
 * createQuery returns. Insert and the next-reminder lookup delegate to callback classes and cast
 * what those return.
 */
package app.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.local.model.ProductReminderEntity
import app.offline.DownloadDaoCallback
import app.tvguide.DownloadQueryFunction

class ReminderDaoImpl(val __db: RoomDatabase) : ReminderDao {
    val __insertAdapterOfProductReminderEntity = ReminderInsertAdapter()

    val __deleteAdapterOfProductReminderEntity = ReminderDeleteAdapter()

    override fun insert(reminder: ProductReminderEntity): Long {
        // The callback's result is cast to Number and then widened to Long, so a non-numeric
        // result throws ClassCastException.
        return (performBlocking(__db, false, true, DownloadDaoCallback(1, this, reminder)) as Number)
            .toLong()
    }

    override fun getNextReminder(): ProductReminderEntity? {
        // The block's result is cast to ProductReminderEntity?, so it must be a reminder or null.
        return performBlocking(__db, true, false, DownloadQueryFunction(2)) as ProductReminderEntity?
    }

    override fun delete(productReminder: ProductReminderEntity) {
        performBlocking(__db, false, true, ReminderDeleteTask(this, productReminder))
    }

    override fun getAll(): List<ProductReminderEntity> {
        // Read-only and outside a transaction; every row, in the order SQLite returns them.
        return performBlocking(__db, true, false) { _connection ->
            val statement = _connection.prepare("SELECT * FROM product_reminder")
            try {
                // Indices are resolved by name once, before the loop, so a missing column throws
                // before any row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val productIdIndex = getColumnIndexOrThrow(statement, "product_id")
                val startTimeIndex = getColumnIndexOrThrow(statement, "start_time")
                val reminderTitleIndex = getColumnIndexOrThrow(statement, "reminder_title")
                val titleIndex = getColumnIndexOrThrow(statement, "title")
                val uriIndex = getColumnIndexOrThrow(statement, "uri")
                val result = mutableListOf<ProductReminderEntity>()
                while (statement.step()) {
                    result.add(
                        statement.run {
                            // id is read as a long with no null check, and every other column may
                            // be NULL and is read as text.
                            ProductReminderEntity(
                                id = getLong(idIndex),
                                productId = if (isNull(productIdIndex)) null else getText(productIdIndex),
                                startDate = if (isNull(startTimeIndex)) null else getText(startTimeIndex),
                                reminderTitle = if (isNull(reminderTitleIndex)) null else getText(reminderTitleIndex),
                                title = if (isNull(titleIndex)) null else getText(titleIndex),
                                uri = if (isNull(uriIndex)) null else getText(uriIndex)
                            )
                        }
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    class ReminderInsertAdapter : EntityInsertAdapter<ProductReminderEntity>() {
        override fun bind(statement: SQLiteStatement, entity: ProductReminderEntity) {
            // Positions 1 to 6 follow the column order in createQuery. Each null field is bound as
            // SQL NULL, not skipped, so the positions never shift.
            statement.bindLong(1, entity.id.toLong())
            val productId = entity.productId
            if (productId == null) statement.bindNull(2) else statement.bindText(2, productId)
            val startTime = entity.startDate
            if (startTime == null) statement.bindNull(3) else statement.bindText(3, startTime)
            val reminderTitle = entity.reminderTitle
            if (reminderTitle == null) statement.bindNull(4) else statement.bindText(4, reminderTitle)
            val title = entity.title
            if (title == null) statement.bindNull(5) else statement.bindText(5, title)
            val uri = entity.uri
            if (uri == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, uri)
            }
        }

        override fun createQuery(): String {
            // nullif(?, 0) turns a bound id of 0 into NULL and passes any other id through
            // unchanged: 0 becomes NULL and 7 stays 7. OR REPLACE then replaces any existing row
            // that conflicts on a unique column instead of failing.
            return "INSERT OR REPLACE INTO `product_reminder` (`id`,`product_id`,`start_time`,`reminder_title`,`title`,`uri`) VALUES (nullif(?, 0),?,?,?,?,?)"
        }
    }

    class ReminderDeleteAdapter : EntityDeleteOrUpdateAdapter<ProductReminderEntity>() {
        override fun bind(statement: SQLiteStatement, entity: ProductReminderEntity) {
            // Only id is bound, so a delete matches rows by id alone, whatever the entity's other
            // fields hold.
            statement.bindLong(1, entity.id.toLong())
        }

        override fun createQuery(): String {
            return "DELETE FROM `product_reminder` WHERE `id` = ?"
        }
    }
}
