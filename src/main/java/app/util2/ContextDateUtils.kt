/*
 * Date formatting and Activity lookup helpers for Context.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDate(pattern: String, date: Date?): String? {
    // Null dates give null, and formatting uses the default locale.
    if (date == null) return null
    val formatter = SimpleDateFormat(pattern, Locale.getDefault())
    return formatter.format(date)
}
fun Context.getActivity(): Activity {
    return when (this) {
        is Activity -> this
        else -> (this as ContextWrapper).baseContext.getActivity()
    }
}
