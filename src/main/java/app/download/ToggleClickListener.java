/*
 * Switches the download list adapter between selection mode and normal mode on each click, and
 * tracks only the switch into edit mode.
 */
package app.download;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import app.tracking2.TrackingEvents;

/**
 * event capture listener
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final GroupDownloadFragment fragment;

    public ToggleClickListener(GroupDownloadFragment groupDownloadFragment) {
        this.fragment = groupDownloadFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Tracking runs before the flip, so a false value here means this click is turning editing
        // on.
        if (!this.fragment.getAdapter().getSelectionEnabled().get()) {
            TrackingEvents.trackToggleDownloadsEdit();
        }
        ObservableBoolean isEditing = this.fragment.getAdapter().getSelectionEnabled();
        // The observable flag notifies views bound to it, so the list updates without further
        // calls.
        isEditing.set(!isEditing.get());
    }
}
