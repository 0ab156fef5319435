package feedback

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.widget.PopupWindow
import android.widget.TextView

/** A short message shown over a TV screen ([activity]) for a while. */
class ToastView(private val activity: Activity, private val config: Config) {

    /** What the message says ([text]) and its text size ([textSize], a dimension resource). */
    data class Config(val context: Context, val text: String? = null, val textSize: Int? = null)

    /** Shows the message for [durationMillis]. */
    fun show(durationMillis: Long) {
        val textView = TextView(activity).apply {
            text = config.text
            setPadding(48, 24, 48, 24)
            setBackgroundColor(0xE6202020.toInt())
            setTextColor(0xFFFFFFFF.toInt())
            config.textSize?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(it)) }
        }
        val popup = PopupWindow(textView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        val root = activity.window?.decorView ?: return
        popup.showAtLocation(root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 96)
        Handler(Looper.getMainLooper()).postDelayed({ if (popup.isShowing) popup.dismiss() }, durationMillis)
    }
}
