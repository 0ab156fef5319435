/*
 * Ignores its argument and closes the channel list during playback: if the TV view model's UI
 * state is PLAYING_CHANNEL_LIST it switches to PLAYING, and any other state stays unchanged.
 */
package app.player3;

import app.tvguide.TvGuideUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChannelListChangeHandler implements Function1 {
    public final RalraVikPlayerView playerView;

    public ChannelListChangeHandler(RalraVikPlayerView ralraVikPlayerView) {
        this.playerView = ralraVikPlayerView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        if (this.playerView.getTveViewModel().uiState.getValue() == TvGuideUiState.PLAYING_CHANNEL_LIST) {
            this.playerView.getTveViewModel().updateUiState(TvGuideUiState.PLAYING);
        }
        return Unit.INSTANCE;
    }
}
