package rowpresenters

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.RowPresenter
import com.bratebex.android.R

/**
 * Draws a placeholder row of the TV guide (rows.DummyProgram): an empty band the height of a
 * program row.
 */
class DummyProgramPresenter : RowPresenter() {

    init {
        headerPresenter = null
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val view = FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                parent.resources.getDimensionPixelSize(R.dimen.epg_program_card_height),
            )
            isFocusable = false
            visibility = View.VISIBLE
        }
        return ViewHolder(view)
    }
}
