/*
 * Builds PortabilityCheckUsecase objects from a LoginRepository. get fetches a repository from the
 * held provider and hands it to newInstance, which calls the constructor, and create is a static
 * shortcut for building the factory itself.
 */
package com.bratebex.network.features.login;

import javax.inject.Provider;

public final class PortabilityCheckUsecase_Factory implements Provider {
    private final Provider<LoginRepository> loginRepositoryProvider;

    public PortabilityCheckUsecase_Factory(Provider<LoginRepository> loginRepositoryProvider) {
        this.loginRepositoryProvider = loginRepositoryProvider;
    }

    public static PortabilityCheckUsecase_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
        return new PortabilityCheckUsecase_Factory(loginRepositoryProvider);
    }

    public static PortabilityCheckUsecase newInstance(LoginRepository loginRepository) {
        return new PortabilityCheckUsecase(loginRepository);
    }

    @Override
    public PortabilityCheckUsecase get() {
        // The provider is consulted and a new use case built on every call.
        return newInstance(this.loginRepositoryProvider.get());
    }
}
