/*
 * Display helpers: one appends text with a " | " separator and one converts dp to pixels.
 */
package app.ui2

import android.content.Context
import android.util.TypedValue

fun appendSeparated(
    stringBuilder: StringBuilder,
    inputString: String,
    existingContent: CharSequence?
) {
    val separatorRequired =
        !existingContent.isNullOrEmpty() && !existingContent.endsWith(" | ")
    val builderSeparatorRequired =
        stringBuilder.isNotEmpty() && !stringBuilder.endsWith(" | ")

    // A separator is added when either source has content that doesn't already end in " | ". For
    // example, builder "a" and input "b" give "a | b", while an empty builder and empty existing
    // content give just "b".
    if (separatorRequired || builderSeparatorRequired) {
        stringBuilder.append(" | ")
    }

    stringBuilder.append(inputString)
}

@SuppressWarnings("MagicNumber")
fun dpToPx(dp: Int, context: Context): Int {
    val r = context.resources

    val px =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            r.displayMetrics,
        )
    // toInt truncates, so 3 dp at density 1.5 gives 4 (from 4.5).
    return px.toInt()
}
