/*
 * Builds the members injector for an OfflineFragment. The create method casts and null-checks its
 * argument, then returns a new OfflineFragmentMembersInjector over this factory's singleton
 * component.
 */
package app.injection;

import java.util.Objects;

import com.bratebex.android.onboarding.view.OfflineFragment;

public final class OfflineFragmentInjectorFactory
implements dagger.android.AndroidInjector.Factory {

    public final SingletonComponentImpl singletonComponent;

    public OfflineFragmentInjectorFactory(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object object) {
        OfflineFragment offlineFragment = (OfflineFragment)object;
        // Null throws NullPointerException here, and a different type fails at the cast above.
        Objects.requireNonNull(offlineFragment);
        OfflineFragmentMembersInjector offlineFragmentMembersInjector = new OfflineFragmentMembersInjector(this.singletonComponent);
        return offlineFragmentMembersInjector;
    }
}
