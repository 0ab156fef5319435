/*
 * Reacts to TV guide UI state changes on RalraVikPlayerView: a moving state, with or without the
 * channel list, pauses playback, and PLAYING_CHANNEL_LIST is recorded as user activity; null and
 * every other state do nothing.
 */
package app.player3;

import app.tvguide.TvGuideUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerStateChangeHandler implements Function1 {
    public final RalraVikPlayerView playerView;

    public PlayerStateChangeHandler(RalraVikPlayerView ralraVikPlayerView) {
        this.playerView = ralraVikPlayerView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        TvGuideUiState playbackState = (TvGuideUiState) o;
        // A null state is skipped first, because a switch on a null enum throws.
        if (playbackState != null) {
            switch (playbackState) {
                case MOVING:
                case MOVING_CHANNEL_LIST:
                    playerView.getPlayerViewModel().getPlayerSession().getControllerSender().pause();
                    break;
                case PLAYING_CHANNEL_LIST: {
                    playerView.getPlayerUiViewModel().setLastActivityTime(System.currentTimeMillis());
                    break;
                }
                default:
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
