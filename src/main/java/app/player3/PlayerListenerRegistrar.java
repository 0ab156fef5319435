/*
 * Component hook that AuthorizeBaseFragment calls on first attach to register an
 * AuthorizeFragment.
 */
package app.player3;

import com.bratebex.android.vc2.player.AuthorizeFragment;

public interface PlayerListenerRegistrar {
    void register(AuthorizeFragment authorizeFragment);
}
