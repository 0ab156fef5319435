package app.types

import androidx.room.TypeConverter

/**
 * Converter between Boolean and the integer Room stores for it: 1 for true, 0 for false.
 * Reading back, any non-zero value is true.
 */
class BooleanConverter {

    @TypeConverter
    fun fromBoolean(value: Boolean): Int = if (value) 1 else 0

    @TypeConverter
    fun toBoolean(value: Int): Boolean = value != 0
}
