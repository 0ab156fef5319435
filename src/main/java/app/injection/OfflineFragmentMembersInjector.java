/*
 * Sets an OfflineFragment's contentRepository from the singleton component's repository provider.
 */
package app.injection;

import com.bratebex.android.onboarding.view.OfflineFragment;

public final class OfflineFragmentMembersInjector
implements dagger.android.AndroidInjector {

    public final SingletonComponentImpl singletonComponent;

    public OfflineFragmentMembersInjector(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final void inject(Object object) {
        // Passing any other type throws ClassCastException.
        OfflineFragment offlineFragment = (OfflineFragment)object;
        offlineFragment.contentRepository = this.singletonComponent.contentRepositoryImplProvider.get();
    }
}
