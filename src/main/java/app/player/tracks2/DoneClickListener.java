/*
 * On a click, tells the listener that done was pressed and then hides the track picker, so the
 * listener runs before the picker is hidden.
 */
package app.player.tracks2;

import android.view.View;

public final class DoneClickListener implements View.OnClickListener {
    public final TrackPickerListener listener;
    public final TrackPicker trackPicker;

    public DoneClickListener(TrackPickerListener listener, TrackPicker trackPicker) {
        this.listener = listener;
        this.trackPicker = trackPicker;
    }

    @Override
    public final void onClick(View v) {
        listener.onDonePressed();
        trackPicker.hide();
    }
}
