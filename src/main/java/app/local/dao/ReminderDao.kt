package app.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.local.model.ProductReminderEntity

@Dao
interface ReminderDao {
    /**
     * A row with the same id is replaced. The returned Long is the row id.
     */
    @Insert(entity = ProductReminderEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insert(reminder: ProductReminderEntity): Long // Insert or update a reminder

    /**
     * start_time is stored as text, so it is ordered by string comparison. NULL start times sort
     * first.
     */
    @Query("SELECT * FROM product_reminder ORDER BY start_time ASC LIMIT 1")
    fun getNextReminder(): ProductReminderEntity? // Get the reminder with the earliest start time

    @Delete(entity = ProductReminderEntity::class)
    fun delete(productReminder: ProductReminderEntity) // Delete reminder

    @Query("SELECT * FROM product_reminder")
    fun getAll(): List<ProductReminderEntity>
}
