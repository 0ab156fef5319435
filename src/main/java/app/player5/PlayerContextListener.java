/*
 * Turns the activity's context-available callback into injection by calling injectIfNeeded on the
 * owning activity. That method's flag keeps a repeated callback from injecting twice.
 */
package app.player5;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PlayerContextListener implements OnContextAvailableListener {
    public final BasePlayerActivity owner;

    public PlayerContextListener(final BasePlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        owner.injectIfNeeded();
    }
}
