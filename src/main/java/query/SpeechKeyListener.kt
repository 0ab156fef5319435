/*
 * Handles remote keys on the speech button; returning true consumes the key.
 */
package query

import android.view.KeyEvent
import android.view.View
import com.bratebex.android.features.search.SearchFragment

/** Pressing the TV search's speech button starts listening. */
class SpeechKeyListener(private val fragment: SearchFragment) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down counts, so one press starts recognition just once.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) return false
        // Without a search bar the key is left unhandled.
        fragment.searchBar?.startRecognition() ?: return false
        return true
    }
}
