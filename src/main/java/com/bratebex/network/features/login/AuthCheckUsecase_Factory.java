/*
 * Supplies AuthCheckUsecase objects built around a LoginRepository. get asks the stored provider
 * for a repository and passes it to newInstance, which runs the constructor, and create is a
 * static shortcut for the constructor.
 */
package com.bratebex.network.features.login;

import javax.inject.Provider;

public final class AuthCheckUsecase_Factory implements Provider {
    private final Provider<LoginRepository> loginRepositoryProvider;

    public AuthCheckUsecase_Factory(Provider<LoginRepository> loginRepositoryProvider) {
        this.loginRepositoryProvider = loginRepositoryProvider;
    }

    public static AuthCheckUsecase_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
        return new AuthCheckUsecase_Factory(loginRepositoryProvider);
    }

    public static AuthCheckUsecase newInstance(LoginRepository loginRepository) {
        return new AuthCheckUsecase(loginRepository);
    }

    @Override
    public AuthCheckUsecase get() {
        // Each call returns a new use case.
        return newInstance(this.loginRepositoryProvider.get());
    }
}
