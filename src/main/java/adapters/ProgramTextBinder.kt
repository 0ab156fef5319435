package adapters

import android.content.Context
import android.view.View
import android.widget.TextView
import app.image.ImageLayout
import app.image.ImageUrlBuilder
import app.resources2.StringResources
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Locale

/**
 * The TV guide's program texts and image URLs, shared by its bindings: the grid program tile
 * (ProgramItemBinding), the five-program timeline row (TvProgramBinding) and the full-screen
 * program cell (ProgramCellBindingImpl). A null program clears the text, so a recycled row keeps
 * nothing from an earlier program. Times are shown as VPProgram prints them: HH:mm in the
 * device's time zone.
 */
object ProgramTextBinder {

    /** The program's title; a "no programming" slot shows the no-programming text. */
    @JvmStatic
    fun bindTitle(textView: TextView, program: VPProgram?) {
        textView.text = when {
            program == null -> ""
            program.isNoProgramming -> textView.context.getString(StringResources.no_programming)
            else -> program.title
        }
    }

    /** The program's start time, e.g. "20:00". */
    @JvmStatic
    fun bindStartTime(textView: TextView, program: VPProgram?) {
        textView.text = program?.eventStart?.let { formatTime(it) } ?: ""
    }

    /**
     * The program's time span, e.g. "20:00 - 21:30"; hidden for an empty or "no programming"
     * slot.
     */
    @JvmStatic
    fun bindInfoLabel(textView: TextView, program: VPProgram?) {
        val start = program?.eventStart
        val end = program?.eventEnd
        if (program == null || program.isNoProgramming || start == null || end == null) {
            textView.text = ""
            textView.visibility = View.GONE
        } else {
            textView.text = formatTime(start) + " - " + formatTime(end)
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * The sized URL the guide's program tiles load; the full-screen cell loads it from the image
     * cache first, before its own full-screen size arrives.
     */
    @JvmStatic
    fun resolveImageUrl(context: Context, imageUrl: String?): String? =
        ImageUrlBuilder.buildSizedUrl(context, imageUrl, ImageLayout.LANDSCAPE_FULLWIDTH)

    private fun formatTime(time: DateTime): String =
        time.withZone(DateTimeZone.getDefault()).toString("HH:mm", Locale.ENGLISH)
}
