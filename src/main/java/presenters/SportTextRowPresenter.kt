package presenters

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.RowPresenter

/**
 * A text-only row of the sports schedule (a heading or the end row); [text] gives its text for
 * the row's item.
 */
abstract class SportTextRowPresenter(private val textSizeSp: Float) : RowPresenter() {

    abstract fun text(item: Any?): CharSequence

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val view = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
            isFocusable = false
        }
        return ViewHolder(view)
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any?) {
        super.onBindRowViewHolder(vh, item)
        (vh.view as TextView).text = text(item)
    }
}
