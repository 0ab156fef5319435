package app.injection;

import com.bratebex.android.firebase.FirebaseMessagingService;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Injector factory for FirebaseMessagingService. It creates a new subcomponent on each call over
 * the shared app-wide component.
 */
public final class FirebaseMessagingServiceFactory implements AndroidInjector.Factory {
    public final SingletonComponentImpl singletonCImpl;

    public FirebaseMessagingServiceFactory(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        // The seed must be a non-null FirebaseMessagingService, or this throws. The seed is not
        // stored.
        Objects.requireNonNull((FirebaseMessagingService) seedInstance);
        return new FirebaseMessagingServiceSubcomponentImpl(singletonCImpl);
    }
}
