package keys

import android.view.KeyEvent

/**
 * A screen that takes the remote's key events before the activity does; true means handled.
 */
interface KeyEventHandler {
    fun onKeyEvent(event: KeyEvent): Boolean
}
