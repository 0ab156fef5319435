package homescreen

import android.view.View
import androidx.fragment.app.Fragment

/** A focused button of the TV continue-watching overlay ([fragment]) is shown raised. */
class ActionFocusListener(private val fragment: Fragment, private val view: View) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        view.isSelected = hasFocus
        view.animate().scaleX(if (hasFocus) FOCUSED_SCALE else 1f).scaleY(if (hasFocus) FOCUSED_SCALE else 1f).start()
    }

    private companion object {
        const val FOCUSED_SCALE = 1.05f
    }
}
