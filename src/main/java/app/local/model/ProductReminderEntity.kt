package app.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "product_reminder")
data class ProductReminderEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(collate = 0, name = "id") val id: Long,
    @ColumnInfo(name = "product_id") val productId: String?,
    @ColumnInfo(name = "start_time") val startDate: String?,
    @ColumnInfo(name = "reminder_title") val reminderTitle: String?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "uri") val uri: String?
)
