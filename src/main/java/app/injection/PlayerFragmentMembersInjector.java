package app.injection;

import app.viewmodel.ViewModelFactories;
import com.google.common.collect.ImmutableMap;

import com.bratebex.android.vc2.player.PlayerFragment;

public final class PlayerFragmentMembersInjector
implements dagger.android.AndroidInjector {

    public final SingletonComponentImpl singletonComponent;

    public PlayerFragmentMembersInjector(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final void inject(Object object) {
        // Every field comes from a singleton provider. No activity-retained binding is used for
        // this fragment. analyticsManager has no binding in the graph (AnalyticsManager has no
        // injectable constructor), so it is not injected.
        PlayerFragment playerFragment = (PlayerFragment)object;
        SingletonComponentImpl bratebexComponentImpl = this.singletonComponent;
        // The view models come from the singleton's view model providers, through a factory bound
        // to this fragment's saved state.
        playerFragment.viewModelFactory = new ViewModelFactories(ImmutableMap.of(), bratebexComponentImpl.createViewModelMap()).createFactory(playerFragment);
        playerFragment.playbackSettings = bratebexComponentImpl.playbackSettingsProvider.get();
        playerFragment.downloadMediaItemHelper = bratebexComponentImpl.downloadComponentsProvider.get();
        playerFragment.offlineContentRepository = bratebexComponentImpl.offlineContentRepositoryProvider.get();
    }
}
