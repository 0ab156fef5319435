package app.player3;

import androidx.lifecycle.ViewModelProvider;

import app.replay.ByteChannelReplay;
import com.bratebex.android.vc2.player.PlayerFragment;
import kotlin.jvm.functions.Function0;

/**
 * Returns the player view model for type 0. Any other type returns the replay of the byte channel.
 */
public final class ControllerProvider implements Function0 {
    public final int type;
    public final Object source;

    public ControllerProvider(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object source = this.source;
        switch (this.type) {
            case 0:
                // Shares the fragment's provider, so all callers get one PlayerViewModel.
                return ((ViewModelProvider) ((PlayerFragment) source).tracker.getValue()).get(PlayerViewModel.class);
            default:
                return ((ByteChannelReplay) source).replay();
        }
    }
}
