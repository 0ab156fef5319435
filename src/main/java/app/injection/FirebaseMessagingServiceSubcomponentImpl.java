package app.injection;

import com.bratebex.android.firebase.FirebaseMessagingService;

import dagger.android.AndroidInjector;

/**
 * Injects FirebaseMessagingService with the token store from the app-wide component.
 */
public final class FirebaseMessagingServiceSubcomponentImpl implements AndroidInjector {
    public final SingletonComponentImpl singletonCImpl;

    public FirebaseMessagingServiceSubcomponentImpl(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    /**
     * The instance must be a FirebaseMessagingService. The store is fetched from the provider on
     * every injection.
     */
    @Override
    public void inject(Object instance) {
        ((FirebaseMessagingService) instance).tokenStore = singletonCImpl.firebaseTokenStoreProvider.get();
    }
}
