/*
 * Creates TokenLoginUsecase objects around a LoginRepository. get asks the stored provider for a
 * repository and passes it to newInstance, which runs the constructor, and create is a static
 * equivalent of the constructor.
 */
package com.bratebex.network.features.login;

import javax.inject.Provider;

public final class TokenLoginUsecase_Factory implements Provider {
    private final Provider<LoginRepository> loginRepositoryProvider;

    public TokenLoginUsecase_Factory(Provider<LoginRepository> loginRepositoryProvider) {
        this.loginRepositoryProvider = loginRepositoryProvider;
    }

    public static TokenLoginUsecase_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
        return new TokenLoginUsecase_Factory(loginRepositoryProvider);
    }

    public static TokenLoginUsecase newInstance(LoginRepository loginRepository) {
        return new TokenLoginUsecase(loginRepository);
    }

    @Override
    public TokenLoginUsecase get() {
        // A new use case comes back from every call.
        return newInstance(this.loginRepositoryProvider.get());
    }
}
