/*
 * Reports free space on the data partition and formats byte counts as a number plus a localized
 * unit, using binary units from SizeUnits.
 */
package app.offline.cache

import android.content.Context
import android.os.Environment
import android.os.StatFs
import app.resources2.StringResources
import java.util.Locale
import kotlin.math.pow

object StorageUtils {
    fun availableStorageBytes(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Free blocks available to the app times block size, giving bytes.
        return stat.availableBlocksLong * stat.blockSizeLong
    }

    fun formatStorageSize(context: Context, sizeInBytes: Long): String? {
        val generic: String
        val formattedSize: String

        // Sizes under one MEGABYTE take the else branch and return null rather than a string.
        when {
            sizeInBytes >= SizeUnits.GIGABYTE -> {
                generic = context.getString(StringResources.dtg_size_gb)
                // Rounds to two decimals: 2,684,354,560 bytes is 2.5 GB, 250 after scaling, so
                // "2.50" in a period-decimal locale.
                val result = Math.round(sizeInBytes / SizeUnits.GIGABYTE * 10.0.pow(2).toLong()) / 10.0.pow(2).toLong().toDouble()
                formattedSize = String.format(Locale.getDefault(), "%.02f", result)
            }
            sizeInBytes >= SizeUnits.MEGABYTE -> {
                generic = context.getString(StringResources.dtg_size_mb)
                // Rounds to a whole number: 5,767,168 bytes is 5.5 MB, rounded to 6.
                val result = Math.round(sizeInBytes / SizeUnits.MEGABYTE * 10.0.pow(0).toLong()) / 10.0.pow(0).toLong().toDouble()
                formattedSize = String.format(Locale.getDefault(), "%d", result.toInt())
            }
            else -> return null
        }
        return "$formattedSize $generic"
    }
}
