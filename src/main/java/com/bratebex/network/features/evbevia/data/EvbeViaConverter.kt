package com.bratebex.network.features.evbevia.data

import androidx.room.TypeConverter

/**
 * Stores a notification type by its constant name in the message_type column.
 */
class EvbeViaConverter {
    @TypeConverter
    fun fromMessageType(messageType: TechNotificationType?): String? = messageType?.name

    @TypeConverter
    fun toNotificationType(value: String?): TechNotificationType? = value?.let { TechNotificationType.valueOf(it) }
}
