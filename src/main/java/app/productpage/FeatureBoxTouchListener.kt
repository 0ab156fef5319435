package app.productpage

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * Turns the touches on a block item into press start, press cancel and release. A move past the
 * touch slop cancels the press, so a scroll of the list is no click. [consume] is what onTouch
 * answers for every event.
 */
class FeatureBoxTouchListener(
    adapter: RecyclerView.Adapter<*>,
    private val callback: Callback,
    private val consume: Boolean,
) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f
    private var pressed = false

    interface Callback {
        fun onPressStart()

        fun onPressCancel()

        fun onRelease()
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                pressed = true
                callback.onPressStart()
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                if (pressed && (Math.abs(event.x - downX) > slop || Math.abs(event.y - downY) > slop)) {
                    pressed = false
                    callback.onPressCancel()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (pressed) {
                    pressed = false
                    callback.onRelease()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (pressed) {
                    pressed = false
                    callback.onPressCancel()
                }
            }
        }
        return consume
    }
}
