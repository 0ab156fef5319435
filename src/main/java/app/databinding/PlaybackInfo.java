package app.databinding;

import android.content.Context;

/**
 * A playback state that adds three lines of display text.
 */
public final class PlaybackInfo extends PlaybackState2 {
    public String primaryText;

    public String secondaryText;

    public String tertiaryText;

    public PlaybackInfo(Context context) {
        super(context);
    }
}
