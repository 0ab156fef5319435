/*
 * Sets an AddProfileFragment's contentsDao from the singleton's content repository provider.
 */
package app.injection;

import com.bratebex.android.onboarding.view.profile.AddProfileFragment;
import dagger.android.AndroidInjector;

public final class AddProfileFragmentInjector implements AndroidInjector {
    public final SingletonComponentImpl singletonCImpl;

    public AddProfileFragmentInjector(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }

    /**
     * The cast below throws ClassCastException for any object that is not an AddProfileFragment.
     */
    @Override
    public final void inject(Object fragment) {
        ((AddProfileFragment) fragment).contentsDao = this.singletonCImpl.contentRepositoryProvider.get();
    }
}
