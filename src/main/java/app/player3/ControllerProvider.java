/*
 * Lazy supplier that, by type, returns either the activity-scoped PlayerViewModel of a
 * PlayerFragment (type 0) or the result of replay on a ByteChannelReplay (any other type).
 */
package app.player3;

import androidx.lifecycle.ViewModelProvider;

import app.replay.ByteChannelReplay;
import com.bratebex.android.vc2.player.PlayerFragment;
import kotlin.jvm.functions.Function0;

public final class ControllerProvider implements Function0 {
    public final int type;
    public final Object source;

    public ControllerProvider(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Scoped to the fragment's activity, so all callers get one PlayerViewModel.
                PlayerFragment fragment = (PlayerFragment) source;
                return new ViewModelProvider(fragment.requireActivity(), fragment.getViewModelFactory()).get(PlayerViewModel.class);
            default:
                // Each invocation calls replay again; the result is not cached here.
                return ((ByteChannelReplay) source).replay();
        }
    }
}
