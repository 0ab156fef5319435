package app.injection;

import com.bratebex.android.firebase.VPFirebaseMessagingService;

import dagger.android.AndroidInjector;

/**
 * Injects VPFirebaseMessagingService with the token store and the notification channels from the
 * app-wide component.
 */
public final class FirebaseMessagingServiceSubcomponentImpl implements AndroidInjector {
    public final SingletonComponentImpl singletonCImpl;

    public FirebaseMessagingServiceSubcomponentImpl(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    /**
     * The instance must be a VPFirebaseMessagingService. The store is fetched from the provider on
     * every injection.
     */
    @Override
    public void inject(Object instance) {
        ((VPFirebaseMessagingService) instance).tokenStore = singletonCImpl.firebaseTokenStoreProvider.get();
        ((VPFirebaseMessagingService) instance).notificationHelper = singletonCImpl.itemsHolderProvider.get();
    }
}
