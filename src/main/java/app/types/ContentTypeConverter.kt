package app.types

import androidx.room.TypeConverter
import java.util.Locale

/**
 * Converter between String and [ContentType].
 *
 * Used by the Room database implementation to map a stored String back to a [ContentType].
 */
object ContentTypeConverter {

    /** The text Room stores for a [ContentType]: its stringValue. */
    @TypeConverter
    fun fromContentType(type: ContentType): String = type.stringValue

    @TypeConverter
    fun toContentType(stringType: String): ContentType? {

        // Matching ignores case; unrecognised stored values map to null rather than throwing.
        return when (stringType.uppercase(Locale.getDefault())) {
            ContentType.MOVIE.stringValue -> ContentType.MOVIE
            ContentType.EPISODE.stringValue -> ContentType.EPISODE
            else -> {
                null
            }
        }
    }
}
