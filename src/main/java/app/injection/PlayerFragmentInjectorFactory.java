/*
 * Builds the members injector for a PlayerFragment. The create method casts and null-checks its
 * argument, then returns a new PlayerFragmentMembersInjector sharing this factory's singleton
 * component.
 */
package app.injection;

import java.util.Objects;

import com.bratebex.android.vc2.player.PlayerFragment;

public final class PlayerFragmentInjectorFactory
implements dagger.android.AndroidInjector.Factory {

    public final SingletonComponentImpl singletonComponent;

    public PlayerFragmentInjectorFactory(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object object) {
        PlayerFragment playerFragment = (PlayerFragment)object;
        // Null throws NullPointerException here. The fragment itself is not stored.
        Objects.requireNonNull(playerFragment);
        PlayerFragmentMembersInjector playerFragmentMembersInjector = new PlayerFragmentMembersInjector(this.singletonComponent);
        return playerFragmentMembersInjector;
    }
}
