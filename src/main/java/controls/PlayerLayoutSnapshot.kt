package controls

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The player view's size and position as laid out, kept to restore it after it was shrunk.
 */
class PlayerLayoutSnapshot(private val dimensions: Dimensions) {

    data class Dimensions(val width: Int, val height: Int, val topMargin: Int, val marginStart: Int)

    fun restore(view: View) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.width = dimensions.width
        params.height = dimensions.height
        params.topMargin = dimensions.topMargin
        params.marginStart = dimensions.marginStart
        view.layoutParams = params
    }
}
