package app.injection;

import com.bratebex.android.firebase.VPFirebaseMessagingService;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Injector factory for VPFirebaseMessagingService. It creates a new subcomponent on each call over
 * the shared app-wide component.
 */
public final class FirebaseMessagingServiceFactory implements AndroidInjector.Factory {
    public final SingletonComponentImpl singletonCImpl;

    public FirebaseMessagingServiceFactory(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        // The seed must be a non-null VPFirebaseMessagingService, or this throws. The seed is not
        // stored.
        Objects.requireNonNull((VPFirebaseMessagingService) seedInstance);
        return new FirebaseMessagingServiceSubcomponentImpl(singletonCImpl);
    }
}
