/*
 * Supplies PersistentLoginUsecase objects that take a LoginRepository. get pulls a repository from
 * the stored provider and passes it to newInstance, which invokes the constructor, while create
 * wraps a provider in a new factory.
 */
package com.bratebex.network.features.login;

import javax.inject.Provider;

public final class PersistentLoginUsecase_Factory implements Provider {
    private final Provider<LoginRepository> loginRepositoryProvider;

    public PersistentLoginUsecase_Factory(Provider<LoginRepository> loginRepositoryProvider) {
        this.loginRepositoryProvider = loginRepositoryProvider;
    }

    public static PersistentLoginUsecase_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
        return new PersistentLoginUsecase_Factory(loginRepositoryProvider);
    }

    public static PersistentLoginUsecase newInstance(LoginRepository loginRepository) {
        return new PersistentLoginUsecase(loginRepository);
    }

    @Override
    public PersistentLoginUsecase get() {
        // Each call yields a new use case, even when the provider returns the same repository.
        return newInstance(this.loginRepositoryProvider.get());
    }
}
