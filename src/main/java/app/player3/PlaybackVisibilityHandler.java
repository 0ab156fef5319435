/*
 * Boolean callback for PlayerFragment: on true it unlocks the screen if it is locked, shows the
 * info overlay and hides the settings view if one exists; false does nothing.
 */
package app.player3;

import com.bratebex.android.vc2.player.PlayerFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaybackVisibilityHandler implements Function1 {
    public final PlayerFragment fragment;

    public PlaybackVisibilityHandler(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        if (((Boolean) o).booleanValue()) {
            // The toggle runs only when locked, so on this path it always ends unlocked.
            if (this.fragment.optionsState.isLocked) {
                this.fragment.toggleScreenLock();
            }
            this.fragment.showInfoOverlay();
            if (this.fragment.settings != null) {
                this.fragment.settings.hide();
            }
        }
        return Unit.INSTANCE;
    }
}
