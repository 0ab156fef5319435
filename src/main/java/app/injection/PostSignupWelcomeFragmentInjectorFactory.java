/*
 * Builds the injector for a PostSignupWelcomeFragment. The create method casts and null-checks its
 * argument, then returns a new PostSignupSubcomponentImpl over the singleton component.
 */
package app.injection;

import java.util.Objects;

import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment;

public final class PostSignupWelcomeFragmentInjectorFactory
implements dagger.android.AndroidInjector.Factory {

    public final SingletonComponentImpl singletonComponent;

    public PostSignupWelcomeFragmentInjectorFactory(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object object) {
        PostSignupWelcomeFragment postSignupWelcomeFragment = (PostSignupWelcomeFragment)object;
        Objects.requireNonNull(postSignupWelcomeFragment);
        // Each call creates a new subcomponent, so its cached view model factories are shared only
        // by fragments injected through that one injector.
        PostSignupSubcomponentImpl postSignupSubcomponentImpl = new PostSignupSubcomponentImpl(this.singletonComponent);
        return postSignupSubcomponentImpl;
    }
}
