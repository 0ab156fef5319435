package text

import android.text.Html

/** Message texts may carry HTML markup; format gives the plain text that is shown. */
object TextFormatter {
    fun format(text: String): String = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
}
