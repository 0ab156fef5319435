package app.types

import android.net.Uri
import androidx.room.TypeConverter

/**
 * Room converter between [Uri] and its string form.
 */
class UriConverter {
    @TypeConverter
    fun fromUri(uri: Uri): String = uri.toString()

    @TypeConverter
    fun toUri(value: String): Uri = Uri.parse(value)
}
