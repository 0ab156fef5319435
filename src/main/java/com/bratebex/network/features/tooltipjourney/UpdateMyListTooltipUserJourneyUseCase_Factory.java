/*
 * Creates UpdateMyListTooltipUserJourneyUseCase objects for dependency injection. It takes its
 * single UserJourneyRepository from the stored provider on each get() and passes it to
 * newInstance, which calls the constructor.
 */
package com.bratebex.network.features.tooltipjourney;

import com.bratebex.network.features.onboarding.data.UserJourneyRepository;

import javax.inject.Provider;

public final class UpdateMyListTooltipUserJourneyUseCase_Factory implements Provider {
    /**
     * The only dependency; resolved anew on every get() call rather than held as an instance.
     */
    private final Provider<UserJourneyRepository> userJourneyRepositoryProvider;

    public UpdateMyListTooltipUserJourneyUseCase_Factory(Provider<UserJourneyRepository> userJourneyRepositoryProvider) {
        this.userJourneyRepositoryProvider = userJourneyRepositoryProvider;
    }

    public static UpdateMyListTooltipUserJourneyUseCase_Factory create(Provider<UserJourneyRepository> userJourneyRepositoryProvider) {
        return new UpdateMyListTooltipUserJourneyUseCase_Factory(userJourneyRepositoryProvider);
    }

    public static UpdateMyListTooltipUserJourneyUseCase newInstance(UserJourneyRepository userJourneyRepository) {
        return new UpdateMyListTooltipUserJourneyUseCase(userJourneyRepository);
    }

    @Override
    public UpdateMyListTooltipUserJourneyUseCase get() {
        // A new use case object is built on each call, even if the provider keeps returning the
        // same repository.
        return newInstance(this.userJourneyRepositoryProvider.get());
    }
}
