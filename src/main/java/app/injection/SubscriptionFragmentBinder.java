/*
 * Factory that returns a new SubscriptionFragmentInjector for a HeroSectionFragment.
 */
package app.injection;

import app.schedule.HeroSectionFragment;
import dagger.android.AndroidInjector;

public final class SubscriptionFragmentBinder implements AndroidInjector.Factory {
    public final SingletonComponentImpl singletonCImpl;

    public SubscriptionFragmentBinder(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        ((HeroSectionFragment) fragment).getClass();
        // The cast just above throws ClassCastException for any other fragment type.
        return new SubscriptionFragmentInjector(this.singletonCImpl);
    }
}
