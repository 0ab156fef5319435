/*
 * Applies a subtitle choice from a track row: the row's selected track turns subtitles off when it
 * equals the adapter's off track, and otherwise is set as the active subtitle.
 */
package app.episodes.block;

import android.view.View;

import app.databinding2.SubtitleTrackBinding;

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel;

/**
 * An on click listener that will handle the subtitle item click.
 */

public final class SubtitleClickListener implements View.OnClickListener {
    public final SubtitleTrackBinding item;
    public final SubtitleTrackAdapter state;

    public SubtitleClickListener(SubtitleTrackAdapter state, SubtitleTrackBinding item) {
        this.state  = state;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        final ContentMetadataModel.SubtitleTrack track = item.mSelectedTrack;
        // A row with no selected track ignores the click.
        if (track != null) {
            if (track.equals(state.getOffTrack())) {
                state.getListener().disableSubtitle();
            } else {
                state.getListener().setSubtitle(track);
            }
        }
    }
}
