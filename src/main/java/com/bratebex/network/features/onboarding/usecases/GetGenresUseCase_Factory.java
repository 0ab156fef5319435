/*
 * Builds GetGenresUseCase objects that need a FeatureFlagManager and a PostSignupRepository. get
 * draws one of each from the stored providers and hands them to newInstance, which calls the
 * constructor, and create is a static equivalent of the constructor.
 */
package com.bratebex.network.features.onboarding.usecases;

import com.bratebex.featureflags.FeatureFlagManager;
import com.bratebex.network.features.onboarding.data.PostSignupRepository;

import javax.inject.Provider;

public final class GetGenresUseCase_Factory implements Provider {
    private final Provider<FeatureFlagManager> flagManagerProvider;
    private final Provider<PostSignupRepository> repositoryProvider;

    public GetGenresUseCase_Factory(Provider<FeatureFlagManager> flagManagerProvider, Provider<PostSignupRepository> repositoryProvider) {
        this.flagManagerProvider = flagManagerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static GetGenresUseCase_Factory create(Provider<FeatureFlagManager> flagManagerProvider, Provider<PostSignupRepository> repositoryProvider) {
        return new GetGenresUseCase_Factory(flagManagerProvider, repositoryProvider);
    }

    public static GetGenresUseCase newInstance(FeatureFlagManager featureFlagManager, PostSignupRepository postSignupRepository) {
        return new GetGenresUseCase(featureFlagManager, postSignupRepository);
    }

    @Override
    public GetGenresUseCase get() {
        // The flag manager is fetched first, then the repository; both providers are asked again
        // on every call, and a new use case is built each time.
        return newInstance(this.flagManagerProvider.get(), this.repositoryProvider.get());
    }
}
