package background

import ui.BackgroundManager

/** A TV screen that sets its background itself when it gets focus. */
interface FocusSearchListener {
    fun setBackgroundState(state: BackgroundManager)
}
