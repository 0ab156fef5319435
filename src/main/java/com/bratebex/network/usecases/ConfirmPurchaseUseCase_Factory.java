/*
 * Dagger factory for ConfirmPurchaseUseCase. Every get() asks the provider for a ContentRepository
 * and constructs a new use case with it.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.ContentRepository;

public final class ConfirmPurchaseUseCase_Factory implements Factory {
    /**
     * Whether use cases share one repository depends on how this provider is scoped, not on this
     * factory.
     */
    private final javax.inject.Provider<ContentRepository> contentRepositoryProvider;

    public ConfirmPurchaseUseCase_Factory(javax.inject.Provider<ContentRepository> provider) {
        this.contentRepositoryProvider = provider;
    }

    public static ConfirmPurchaseUseCase_Factory create(javax.inject.Provider<ContentRepository> provider) {
        return new ConfirmPurchaseUseCase_Factory(provider);
    }

    @Override
    public ConfirmPurchaseUseCase get() {
        return newInstance(this.contentRepositoryProvider.get());
    }

    public static ConfirmPurchaseUseCase newInstance(ContentRepository contentRepository) {
        return new ConfirmPurchaseUseCase(contentRepository);
    }
}
