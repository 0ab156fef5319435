/*
 * Makes a player activity inject its dependencies at most once while injected stays true. The
 * constructor registers a PlayerContextListener, which calls injectIfNeeded once a context is
 * available. The cast requires the concrete activity to be a VPPlayerActivity.
 */
package app.player5;

import com.bratebex.android.vc2.activity.player.VPPlayerActivity;
import com.bratebex.android.vc2.player.VPAuthorizeActivity;

public abstract class BasePlayerActivity extends VPAuthorizeActivity {
    public boolean injected;

    public BasePlayerActivity() {
        injected = false;
        addOnContextAvailableListener(new PlayerContextListener(this));
    }

    @Override
    public final void injectIfNeeded() {
        // The flag is set before inject runs, so a second callback during or after injection does
        // nothing.
        if (!injected) {
            injected = true;
            ((PlayerInjector) generatedComponent()).inject((VPPlayerActivity) this);
        }
    }
}
