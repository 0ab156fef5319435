package app.injection;

import com.bratebex.android.vc2.player.PlayerFragment;

public final class PlayerFragmentMembersInjector
implements dagger.android.AndroidInjector {

    public final SingletonComponentImpl singletonComponent;

    public PlayerFragmentMembersInjector(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final void inject(Object object) {
        // All three fields come from singleton providers. No activity-retained binding is used for
        // this fragment.
        PlayerFragment playerFragment = (PlayerFragment)object;
        SingletonComponentImpl bratebexComponentImpl = this.singletonComponent;
        playerFragment.viewModelFactory = bratebexComponentImpl.contentRepositoryImplProvider.get();
        playerFragment.authorizationStore = bratebexComponentImpl.devicePlaybackLimitManagerProvider.get();
        playerFragment.trackingState = bratebexComponentImpl.trackingStateProvider.get();
        playerFragment.downloadMediaItemHelper = bratebexComponentImpl.downloadComponentsProvider.get();
        playerFragment.offlineContentRepository = bratebexComponentImpl.offlineContentRepositoryProvider.get();
    }
}
