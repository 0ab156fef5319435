/*
 * Reports Done to the listener first, then starts the picker's slide-out.
 */
package app.player.tracks2

import android.view.View

class DoneClickListener(
    private val listener: TrackPickerListener,
    private val picker: TrackPicker
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onDonePressed()
        picker.hide()
    }
}
