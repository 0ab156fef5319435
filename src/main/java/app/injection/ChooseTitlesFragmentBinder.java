/*
 * Factory that returns a new ChooseTitlesFragmentComponentImpl for a ChooseTitlesFragment.
 */
package app.injection;

import com.bratebex.android.onboarding.view.ChooseTitlesFragment;
import dagger.android.AndroidInjector;

public final class ChooseTitlesFragmentBinder implements AndroidInjector.Factory {
    public final SingletonComponentImpl singletonCImpl;

    public ChooseTitlesFragmentBinder(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        ((ChooseTitlesFragment) fragment).getClass();
        // The cast just above throws ClassCastException for another type. A separate component
        // instance is built on each call.
        return new ChooseTitlesFragmentComponentImpl(this.singletonCImpl);
    }
}
