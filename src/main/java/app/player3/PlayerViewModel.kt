/*
 * Tracks user activity for the player controls. Once ProgressTimerTask is posted to the
 * main-thread handler, it keeps polling lastActivityTime and seeking, which SeekBarListener
 * updates while the user scrubs.
 */
package app.player3

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import app.preferences.AppSettings
import app.ui2.SingleLiveEvent

class PlayerViewModel(
    val repository: AppSettings,
    application: Application?,
) : ViewModel() {
    inner class ProgressTimerTask : Runnable {
        // Fires the event after more than six seconds without activity, then checks again every second.
        override fun run() {
            // Each time this poll finds the player idle, the event is sent again, as nothing here
            // resets lastActivityTime.
            if (
                System.currentTimeMillis() - lastActivityTime > 6000
                && !seeking
            ) progressLiveData.value = null
            handler.postDelayed(this, 1000)
        }
    }

    val progressLiveData = SingleLiveEvent<Unit>()
    var seeking = false
    var lastActivityTime = System.currentTimeMillis()

    val handler = Handler(Looper.getMainLooper())
    /**
     * This resolves to null when no application was given.
     */
    val lazyContext = lazy { application?.applicationContext }
}
