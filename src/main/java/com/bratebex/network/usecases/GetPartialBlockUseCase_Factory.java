/*
 * Dagger factory that creates a GetPartialBlockUseCase on each get(), wired to the BlockRepository
 * the provider supplies.
 */
package com.bratebex.network.usecases;

import dagger.internal.Factory;
import com.bratebex.network.repository.BlockRepository;

public final class GetPartialBlockUseCase_Factory implements Factory {
    /**
     * Not called until get(), so how it is scoped decides whether use cases share a repository.
     */
    private final javax.inject.Provider<BlockRepository> repositoryProvider;

    public GetPartialBlockUseCase_Factory(javax.inject.Provider<BlockRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static GetPartialBlockUseCase_Factory create(javax.inject.Provider<BlockRepository> provider) {
        return new GetPartialBlockUseCase_Factory(provider);
    }

    @Override
    public GetPartialBlockUseCase get() {
        return newInstance(this.repositoryProvider.get());
    }

    /**
     * Lets a caller build the use case directly from an existing repository.
     */
    public static GetPartialBlockUseCase newInstance(BlockRepository blockRepository) {
        return new GetPartialBlockUseCase(blockRepository);
    }
}
